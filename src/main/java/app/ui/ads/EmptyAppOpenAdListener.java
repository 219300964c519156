/*
 * App-open ad listener that ignores its manager argument and does nothing on finish.
 */
package app.ui.ads;

import com.prinefen.open.MyApplication;

public class EmptyAppOpenAdListener implements MyApplication.AppOpenAdListener {
    public EmptyAppOpenAdListener(MyApplication.AppOpenAdManager appOpenAdManager) {
    }

    @Override
    public void onFinish() {

    }
}
