/*
 * Click listener that cancels the dialog it was built with; the activity is stored but not used
 * here.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.prinefen.HomeActivity;

public class CancelDialogListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    public CancelDialogListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Uses cancel rather than dismiss, so any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
