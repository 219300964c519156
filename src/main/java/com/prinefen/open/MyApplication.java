package com.prinefen.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.ui.ads.EmptyAppOpenAdListener;
import app.ui.ads.FullScreenAdCallback;

import c.b.b.a.a.f;
import c.b.b.a.a.n;

import com.prinefen.R;

/**
 * Initialises the ads SDK, loads an app-open ad and shows it whenever the app comes to the
 * foreground: the first activity started after none was.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public AppOpenAdManager appOpenAdManager;
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        n.l(this, new c.b.b.a.a.b0.c_2() {
            @Override
            public void a(c.b.b.a.a.b0.b_2 initializationStatus) {
            }
        });
        registerActivityLifecycleCallbacks(this);
        appOpenAdManager = new AppOpenAdManager();
        appOpenAdManager.loadAd(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            appOpenAdManager.showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Told when an app-open ad has been dismissed or failed to show, or when there was none.
     */
    public interface AppOpenAdListener {
        void onFinish();
    }

    public static class AppOpenAdManager {
        /**
         * Null until a load delivers an ad, and again once it has been shown.
         */
        public c.b.b.a.a.e0.a_2 appOpenAd;
        public boolean isShowingAd = false;

        public void loadAd(Context context) {
            c.b.b.a.a.e0.a_2.a(context, context.getString(R.string.app_open), new f(new f.a_2()), new c.b.b.a.a.d0.b_2() {
                @Override
                public void b(Object obj) {
                    appOpenAd = (c.b.b.a.a.e0.a_2) obj;
                }
            });
        }

        public void showAdIfAvailable(Activity activity) {
            showAdIfAvailable(activity, new EmptyAppOpenAdListener(this));
        }

        public void showAdIfAvailable(Activity activity, AppOpenAdListener listener) {
            if (isShowingAd) {
                return;
            }
            if (appOpenAd == null) {
                listener.onFinish();
                loadAd(activity);
                return;
            }
            appOpenAd.b(new FullScreenAdCallback(this, listener, activity));
            isShowingAd = true;
            appOpenAd.c(activity);
        }
    }
}
