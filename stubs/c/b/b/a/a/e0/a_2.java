// Stand-in for the ads SDK's app-open ad (obfuscated naming style kept): it loads and shows like
// the interstitial stand-in it extends.
package c.b.b.a.a.e0;

import android.content.Context;

import c.b.b.a.a.d0.b_2;
import c.b.b.a.a.f;

public class a_2 extends c.b.b.a.a.d0.a_2 {
    public static void a(Context context, String adUnitId, f request, b_2 loadCallback) {
        deliver(new a_2(), loadCallback);
    }
}
