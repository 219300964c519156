/*
 * Prints, rather than asserts, what the home screen shows when opened through the launch intent
 * under the manifest's Application. The output is the Application and activity class names, the
 * background colour and the visible views in layout order.
 */
package com.prinefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: opens the app as a launcher does, through the package manager's
 * launch intent, under the manifest's Application, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // idle() runs every task queued so far, so work posted during setup, including the ads
        // SDK's callbacks, finishes before printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        View main = activity.findViewById(R.id.linear_main);
        // Masking with 0xFFFFFF drops the alpha byte so that six hex digits print; 0xFFFFCE7A
        // prints as #FFCE7A.
        System.out.printf("Background: #%06X%n", ((ColorDrawable) main.getBackground()).getColor() & 0xFFFFFF);
        print(main);
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else {
            // Leaves that are not TextViews print their id's entry name, so each visible one must
            // carry an id.
            System.out.println("  (" + view.getResources().getResourceEntryName(view.getId()) + ")");
        }
    }
}
