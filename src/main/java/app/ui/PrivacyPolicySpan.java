/*
 * Clickable text span that, when tapped, hides the text and scroll views, shows the web view and
 * loads the privacy policy page into it, so the policy replaces the on-screen text in place.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prinefen.HomeActivity;

public class PrivacyPolicySpan extends ClickableSpan {
    public final HomeActivity activity;
    public final TextView textView;
    public final ScrollView scrollView;
    public final WebView webView;

    public PrivacyPolicySpan(HomeActivity activity, TextView textView, ScrollView scrollView, WebView webView) {
        this.activity = activity;
        this.textView = textView;
        this.scrollView = scrollView;
        this.webView = webView;
    }

    @Override
    public void onClick(View widget) {
        // GONE rather than INVISIBLE frees the layout space of both hidden views, so the web view
        // can take the room they used.
        textView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl("https://developer.example/p/privacy-policy.html");
    }
}
