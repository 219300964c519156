// Stand-in for the ads SDK's interstitial ad (obfuscated name kept). No network: every load
// succeeds, delivered later on the main looper; showing reports "shown" then "dismissed" later on
// the main looper to the callback set at that time.
package c.b.b.a.a.d0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.b.b.a.a.f;
import c.b.b.a.a.k;

public class a_2 {
    private k callback;

    public static void a(Context context, String adUnitId, f request, b_2 loadCallback) {
        deliver(new a_2(), loadCallback);
    }

    protected static void deliver(final a_2 ad, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(ad);
            }
        });
    }

    public void b(k callback) {
        this.callback = callback;
    }

    public void c(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.c();
                    callback.a();
                }
            }
        });
    }
}
