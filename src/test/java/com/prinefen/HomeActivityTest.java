/*
 * Drives the home screen and checks what it leaves behind: the intents it starts, the dialogs it
 * opens, the shared preferences it writes and its view state. A play counter travels between
 * screens in the "key" extra. The fourth counted action waits for the interstitial's callbacks,
 * which run only when the main looper idles, and the counter then restarts at 0. The tests also
 * cover the colour choice, the privacy-policy link, the store links and the offline toast, which
 * shows at most once per 2000 ms.
 */
package com.prinefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prinefen.open.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends AppTestBase {

    @Test
    public void startsUnderTheApplicationWithDefaultColourAndAdsRequested() {
        HomeActivity home = launch();
        // launch() resolves the launcher through the package manager, so this also proves the
        // manifest names MyApplication as the Application.
        assertTrue(app instanceof MyApplication);
        assertEquals(Color.parseColor("#FFCE7A"), background(home));
        assertNotNull(home.interstitialAd);
        // With "numfavoritos" absent the favourites button is gone; commit() writes synchronously,
        // so the next launch already reads the count of 1.
        assertEquals(View.GONE, home.findViewById(R.id.btn_favoritos).getVisibility());

        prefs().edit().putInt("numfavoritos", 1).commit();
        assertEquals(View.VISIBLE, launch().findViewById(R.id.btn_favoritos).getVisibility());
    }

    @Test
    public void playMultiplayerAndFavouritesOpenTheQuestionScreenInTheirModes() {
        HomeActivity home = launch();
        click(home, R.id.btn_play);
        Intent play = started(home);
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("true", play.getStringExtra("solopreguntas"));
        assertNull(play.getStringExtra("favoritos"));
        // A fresh home starts counting at 0, so this first counted click sends 1 to the question
        // screen.
        assertEquals(1, play.getIntExtra("key", -1));

        click(home, R.id.btn_multiplayer);
        // started() pops the shadow's queue of started intents, so each call returns the next one
        // and the play intent above is not returned again.
        assertEquals("false", started(home).getStringExtra("solopreguntas"));

        prefs().edit().putInt("numfavoritos", 1).commit();
        home = launch();
        click(home, R.id.btn_favoritos);
        Intent favourites = started(home);
        assertEquals("true", favourites.getStringExtra("solopreguntas"));
        assertEquals("true", favourites.getStringExtra("favoritos"));
    }

    @Test
    public void tappedColourPreviewsAndOnlyOkSavesItForBothScreens() {
        HomeActivity home = launch();
        click(home, R.id.btn_background);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping a swatch only previews: the background turns red while no "color" key is written
        // yet.
        dialog.findViewById(R.id.c02).performClick();
        assertEquals(Color.RED, background(home));
        assertNull(prefs().getString("color", null));

        // Only the apply button stores the colour and closes the dialog; a question screen opened
        // afterwards reads the same red.
        dialog.findViewById(R.id.btn_aplicar).performClick();
        assertEquals("#FF0000", prefs().getString("color", null));
        assertFalse(dialog.isShowing());
        assertEquals(Color.RED, background(fromHome(R.id.btn_play)));

        home = launch();
        assertEquals(Color.RED, background(home));
        click(home, R.id.btn_background);
        // Reopening the dialog and applying without tapping a swatch keeps the saved "#FF0000"
        // rather than clearing it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_aplicar).performClick();
        assertEquals("#FF0000", prefs().getString("color", null));
    }

    @Test
    public void infoLinkHidesTheTextAndLoadsThePrivacyPolicy() {
        HomeActivity home = launch();
        click(home, R.id.btn_info);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.txt);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("click here", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());

        // The span's onClick is called directly, as a tap on "click here" would call it.
        links[0].onClick(text);
        WebView webView = dialog.findViewById(R.id.webview);
        assertEquals(View.GONE, text.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.scroll).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // Only the ending of the loaded URL is checked.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("privacy-policy.html"));

        dialog.findViewById(R.id.btn_aplicar).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateAndShareSendTheStoreLinkAndBackStaysHome() {
        HomeActivity home = launch();
        String store = "https://play.google.com/store/apps/details?id=com.prinefen";
        click(home, R.id.btn_rate);
        Intent rate = started(home);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        click(home, R.id.btn_share);
        Intent chooser = started(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(store, send.getStringExtra(Intent.EXTRA_TEXT));

        // Back on home neither finishes the activity nor starts anything, so started() returns
        // null.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertNull(started(home));
    }

    @Test
    public void counterTravelsBetweenScreensAndTheFourthActionGoesThroughTheInterstitial() {
        MainActivity main = fromHome(R.id.btn_play);
        click(main, R.id.btn_next);
        // Waiting 1100 ms lets the delayed card change finish, because a back press made during it
        // is dropped; entering at 1, the arrow makes 2 and the back press sends 3.
        idle(1100);
        main.onBackPressed();
        Intent back = started(main);
        assertEquals(3, back.getIntExtra("key", -1));

        HomeActivity home = (HomeActivity) open(back);
        click(home, R.id.btn_play);
        // Home receives 3, so this click is the fourth: nothing starts until idle(0) runs the
        // interstitial's callbacks, and the question screen then gets 0.
        assertNull(started(home));
        idle(0);
        assertEquals(0, started(home).getIntExtra("key", -1));
    }

    @Test
    public void withNoInterstitialTheActionRunsAtOnceAndTheCounterRestarts() {
        HomeActivity home = launch();
        click(home, R.id.btn_background);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_aplicar).performClick();
        click(home, R.id.btn_background);
        // Background, apply and background again leave the counter at 3, so the next counted click
        // would normally go through the interstitial.
        assertEquals(3, home.playCount);

        // With no interstitial the fourth action runs at once: the intent is started
        // synchronously, and both the extra and playCount read 0.
        home.interstitialAd = null;
        click(home, R.id.btn_play);
        assertEquals(0, started(home).getIntExtra("key", -1));
        assertEquals(0, home.playCount);
    }

    @Test
    public void offlineActionsOnlyShowTheToastAtMostOncePer2000Ms() {
        HomeActivity home = launch();
        offline();
        // Offline, a counted button shows the custom toast, whose view has the id R.id.toast, and
        // starts nothing.
        click(home, R.id.btn_play);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(R.id.toast, ShadowToast.getLatestToast().getView().getId());
        assertNull(started(home));

        // At 1999 ms after the first toast a second one is suppressed; one more millisecond
        // reaches 2000, and the next click shows it.
        idle(1999);
        click(home, R.id.btn_multiplayer);
        assertEquals(1, ShadowToast.shownToastCount());
        idle(1);
        click(home, R.id.btn_background);
        assertEquals(2, ShadowToast.shownToastCount());
        // The background button also only toasts while offline, so no colour dialog is created.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
