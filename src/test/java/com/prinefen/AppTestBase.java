package com.prinefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opens the app's screens from the intents the app itself sends, as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    protected SharedPreferences prefs() {
        return app.getSharedPreferences("credenciales", Context.MODE_PRIVATE);
    }

    /** Opens the launcher activity through the package manager's launch intent. */
    protected HomeActivity launch() {
        return (HomeActivity) open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    protected static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) {
        return (T) open(started(from));
    }

    /** Home, then the question screen from the button with the given id. */
    protected MainActivity fromHome(int buttonId) {
        HomeActivity home = launch();
        click(home, buttonId);
        return follow(home);
    }

    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The number n of the question on the card, whose placeholder text starts with "n.". */
    protected static int shownNumber(Activity activity) {
        String shown = text(activity, R.id.txt_pregunta);
        return Integer.parseInt(shown.substring(0, shown.indexOf('.')));
    }

    protected static int background(Activity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.linear_main).getBackground()).getColor();
    }

    protected void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
