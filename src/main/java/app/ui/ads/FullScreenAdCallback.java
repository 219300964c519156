/*
 * Keeps the shared ad manager state in step with a shown app-open ad. Both b, on failure, and a,
 * on dismissal, end the ad flow the same way: they clear state, notify the listener, then reload
 * for the activity; c only logs.
 */
package app.ui.ads;

import android.app.Activity;
import android.util.Log;

import c.b.b.a.a.k;

import com.prinefen.open.MyApplication;

public class FullScreenAdCallback extends k {
    public final MyApplication.AppOpenAdManager adManager;
    public final MyApplication.AppOpenAdListener listener;
    public final Activity activity;

    public FullScreenAdCallback(MyApplication.AppOpenAdManager adManager, MyApplication.AppOpenAdListener listener, Activity activity) {
        this.adManager = adManager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void b(c.b.b.a.a.a_2 error) {
        // The stored ad and the showing flag are cleared first, so the used ad is dropped and no
        // ad counts as showing when the listener and reload run.
        adManager.appOpenAd = null;
        adManager.isShowingAd = false;

        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + error.b);
        listener.onFinish();
        adManager.loadAd(activity);
    }

    @Override
    public void a() {
        adManager.appOpenAd = null;
        adManager.isShowingAd = false;

        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        listener.onFinish();
        adManager.loadAd(activity);
    }

    @Override
    public void c() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
