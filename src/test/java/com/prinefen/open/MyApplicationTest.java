/*
 * Checks the app-open ad flow of the AppOpenAdManager held by the MyApplication that Robolectric
 * builds from the manifest. The ads SDK posts load results, and a shown ad's "shown" then
 * "dismissed" callbacks, to the main looper. Each test therefore idles the looper to let them
 * arrive; state read before that reflects only the synchronous part of a call. The listener counts
 * onFinish calls in finished.
 */
package com.prinefen.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.ui.ads.FullScreenAdCallback;

import c.b.b.a.a.a_2;

import com.prinefen.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * Read once when the test object is built; by then onCreate has created the manager and
     * started its first load.
     */
    private final MyApplication.AppOpenAdManager manager = app.appOpenAdManager;
    private int finished = 0;
    private final MyApplication.AppOpenAdListener listener = new MyApplication.AppOpenAdListener() {
        @Override
        public void onFinish() {
            finished++;
        }
    };

    private ActivityController<HomeActivity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // Idling delivers the ad requested in onCreate.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void appOpenAdShowsWhenTheAppReturnsToTheForeground() {
        ActivityController<HomeActivity> home = launch();
        Object loaded = manager.appOpenAd;
        assertNotNull(loaded);
        assertFalse(manager.isShowingAd);

        // Stopping the only activity brings the started count to 0, so starting it again counts as
        // a return to the foreground and shows the held ad.
        home.pause().stop();
        home.start().resume();
        assertTrue(manager.isShowingAd);
        assertSame(loaded, manager.appOpenAd);

        // Idling runs the dismissal, which clears the showing flag and loads a new ad object.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(loaded, manager.appOpenAd);
    }

    @Test
    public void withNoAdTheListenerFinishesAndOneIsLoaded() {
        HomeActivity home = launch().get();
        // With no ad, onFinish runs at once and a load starts; the ad arrives only after idling.
        manager.appOpenAd = null;
        manager.showAdIfAvailable(home, listener);
        assertEquals(1, finished);
        assertNull(manager.appOpenAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.appOpenAd);
    }

    @Test
    public void dismissalResetsTheManagerOnceAndLoadsTheNextAd() {
        HomeActivity home = launch().get();
        manager.showAdIfAvailable(home, listener);
        // The second call returns early while isShowingAd is true, so only one onFinish follows
        // the dismissal.
        manager.showAdIfAvailable(home, listener);
        assertEquals(0, finished);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished);
        assertFalse(manager.isShowingAd);
        assertNotNull(manager.appOpenAd);
    }

    @Test
    public void failureToShowResetsTheManagerAndLoadsTheNextAd() {
        HomeActivity home = launch().get();
        manager.isShowingAd = true;
        // Calls the callback's show-failure method directly; isShowingAd is set to true first so
        // that its reset can be seen.
        new FullScreenAdCallback(manager, listener, home).b(new a_2("no fill"));
        assertNull(manager.appOpenAd);
        assertFalse(manager.isShowingAd);
        assertEquals(1, finished);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.appOpenAd);
    }
}
