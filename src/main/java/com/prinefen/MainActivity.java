/*
 * Steps through a shuffled deck of 205 questions taken from string resources. One of three modes
 * is picked by the "solopreguntas" and "favoritos" extras: plain questions, questions paired in
 * turn with player names, or only the entries flagged as favourites. Favourite flags and their
 * count live in the "credenciales" preferences, keyed by each entry's number, so they survive the
 * shuffle and restarts. Every click handler except share, and the back key, needs an active
 * network and otherwise shows a throttled toast. Once the counter seeded from "key" reaches 3, the
 * next action resets it and, when loadInterstitialAd has stored an object, runs inside a k
 * callback registered on it.
 */
package com.prinefen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import c.b.b.a.a.f;
import c.b.b.a.a.k;
import c.b.b.a.a.l;
import c.b.b.a.a.n;

import app.ui.TextEntry;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Cleared when a next or back transition starts, and set again by the 600 ms unlock timer.
     * Only onBackPressed reads it: while it is false, that method returns before starting
     * HomeActivity, so the back key cannot leave in the middle of a transition. The next and back
     * buttons are locked separately through setEnabled.
     */
    public boolean canNavigate = true;

    /**
     * favoriteImage shows the red or the outline icon for the entry on screen and is also the
     * toggle button. Its image is set again on every step. shareImage and favoriteImage are
     * disabled together with whichever arrow started a transition.
     */
    public ImageView favoriteImage, shareImage, nextButton, backButton;
    public TextView questionText, nameText, adTextView;
    public LinearLayout namesLayout, nameTitleLayout, questionsLayout, addQuestionsLayout;
    public CardView addQuestionsButton,addNameButton, playNamesButton, questionCard, adCard;
    /**
     * Only boxes 1 and 2 start visible, and addNameButton reveals 3, 4 and 5 in that order, one
     * per press. playNamesButton reads all five boxes, but only the first playerCount names enter
     * playerNames.
     */
    public EditText playerNameInput1, playerNameInput2, playerNameInput3, playerNameInput4, playerNameInput5;
    public LinearLayout mainLayout;
    /**
     * rootLayout and mainLayout are both looked up from R.id.linear_main, so they refer to the
     * same view. rootLayout is used for the transition when the AdView is shown, and mainLayout
     * for the stored background colour.
     */
    public ViewGroup rootLayout;
    /**
     * These four fields are reassigned at the start of every handler that uses them. They only
     * hold values from the latest press, and no handler depends on what an earlier press left in
     * them.
     */
    public ConnectivityManager connectivityManager;
    public NetworkInfo networkInfo;
    public View toastView;
    public LayoutInflater layoutInflater;

    /**
     * Replaces the default back behaviour. super.onBackPressed is never called, so this activity
     * is left only by starting HomeActivity with the counter in the "key" extra. With no active
     * network nothing is started and only the throttled toast appears. The counter field is not
     * changed on the counted path; the new activity receives adCounter + 1 instead, or 0 after the
     * gated path.
     */
    @Override
    public void onBackPressed() {

        // getActiveNetworkInfo returns null when no network is active, so the null test comes
        // first in the condition below. A network that is present but not connected, or not
        // available, also counts as offline.
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
        layoutInflater = getLayoutInflater();
        // The toast view is built before the connectivity test so that the offline branch only has
        // to wrap it in a new Toast. It is inflated again on every press.
        toastView = layoutInflater.inflate(R.layout.toast, findViewById(R.id.toast));

        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {

            // every few actions an interstitial is shown before going on
            if (adCounter < 3) {
                // A press during a transition is dropped here, and adCounter is left as it was.
                if (!canNavigate) {
                    return;
                }
                Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                // The count moves forward in the extra for HomeActivity rather than in this field.
                // For example, adCounter 2 sends 3.
                intent.putExtra("key", adCounter + 1);
                startActivity(intent);
                // Passing 0 for both the enter and exit animations switches activities without the
                // platform's default transition. Every activity start in this class does the same.
                overridePendingTransition(0, 0);
            } else {
                // Reached when adCounter is 3 or more. With a stored object, four things happen in
                // order: c is called on it with this activity, a new load starts, the counter goes
                // back to 0, and the navigation moves into the a() method of the k object passed
                // to b. The navigation therefore runs when that callback fires, not now.
                if (interstitialAd != null) {
                    interstitialAd.c(MainActivity.this);
                    // The load's callbacks reassign interstitialAd. The b call below therefore
                    // goes to whatever object the field holds at that moment, not to a saved copy.
                    loadInterstitialAd();

                    // Reset before the callback is registered. The callback reads adCounter when
                    // it runs, so it normally sends 0, which starts a new count.
                    adCounter = 0;

                    interstitialAd.b(new k() {
                        @Override
                        public void a() {

                            // The callback may fire after other input, so canNavigate is tested
                            // again at that moment. If a transition is running then, the
                            // navigation is dropped.
                            if (!canNavigate) {
                                return;
                            }

                            Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                            intent.putExtra("key", adCounter);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    });

                } else {
                    // No stored object, for instance before b(Object) has ever stored one or after
                    // a(l) cleared the field. The counter is still reset and the navigation
                    // happens at once, so the back press is not lost.
                    adCounter = 0;

                    if (!canNavigate) {
                        return;
                    }

                    Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                    intent.putExtra("key", adCounter);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        } else {

            // canShowToast blocks any further toast for 2000 ms after one is shown. Every handler
            // shares this flag, so an offline press on one button also silences the toasts of all
            // the others until the delay ends.
            if (canShowToast) {
                // A Toast made with new Toast and setView shows toastView as its whole content; no
                // text is set on it.
                Toast toast = new Toast(getBaseContext());
                toast.setView(toastView);
                toast.show();

                canShowToast = false;

                // Handler() without a looper argument uses the calling thread's looper, here the
                // main thread. The flag is therefore reset on the same thread where the handlers
                // read it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canShowToast = true;
                    }
                }, 2000);
            }
        }

    }

    /**
     * Builds a request from f.a_2. It then passes this activity, the string resource
     * R.string.inter, the request and a callback to the static a method of c.b.b.a.a.d0.a_2. The
     * callback updates interstitialAd: a(l) clears it and b(Object) stores the delivered object.
     * The method runs once from onCreate, and again on every gated path that finds a stored
     * object, right after c is called on that object.
     */
    public void loadInterstitialAd() {
        f adRequest = new f(new f.a_2());
        c.b.b.a.a.d0.a_2.a(MainActivity.this, getString(R.string.inter), adRequest, new c.b.b.a.a.d0.b_2() {
            @Override
            public void a(l loadAdError) {
                // A null field sends every later gated action down its else branch, which acts
                // immediately.
                interstitialAd = null;
            }

            @Override
            public void b(Object obj) {
                // The cast requires the delivered object to be a c.b.b.a.a.d0.a_2. Any other type
                // would throw ClassCastException here.
                interstitialAd = (c.b.b.a.a.d0.a_2) obj;
            }
        });
    }

    /**
     * Null until b(Object) first stores an object, and null again after a(l). Each gated handler
     * tests it to choose between deferring its action to a k callback and acting at once.
     */
    public c.b.b.a.a.d0.a_2 interstitialAd;
    /**
     * Counts actions since the last gated one. Under the adCounter < 3 test, values 0, 1 and 2 let
     * an action run and raise the count, and 3 resets it to 0 on the gated path. So the fourth
     * counted action after a reset is the gated one. onCreate seeds the field from the "key"
     * extra, and restarts pass it on, so the count carries across instances of this activity.
     */
    public int adCounter = 0;

    /**
     * Shared by every offline branch; true means a toast may be shown now. Each shown toast sets
     * it false for 2000 ms.
     */
    public boolean canShowToast = true;

    /**
     * Loaded once in onCreate and reused for every transition. Listeners set there chain the card
     * animations: each card fade-in starts its matching fade-out when it ends, and the end of
     * fadeOutShowAnim starts fadeInShowAnim on the share icon, the favourite icon and the name
     * title.
     */
    public Animation fadeInShowAnim = null;
    public Animation fadeOutShowAnim = null;
    public Animation fadeInNextAnim = null;
    public Animation fadeOutNextAnim = null;
    public Animation fadeInBackAnim = null;
    public Animation fadeOutBackAnim = null;
    public Animation arrowRightAnim = null;
    public Animation arrowLeftAnim = null;

    /**
     * Direction of the last next or back step, set just before the content changes. The favourite
     * handler uses them to find the favourite on screen: a forward search leaves currentIndex one
     * past it, and a backward search leaves it one before. With both false, no step has happened
     * since onCreate.
     */
    public boolean movingForward = false;
    public boolean movingBackward = false;
    /**
     * Set when Back wraps from the first favourite to the end of the list. While it is set, the
     * next Next restarts the search at index 0 instead of adding 2, and the next ordinary Back
     * just clears it.
     */
    public boolean wrappedAround=false;

    /**
     * Number of flagged entries after the favourite on screen. Every step of a forward search
     * recounts it; backward searches leave it alone. It is -1 until the first forward step. When
     * it is 0, the next forward step restarts the search at index 0.
     */
    public int favoritesAhead=-1;
    /**
     * Taken once in onCreate, after the first search, so it is one past the first favourite in
     * shuffled order: 4 when that favourite sits at position 3. Next returns to that favourite
     * through startIndex - 1. Back compares currentIndex with startIndex and startIndex - 2 to
     * detect that the first favourite is on screen.
     */
    public int startIndex=0;
    /**
     * Record whether the last search went backward (reverse) or forward since the direction last
     * changed. A search leaves currentIndex one beyond the shown entry in its own direction. So
     * the first step in the other direction shifts currentIndex by 2 and flips these flags: with
     * 10 shown after Next, currentIndex 11 becomes 9 on Back.
     */
    public boolean reverseWrapPending=false;
    public boolean forwardWrapPending=false;


    /**
     * Kept equal to the "numfavoritos" preference: read in onCreate and written back on every
     * toggle. In favourites mode, 1 means the shown entry is the last favourite, and next and back
     * only move while the count is above 1.
     */
    public int favoriteCount=0;

    /**
     * Only the exact value "true" turns favourites mode on. A missing extra keeps "false".
     */
    public String favoritesMode="false";

    /**
     * Search position, used only in favourites mode; the other modes step through questionIndex.
     * After a forward search it is one past the shown favourite, and after a backward search one
     * before it. Its range is therefore -1 to questions.size().
     */
    public int currentIndex = 0;
    /**
     * These two flags always change together. A search that ends in the scanForward loop sets both
     * true, and one that ends in the scanBackward loop sets both false, so each search takes the
     * other loop. Within one handler both loops step the same way and stop at the first flagged
     * entry, so the alternation never changes where a search lands.
     */
    public boolean scanForward = false;
    public boolean scanBackward = false;

    /**
     * Position in the shuffled list for the plain and names modes. Next and back wrap it at both
     * ends. Outside favourites mode, the favourite toggle acts on the entry at this position.
     */
    public int questionIndex = 0; // por defecto, mostramos la primera pregunta
    /**
     * Position in playerNames. In names mode it moves together with questionIndex and wraps the
     * same way; 0 matches the name shown when play is pressed.
     */
    public int nameIndex = 0;
    public List<String> playerNames;
    public List<TextEntry> questions;
    public String player1Name, player2Name, player3Name, player4Name, player5Name;
    /**
     * From the "solopreguntas" extra, default "true". onCreate opens the names screen for any
     * value other than "true", but next and back take their names branch only for the exact value
     * "false".
     */
    public String onlyQuestionsMode = "true";
    /**
     * Number of visible name boxes, from 2 up to 5. addNameButton raises it by one per revealed
     * box, and playNamesButton uses it to decide how many names enter playerNames.
     */
    public int playerCount = 2;

    /**
     * Builds the screen and all its handlers in a fixed order. First come the mode extras and the
     * counter, then the AdView and the first load, then the question list from preferences and its
     * shuffle, and finally the listeners. The favourite icon and the first question are set only
     * after the shuffle. startIndex is taken only after the favourites search, because next and
     * back measure from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        rootLayout = findViewById(R.id.linear_main);

        // getExtras returns null when the intent carries no extras. In that case both modes keep
        // their field defaults and adCounter stays 0.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            onlyQuestionsMode = extras.getString("solopreguntas", "true");
            favoritesMode = extras.getString("favoritos", "false");

        }

        // The label and card around the AdView start hidden. Only the listener's e() below shows
        // them.
        adTextView = findViewById(R.id.txtad);
        adTextView.setVisibility(View.GONE);

        adCard = findViewById(R.id.carad);
        adCard.setVisibility(View.GONE);

        if (extras != null) {

            // getInt returns 0 when "key" is absent. This is how the favourite restarts made from
            // a k callback start a fresh count.
            adCounter = extras.getInt("key");
        }

        // n.l receives this activity and a callback whose a method ignores its argument. Nothing
        // else in this method depends on that callback.
        n.l(MainActivity.this, new c.b.b.a.a.b0.c_2() {
            @Override
            public void a(c.b.b.a.a.b0.b_2 initializationStatus) {
            }
        });


        // adView.a receives the value built by new f.a_2().b(). The listener set next overrides
        // only e(). When e() runs, the AdView, its label and its card become visible together, and
        // beginDelayedTransition is called on rootLayout.
        AdView adView = findViewById(R.id.adView0);
        adView.a(new f.a_2().b());

        adView.setAdListener(new c.b.b.a.a.c_2() {

            @Override
            public void e() {
                adView.setVisibility(View.VISIBLE);

                adTextView.setVisibility(View.VISIBLE);
                adCard.setVisibility(View.VISIBLE);

                TransitionManager.beginDelayedTransition(rootLayout);
            }
        });

        // The first load starts here, so interstitialAd can still be null when the counter first
        // reaches 3. Gated handlers then take their else branch and act immediately.
        loadInterstitialAd();

        // All eight animations are created from getBaseContext and shared across presses. The
        // listeners added later attach to these same objects.
        fadeInShowAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fadein_mostrar);
        fadeOutShowAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fadeout_mostrar);
        fadeInNextAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fadein_next);
        fadeOutNextAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fadeout_next);
        fadeInBackAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fadein_back);
        fadeOutBackAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fadeout_back);
        arrowRightAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.flecha_derecha);
        arrowLeftAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.flecha_izquierda);

        addQuestionsLayout = findViewById(R.id.linearaddquestions);
        questionCard = findViewById(R.id.car_pregunta);
        playerNames = new ArrayList<>();
        questions = new ArrayList<>();

        questionText = findViewById(R.id.txt_pregunta);
        mainLayout = findViewById(R.id.linear_main);

        // The "credenciales" file holds three kinds of value: the background colour under "color",
        // the favourite count under "numfavoritos", and one "StatusBool_<n>" flag per question.
        // The favourite handler writes the same keys, always through apply.
        SharedPreferences prefs = getSharedPreferences("credenciales", Context.MODE_PRIVATE);

        favoriteCount = prefs.getInt("numfavoritos", 0);

        // Falls back to the given hex string when "color" is unset. Color.parseColor throws
        // IllegalArgumentException for a stored value it cannot parse.
        mainLayout.setBackgroundColor(Color.parseColor(prefs.getString("color", "#FFCE7A")));

        // Each entry pairs the text of string resource pi_n with its stored "StatusBool_n" flag
        // and the number n. The favourite handler keys preferences by that number, not by list
        // position, which matters after the shuffle. For example, the entry built from pi_7 might
        // land at position 120, and toggling it still writes StatusBool_7.
        questions.add(new TextEntry(getString(R.string.pi_1), prefs.getBoolean("StatusBool_1", false), 1));
        questions.add(new TextEntry(getString(R.string.pi_2), prefs.getBoolean("StatusBool_2", false), 2));
        questions.add(new TextEntry(getString(R.string.pi_3), prefs.getBoolean("StatusBool_3", false), 3));
        questions.add(new TextEntry(getString(R.string.pi_4), prefs.getBoolean("StatusBool_4", false), 4));
        questions.add(new TextEntry(getString(R.string.pi_5), prefs.getBoolean("StatusBool_5", false), 5));
        questions.add(new TextEntry(getString(R.string.pi_6), prefs.getBoolean("StatusBool_6", false), 6));
        questions.add(new TextEntry(getString(R.string.pi_7), prefs.getBoolean("StatusBool_7", false), 7));
        questions.add(new TextEntry(getString(R.string.pi_8), prefs.getBoolean("StatusBool_8", false), 8));
        questions.add(new TextEntry(getString(R.string.pi_9), prefs.getBoolean("StatusBool_9", false), 9));
        questions.add(new TextEntry(getString(R.string.pi_10), prefs.getBoolean("StatusBool_10", false), 10));
        questions.add(new TextEntry(getString(R.string.pi_11), prefs.getBoolean("StatusBool_11", false), 11));
        questions.add(new TextEntry(getString(R.string.pi_12), prefs.getBoolean("StatusBool_12", false), 12));
        questions.add(new TextEntry(getString(R.string.pi_13), prefs.getBoolean("StatusBool_13", false), 13));
        questions.add(new TextEntry(getString(R.string.pi_14), prefs.getBoolean("StatusBool_14", false), 14));
        questions.add(new TextEntry(getString(R.string.pi_15), prefs.getBoolean("StatusBool_15", false), 15));
        questions.add(new TextEntry(getString(R.string.pi_16), prefs.getBoolean("StatusBool_16", false), 16));
        questions.add(new TextEntry(getString(R.string.pi_17), prefs.getBoolean("StatusBool_17", false), 17));
        questions.add(new TextEntry(getString(R.string.pi_18), prefs.getBoolean("StatusBool_18", false), 18));
        questions.add(new TextEntry(getString(R.string.pi_19), prefs.getBoolean("StatusBool_19", false), 19));
        questions.add(new TextEntry(getString(R.string.pi_20), prefs.getBoolean("StatusBool_20", false), 20));
        questions.add(new TextEntry(getString(R.string.pi_21), prefs.getBoolean("StatusBool_21", false), 21));
        questions.add(new TextEntry(getString(R.string.pi_22), prefs.getBoolean("StatusBool_22", false), 22));
        questions.add(new TextEntry(getString(R.string.pi_23), prefs.getBoolean("StatusBool_23", false), 23));
        questions.add(new TextEntry(getString(R.string.pi_24), prefs.getBoolean("StatusBool_24", false), 24));
        questions.add(new TextEntry(getString(R.string.pi_25), prefs.getBoolean("StatusBool_25", false), 25));
        questions.add(new TextEntry(getString(R.string.pi_26), prefs.getBoolean("StatusBool_26", false), 26));
        questions.add(new TextEntry(getString(R.string.pi_27), prefs.getBoolean("StatusBool_27", false), 27));
        questions.add(new TextEntry(getString(R.string.pi_28), prefs.getBoolean("StatusBool_28", false), 28));
        questions.add(new TextEntry(getString(R.string.pi_29), prefs.getBoolean("StatusBool_29", false), 29));
        questions.add(new TextEntry(getString(R.string.pi_30), prefs.getBoolean("StatusBool_30", false), 30));
        questions.add(new TextEntry(getString(R.string.pi_31), prefs.getBoolean("StatusBool_31", false), 31));
        questions.add(new TextEntry(getString(R.string.pi_32), prefs.getBoolean("StatusBool_32", false), 32));
        questions.add(new TextEntry(getString(R.string.pi_33), prefs.getBoolean("StatusBool_33", false), 33));
        questions.add(new TextEntry(getString(R.string.pi_34), prefs.getBoolean("StatusBool_34", false), 34));
        questions.add(new TextEntry(getString(R.string.pi_35), prefs.getBoolean("StatusBool_35", false), 35));
        questions.add(new TextEntry(getString(R.string.pi_36), prefs.getBoolean("StatusBool_36", false), 36));
        questions.add(new TextEntry(getString(R.string.pi_37), prefs.getBoolean("StatusBool_37", false), 37));
        questions.add(new TextEntry(getString(R.string.pi_38), prefs.getBoolean("StatusBool_38", false), 38));
        questions.add(new TextEntry(getString(R.string.pi_39), prefs.getBoolean("StatusBool_39", false), 39));
        questions.add(new TextEntry(getString(R.string.pi_40), prefs.getBoolean("StatusBool_40", false), 40));
        questions.add(new TextEntry(getString(R.string.pi_41), prefs.getBoolean("StatusBool_41", false), 41));
        questions.add(new TextEntry(getString(R.string.pi_42), prefs.getBoolean("StatusBool_42", false), 42));
        questions.add(new TextEntry(getString(R.string.pi_43), prefs.getBoolean("StatusBool_43", false), 43));
        questions.add(new TextEntry(getString(R.string.pi_44), prefs.getBoolean("StatusBool_44", false), 44));
        questions.add(new TextEntry(getString(R.string.pi_45), prefs.getBoolean("StatusBool_45", false), 45));
        questions.add(new TextEntry(getString(R.string.pi_46), prefs.getBoolean("StatusBool_46", false), 46));
        questions.add(new TextEntry(getString(R.string.pi_47), prefs.getBoolean("StatusBool_47", false), 47));
        questions.add(new TextEntry(getString(R.string.pi_48), prefs.getBoolean("StatusBool_48", false), 48));
        questions.add(new TextEntry(getString(R.string.pi_49), prefs.getBoolean("StatusBool_49", false), 49));
        questions.add(new TextEntry(getString(R.string.pi_50), prefs.getBoolean("StatusBool_50", false), 50));
        questions.add(new TextEntry(getString(R.string.pi_51), prefs.getBoolean("StatusBool_51", false), 51));
        questions.add(new TextEntry(getString(R.string.pi_52), prefs.getBoolean("StatusBool_52", false), 52));
        questions.add(new TextEntry(getString(R.string.pi_53), prefs.getBoolean("StatusBool_53", false), 53));
        questions.add(new TextEntry(getString(R.string.pi_54), prefs.getBoolean("StatusBool_54", false), 54));
        questions.add(new TextEntry(getString(R.string.pi_55), prefs.getBoolean("StatusBool_55", false), 55));
        questions.add(new TextEntry(getString(R.string.pi_56), prefs.getBoolean("StatusBool_56", false), 56));
        questions.add(new TextEntry(getString(R.string.pi_57), prefs.getBoolean("StatusBool_57", false), 57));
        questions.add(new TextEntry(getString(R.string.pi_58), prefs.getBoolean("StatusBool_58", false), 58));
        questions.add(new TextEntry(getString(R.string.pi_59), prefs.getBoolean("StatusBool_59", false), 59));
        questions.add(new TextEntry(getString(R.string.pi_60), prefs.getBoolean("StatusBool_60", false), 60));
        questions.add(new TextEntry(getString(R.string.pi_61), prefs.getBoolean("StatusBool_61", false), 61));
        questions.add(new TextEntry(getString(R.string.pi_62), prefs.getBoolean("StatusBool_62", false), 62));
        questions.add(new TextEntry(getString(R.string.pi_63), prefs.getBoolean("StatusBool_63", false), 63));
        questions.add(new TextEntry(getString(R.string.pi_64), prefs.getBoolean("StatusBool_64", false), 64));
        questions.add(new TextEntry(getString(R.string.pi_65), prefs.getBoolean("StatusBool_65", false), 65));
        questions.add(new TextEntry(getString(R.string.pi_66), prefs.getBoolean("StatusBool_66", false), 66));
        questions.add(new TextEntry(getString(R.string.pi_67), prefs.getBoolean("StatusBool_67", false), 67));
        questions.add(new TextEntry(getString(R.string.pi_68), prefs.getBoolean("StatusBool_68", false), 68));
        questions.add(new TextEntry(getString(R.string.pi_69), prefs.getBoolean("StatusBool_69", false), 69));
        questions.add(new TextEntry(getString(R.string.pi_70), prefs.getBoolean("StatusBool_70", false), 70));
        questions.add(new TextEntry(getString(R.string.pi_71), prefs.getBoolean("StatusBool_71", false), 71));
        questions.add(new TextEntry(getString(R.string.pi_72), prefs.getBoolean("StatusBool_72", false), 72));
        questions.add(new TextEntry(getString(R.string.pi_73), prefs.getBoolean("StatusBool_73", false), 73));
        questions.add(new TextEntry(getString(R.string.pi_74), prefs.getBoolean("StatusBool_74", false), 74));
        questions.add(new TextEntry(getString(R.string.pi_75), prefs.getBoolean("StatusBool_75", false), 75));
        questions.add(new TextEntry(getString(R.string.pi_76), prefs.getBoolean("StatusBool_76", false), 76));
        questions.add(new TextEntry(getString(R.string.pi_77), prefs.getBoolean("StatusBool_77", false), 77));
        questions.add(new TextEntry(getString(R.string.pi_78), prefs.getBoolean("StatusBool_78", false), 78));
        questions.add(new TextEntry(getString(R.string.pi_79), prefs.getBoolean("StatusBool_79", false), 79));
        questions.add(new TextEntry(getString(R.string.pi_80), prefs.getBoolean("StatusBool_80", false), 80));
        questions.add(new TextEntry(getString(R.string.pi_81), prefs.getBoolean("StatusBool_81", false), 81));
        questions.add(new TextEntry(getString(R.string.pi_82), prefs.getBoolean("StatusBool_82", false), 82));
        questions.add(new TextEntry(getString(R.string.pi_83), prefs.getBoolean("StatusBool_83", false), 83));
        questions.add(new TextEntry(getString(R.string.pi_84), prefs.getBoolean("StatusBool_84", false), 84));
        questions.add(new TextEntry(getString(R.string.pi_85), prefs.getBoolean("StatusBool_85", false), 85));
        questions.add(new TextEntry(getString(R.string.pi_86), prefs.getBoolean("StatusBool_86", false), 86));
        questions.add(new TextEntry(getString(R.string.pi_87), prefs.getBoolean("StatusBool_87", false), 87));
        questions.add(new TextEntry(getString(R.string.pi_88), prefs.getBoolean("StatusBool_88", false), 88));
        questions.add(new TextEntry(getString(R.string.pi_89), prefs.getBoolean("StatusBool_89", false), 89));
        questions.add(new TextEntry(getString(R.string.pi_90), prefs.getBoolean("StatusBool_90", false), 90));
        questions.add(new TextEntry(getString(R.string.pi_91), prefs.getBoolean("StatusBool_91", false), 91));
        questions.add(new TextEntry(getString(R.string.pi_92), prefs.getBoolean("StatusBool_92", false), 92));
        questions.add(new TextEntry(getString(R.string.pi_93), prefs.getBoolean("StatusBool_93", false), 93));
        questions.add(new TextEntry(getString(R.string.pi_94), prefs.getBoolean("StatusBool_94", false), 94));
        questions.add(new TextEntry(getString(R.string.pi_95), prefs.getBoolean("StatusBool_95", false), 95));
        questions.add(new TextEntry(getString(R.string.pi_96), prefs.getBoolean("StatusBool_96", false), 96));
        questions.add(new TextEntry(getString(R.string.pi_97), prefs.getBoolean("StatusBool_97", false), 97));
        questions.add(new TextEntry(getString(R.string.pi_98), prefs.getBoolean("StatusBool_98", false), 98));
        questions.add(new TextEntry(getString(R.string.pi_99), prefs.getBoolean("StatusBool_99", false), 99));
        questions.add(new TextEntry(getString(R.string.pi_100), prefs.getBoolean("StatusBool_100", false), 100));
        questions.add(new TextEntry(getString(R.string.pi_101), prefs.getBoolean("StatusBool_101", false), 101));
        questions.add(new TextEntry(getString(R.string.pi_102), prefs.getBoolean("StatusBool_102", false), 102));
        questions.add(new TextEntry(getString(R.string.pi_103), prefs.getBoolean("StatusBool_103", false), 103));
        questions.add(new TextEntry(getString(R.string.pi_104), prefs.getBoolean("StatusBool_104", false), 104));
        questions.add(new TextEntry(getString(R.string.pi_105), prefs.getBoolean("StatusBool_105", false), 105));
        questions.add(new TextEntry(getString(R.string.pi_106), prefs.getBoolean("StatusBool_106", false), 106));
        questions.add(new TextEntry(getString(R.string.pi_107), prefs.getBoolean("StatusBool_107", false), 107));
        questions.add(new TextEntry(getString(R.string.pi_108), prefs.getBoolean("StatusBool_108", false), 108));
        questions.add(new TextEntry(getString(R.string.pi_109), prefs.getBoolean("StatusBool_109", false), 109));
        questions.add(new TextEntry(getString(R.string.pi_110), prefs.getBoolean("StatusBool_110", false), 110));
        questions.add(new TextEntry(getString(R.string.pi_111), prefs.getBoolean("StatusBool_111", false), 111));
        questions.add(new TextEntry(getString(R.string.pi_112), prefs.getBoolean("StatusBool_112", false), 112));
        questions.add(new TextEntry(getString(R.string.pi_113), prefs.getBoolean("StatusBool_113", false), 113));
        questions.add(new TextEntry(getString(R.string.pi_114), prefs.getBoolean("StatusBool_114", false), 114));
        questions.add(new TextEntry(getString(R.string.pi_115), prefs.getBoolean("StatusBool_115", false), 115));
        questions.add(new TextEntry(getString(R.string.pi_116), prefs.getBoolean("StatusBool_116", false), 116));
        questions.add(new TextEntry(getString(R.string.pi_117), prefs.getBoolean("StatusBool_117", false), 117));
        questions.add(new TextEntry(getString(R.string.pi_118), prefs.getBoolean("StatusBool_118", false), 118));
        questions.add(new TextEntry(getString(R.string.pi_119), prefs.getBoolean("StatusBool_119", false), 119));
        questions.add(new TextEntry(getString(R.string.pi_120), prefs.getBoolean("StatusBool_120", false), 120));
        questions.add(new TextEntry(getString(R.string.pi_121), prefs.getBoolean("StatusBool_121", false), 121));
        questions.add(new TextEntry(getString(R.string.pi_122), prefs.getBoolean("StatusBool_122", false), 122));
        questions.add(new TextEntry(getString(R.string.pi_123), prefs.getBoolean("StatusBool_123", false), 123));
        questions.add(new TextEntry(getString(R.string.pi_124), prefs.getBoolean("StatusBool_124", false), 124));
        questions.add(new TextEntry(getString(R.string.pi_125), prefs.getBoolean("StatusBool_125", false), 125));
        questions.add(new TextEntry(getString(R.string.pi_126), prefs.getBoolean("StatusBool_126", false), 126));
        questions.add(new TextEntry(getString(R.string.pi_127), prefs.getBoolean("StatusBool_127", false), 127));
        questions.add(new TextEntry(getString(R.string.pi_128), prefs.getBoolean("StatusBool_128", false), 128));
        questions.add(new TextEntry(getString(R.string.pi_129), prefs.getBoolean("StatusBool_129", false), 129));
        questions.add(new TextEntry(getString(R.string.pi_130), prefs.getBoolean("StatusBool_130", false), 130));
        questions.add(new TextEntry(getString(R.string.pi_131), prefs.getBoolean("StatusBool_131", false), 131));
        questions.add(new TextEntry(getString(R.string.pi_132), prefs.getBoolean("StatusBool_132", false), 132));
        questions.add(new TextEntry(getString(R.string.pi_133), prefs.getBoolean("StatusBool_133", false), 133));
        questions.add(new TextEntry(getString(R.string.pi_134), prefs.getBoolean("StatusBool_134", false), 134));
        questions.add(new TextEntry(getString(R.string.pi_135), prefs.getBoolean("StatusBool_135", false), 135));
        questions.add(new TextEntry(getString(R.string.pi_136), prefs.getBoolean("StatusBool_136", false), 136));
        questions.add(new TextEntry(getString(R.string.pi_137), prefs.getBoolean("StatusBool_137", false), 137));
        questions.add(new TextEntry(getString(R.string.pi_138), prefs.getBoolean("StatusBool_138", false), 138));
        questions.add(new TextEntry(getString(R.string.pi_139), prefs.getBoolean("StatusBool_139", false), 139));
        questions.add(new TextEntry(getString(R.string.pi_140), prefs.getBoolean("StatusBool_140", false), 140));
        questions.add(new TextEntry(getString(R.string.pi_141), prefs.getBoolean("StatusBool_141", false), 141));
        questions.add(new TextEntry(getString(R.string.pi_142), prefs.getBoolean("StatusBool_142", false), 142));
        questions.add(new TextEntry(getString(R.string.pi_143), prefs.getBoolean("StatusBool_143", false), 143));
        questions.add(new TextEntry(getString(R.string.pi_144), prefs.getBoolean("StatusBool_144", false), 144));
        questions.add(new TextEntry(getString(R.string.pi_145), prefs.getBoolean("StatusBool_145", false), 145));
        questions.add(new TextEntry(getString(R.string.pi_146), prefs.getBoolean("StatusBool_146", false), 146));
        questions.add(new TextEntry(getString(R.string.pi_147), prefs.getBoolean("StatusBool_147", false), 147));
        questions.add(new TextEntry(getString(R.string.pi_148), prefs.getBoolean("StatusBool_148", false), 148));
        questions.add(new TextEntry(getString(R.string.pi_149), prefs.getBoolean("StatusBool_149", false), 149));
        questions.add(new TextEntry(getString(R.string.pi_150), prefs.getBoolean("StatusBool_150", false), 150));
        questions.add(new TextEntry(getString(R.string.pi_151), prefs.getBoolean("StatusBool_151", false), 151));
        questions.add(new TextEntry(getString(R.string.pi_152), prefs.getBoolean("StatusBool_152", false), 152));
        questions.add(new TextEntry(getString(R.string.pi_153), prefs.getBoolean("StatusBool_153", false), 153));
        questions.add(new TextEntry(getString(R.string.pi_154), prefs.getBoolean("StatusBool_154", false), 154));
        questions.add(new TextEntry(getString(R.string.pi_155), prefs.getBoolean("StatusBool_155", false), 155));
        questions.add(new TextEntry(getString(R.string.pi_156), prefs.getBoolean("StatusBool_156", false), 156));
        questions.add(new TextEntry(getString(R.string.pi_157), prefs.getBoolean("StatusBool_157", false), 157));
        questions.add(new TextEntry(getString(R.string.pi_158), prefs.getBoolean("StatusBool_158", false), 158));
        questions.add(new TextEntry(getString(R.string.pi_159), prefs.getBoolean("StatusBool_159", false), 159));
        questions.add(new TextEntry(getString(R.string.pi_160), prefs.getBoolean("StatusBool_160", false), 160));
        questions.add(new TextEntry(getString(R.string.pi_161), prefs.getBoolean("StatusBool_161", false), 161));
        questions.add(new TextEntry(getString(R.string.pi_162), prefs.getBoolean("StatusBool_162", false), 162));
        questions.add(new TextEntry(getString(R.string.pi_163), prefs.getBoolean("StatusBool_163", false), 163));
        questions.add(new TextEntry(getString(R.string.pi_164), prefs.getBoolean("StatusBool_164", false), 164));
        questions.add(new TextEntry(getString(R.string.pi_165), prefs.getBoolean("StatusBool_165", false), 165));
        questions.add(new TextEntry(getString(R.string.pi_166), prefs.getBoolean("StatusBool_166", false), 166));
        questions.add(new TextEntry(getString(R.string.pi_167), prefs.getBoolean("StatusBool_167", false), 167));
        questions.add(new TextEntry(getString(R.string.pi_168), prefs.getBoolean("StatusBool_168", false), 168));
        questions.add(new TextEntry(getString(R.string.pi_169), prefs.getBoolean("StatusBool_169", false), 169));
        questions.add(new TextEntry(getString(R.string.pi_170), prefs.getBoolean("StatusBool_170", false), 170));
        questions.add(new TextEntry(getString(R.string.pi_171), prefs.getBoolean("StatusBool_171", false), 171));
        questions.add(new TextEntry(getString(R.string.pi_172), prefs.getBoolean("StatusBool_172", false), 172));
        questions.add(new TextEntry(getString(R.string.pi_173), prefs.getBoolean("StatusBool_173", false), 173));
        questions.add(new TextEntry(getString(R.string.pi_174), prefs.getBoolean("StatusBool_174", false), 174));
        questions.add(new TextEntry(getString(R.string.pi_175), prefs.getBoolean("StatusBool_175", false), 175));
        questions.add(new TextEntry(getString(R.string.pi_176), prefs.getBoolean("StatusBool_176", false), 176));
        questions.add(new TextEntry(getString(R.string.pi_177), prefs.getBoolean("StatusBool_177", false), 177));
        questions.add(new TextEntry(getString(R.string.pi_178), prefs.getBoolean("StatusBool_178", false), 178));
        questions.add(new TextEntry(getString(R.string.pi_179), prefs.getBoolean("StatusBool_179", false), 179));
        questions.add(new TextEntry(getString(R.string.pi_180), prefs.getBoolean("StatusBool_180", false), 180));
        questions.add(new TextEntry(getString(R.string.pi_181), prefs.getBoolean("StatusBool_181", false), 181));
        questions.add(new TextEntry(getString(R.string.pi_182), prefs.getBoolean("StatusBool_182", false), 182));
        questions.add(new TextEntry(getString(R.string.pi_183), prefs.getBoolean("StatusBool_183", false), 183));
        questions.add(new TextEntry(getString(R.string.pi_184), prefs.getBoolean("StatusBool_184", false), 184));
        questions.add(new TextEntry(getString(R.string.pi_185), prefs.getBoolean("StatusBool_185", false), 185));
        questions.add(new TextEntry(getString(R.string.pi_186), prefs.getBoolean("StatusBool_186", false), 186));
        questions.add(new TextEntry(getString(R.string.pi_187), prefs.getBoolean("StatusBool_187", false), 187));
        questions.add(new TextEntry(getString(R.string.pi_188), prefs.getBoolean("StatusBool_188", false), 188));
        questions.add(new TextEntry(getString(R.string.pi_189), prefs.getBoolean("StatusBool_189", false), 189));
        questions.add(new TextEntry(getString(R.string.pi_190), prefs.getBoolean("StatusBool_190", false), 190));
        questions.add(new TextEntry(getString(R.string.pi_191), prefs.getBoolean("StatusBool_191", false), 191));
        questions.add(new TextEntry(getString(R.string.pi_192), prefs.getBoolean("StatusBool_192", false), 192));
        questions.add(new TextEntry(getString(R.string.pi_193), prefs.getBoolean("StatusBool_193", false), 193));
        questions.add(new TextEntry(getString(R.string.pi_194), prefs.getBoolean("StatusBool_194", false), 194));
        questions.add(new TextEntry(getString(R.string.pi_195), prefs.getBoolean("StatusBool_195", false), 195));
        questions.add(new TextEntry(getString(R.string.pi_196), prefs.getBoolean("StatusBool_196", false), 196));
        questions.add(new TextEntry(getString(R.string.pi_197), prefs.getBoolean("StatusBool_197", false), 197));
        questions.add(new TextEntry(getString(R.string.pi_198), prefs.getBoolean("StatusBool_198", false), 198));
        questions.add(new TextEntry(getString(R.string.pi_199), prefs.getBoolean("StatusBool_199", false), 199));
        questions.add(new TextEntry(getString(R.string.pi_200), prefs.getBoolean("StatusBool_200", false), 200));
        questions.add(new TextEntry(getString(R.string.pi_201), prefs.getBoolean("StatusBool_201", false), 201));
        questions.add(new TextEntry(getString(R.string.pi_202), prefs.getBoolean("StatusBool_202", false), 202));
        questions.add(new TextEntry(getString(R.string.pi_203), prefs.getBoolean("StatusBool_203", false), 203));
        questions.add(new TextEntry(getString(R.string.pi_204), prefs.getBoolean("StatusBool_204", false), 204));
        questions.add(new TextEntry(getString(R.string.pi_205), prefs.getBoolean("StatusBool_205", false), 205));

        // Shuffled once per instance, so each restart, including those the favourite handler
        // starts, shows a new order. questionIndex 0 and the first favourites search both refer to
        // this shuffled order.
        Collections.shuffle(questions);


        namesLayout = findViewById(R.id.linear_nombres);
        nameTitleLayout = findViewById(R.id.linear_titulo_nombre);
        questionsLayout = findViewById(R.id.preguntas);

        // The names screen keeps the question panel hidden until playNamesButton has filled
        // playerNames, because the names branches of next and back read from that list.
        if (onlyQuestionsMode.equals("true")) {

            namesLayout.setVisibility(View.GONE);
            nameTitleLayout.setVisibility(View.GONE);
            questionsLayout.setVisibility(View.VISIBLE);

        } else {

            namesLayout.setVisibility(View.VISIBLE);
            nameTitleLayout.setVisibility(View.VISIBLE);
            questionsLayout.setVisibility(View.GONE);

        }

        nextButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.btn_back);
        addNameButton = findViewById(R.id.btn_addnombre);
        playNamesButton = findViewById(R.id.btn_playnombres);
        nameText = findViewById(R.id.txt_nombre);
        playerNameInput1 = findViewById(R.id.caja_1);
        playerNameInput2 = findViewById(R.id.caja_2);
        playerNameInput3 = findViewById(R.id.caja_3);
        playerNameInput4 = findViewById(R.id.caja_4);
        playerNameInput5 = findViewById(R.id.caja_5);

        playerNameInput1.setVisibility(View.VISIBLE);
        playerNameInput2.setVisibility(View.VISIBLE);
        playerNameInput3.setVisibility(View.GONE);
        playerNameInput4.setVisibility(View.GONE);
        playerNameInput5.setVisibility(View.GONE);

        // Reveals the next hidden name box, in the order 3, 4, 5, and raises playerCount. Like the
        // other counted actions, it needs a network and goes through the counter.
        addNameButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, findViewById(R.id.toast));

                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {

                    // In the counted branch, adCounter is raised before the playerCount test. A
                    // press with all five boxes shown therefore still counts, even though the
                    // handler then returns without change.
                    if (adCounter < 3) {
                        adCounter++;
                        // For example, playerCount 3 reveals caja_4 and becomes 4. At 5 the chain
                        // reaches the final else and returns before the increment, so the count
                        // never goes above 5.
                        if (playerCount == 2) {

                            playerNameInput3.setVisibility(View.VISIBLE);

                        } else if (playerCount == 3) {

                            playerNameInput4.setVisibility(View.VISIBLE);

                        } else if (playerCount == 4) {

                            playerNameInput5.setVisibility(View.VISIBLE);

                        } else {
                            return;
                        }

                        playerCount++;

                    } else {
                        if (interstitialAd != null) {
                            interstitialAd.c(MainActivity.this);
                            loadInterstitialAd();
                            adCounter = 0;

                            // The reveal runs inside the k callback and reads playerCount when it
                            // fires. Until then the box stays hidden, and another press may take
                            // the counted branch because adCounter is already 0.
                            interstitialAd.b(new k() {

                                @Override
                                public void a() {

                                    if (playerCount == 2) {

                                        playerNameInput3.setVisibility(View.VISIBLE);

                                    } else if (playerCount == 3) {

                                        playerNameInput4.setVisibility(View.VISIBLE);

                                    } else if (playerCount == 4) {

                                        playerNameInput5.setVisibility(View.VISIBLE);

                                    } else {
                                        return;
                                    }

                                    playerCount++;
                                }
                            });

                        } else {

                            // No stored object: the counter still resets, and the next box is
                            // revealed at once.
                            adCounter = 0;

                            if (playerCount == 2) {

                                playerNameInput3.setVisibility(View.VISIBLE);

                            } else if (playerCount == 3) {

                                playerNameInput4.setVisibility(View.VISIBLE);

                            } else if (playerCount == 4) {

                                playerNameInput5.setVisibility(View.VISIBLE);

                            } else {
                                return;
                            }

                            playerCount++;

                        }
                    }

                } else {

                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();

                        canShowToast = false;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000);
                    }
                }

            }
        });


        // Collects the names, builds playerNames, and switches from the names screen to the
        // question screen, showing the first name after the shuffle. All five boxes are read, but
        // the playerCount test decides how many names enter the list.
        playNamesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, findViewById(R.id.toast));

                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {

                    if (adCounter < 3) {
                        adCounter++;
                        // Only an exactly empty box gets the default "jugador N"; text made of
                        // spaces is kept as typed. Hidden boxes are empty and so get defaults too,
                        // but the playerCount test below drops those names.
                        if (playerNameInput1.getText().toString().equals("")) {
                            player1Name = "jugador 1";
                        } else {
                            player1Name = playerNameInput1.getText().toString();
                        }

                        if (playerNameInput2.getText().toString().equals("")) {
                            player2Name = "jugador 2";
                        } else {
                            player2Name = playerNameInput2.getText().toString();
                        }

                        if (playerNameInput3.getText().toString().equals("")) {
                            player3Name = "jugador 3";
                        } else {
                            player3Name = playerNameInput3.getText().toString();
                        }

                        if (playerNameInput4.getText().toString().equals("")) {
                            player4Name = "jugador 4";
                        } else {
                            player4Name = playerNameInput4.getText().toString();
                        }

                        if (playerNameInput5.getText().toString().equals("")) {
                            player5Name = "jugador 5";
                        } else {
                            player5Name = playerNameInput5.getText().toString();
                        }

                        // The names are appended, then the whole list is shuffled, so the first
                        // name shown comes from the shuffle rather than from box 1. playerNames is
                        // not cleared in this handler.
                        if (playerCount == 2) {
                            playerNames.add(player1Name);
                            playerNames.add(player2Name);
                            Collections.shuffle(playerNames);
                        } else if (playerCount == 3) {
                            playerNames.add(player1Name);
                            playerNames.add(player2Name);
                            playerNames.add(player3Name);
                            Collections.shuffle(playerNames);
                        } else if (playerCount == 4) {
                            playerNames.add(player1Name);
                            playerNames.add(player2Name);
                            playerNames.add(player3Name);
                            playerNames.add(player4Name);
                            Collections.shuffle(playerNames);
                        } else if (playerCount == 5) {
                            playerNames.add(player1Name);
                            playerNames.add(player2Name);
                            playerNames.add(player3Name);
                            playerNames.add(player4Name);
                            playerNames.add(player5Name);
                            Collections.shuffle(playerNames);
                        }
                    } else {

                        // With a stored object, the collection, the shuffle and the screen switch
                        // all move into the k callback, which repeats the three view updates
                        // itself.
                        if (interstitialAd != null) {
                            interstitialAd.c(MainActivity.this);
                            loadInterstitialAd();
                            adCounter = 0;

                            interstitialAd.b(new k() {

                                @Override
                                public void a() {

                                    if (playerNameInput1.getText().toString().equals("")) {
                                        player1Name = "jugador 1";
                                    } else {
                                        player1Name = playerNameInput1.getText().toString();
                                    }

                                    if (playerNameInput2.getText().toString().equals("")) {
                                        player2Name = "jugador 2";
                                    } else {
                                        player2Name = playerNameInput2.getText().toString();
                                    }

                                    if (playerNameInput3.getText().toString().equals("")) {
                                        player3Name = "jugador 3";
                                    } else {
                                        player3Name = playerNameInput3.getText().toString();
                                    }

                                    if (playerNameInput4.getText().toString().equals("")) {
                                        player4Name = "jugador 4";
                                    } else {
                                        player4Name = playerNameInput4.getText().toString();
                                    }

                                    if (playerNameInput5.getText().toString().equals("")) {
                                        player5Name = "jugador 5";
                                    } else {
                                        player5Name = playerNameInput5.getText().toString();
                                    }

                                    if (playerCount == 2) {
                                        playerNames.add(player1Name);
                                        playerNames.add(player2Name);
                                        Collections.shuffle(playerNames);
                                    } else if (playerCount == 3) {
                                        playerNames.add(player1Name);
                                        playerNames.add(player2Name);
                                        playerNames.add(player3Name);
                                        Collections.shuffle(playerNames);
                                    } else if (playerCount == 4) {
                                        playerNames.add(player1Name);
                                        playerNames.add(player2Name);
                                        playerNames.add(player3Name);
                                        playerNames.add(player4Name);
                                        Collections.shuffle(playerNames);
                                    } else if (playerCount == 5) {
                                        playerNames.add(player1Name);
                                        playerNames.add(player2Name);
                                        playerNames.add(player3Name);
                                        playerNames.add(player4Name);
                                        playerNames.add(player5Name);
                                        Collections.shuffle(playerNames);
                                    }

                                    namesLayout.setVisibility(View.GONE);
                                    questionsLayout.setVisibility(View.VISIBLE);
                                    nameText.setText(playerNames.get(0));

                                }
                            });
                            // Stops here so that the shared screen switch after this block does
                            // not run before the callback has filled playerNames. With the list
                            // still empty, playerNames.get(0) would throw
                            // IndexOutOfBoundsException.
                            return;
                        } else {

                            // No stored object: the counter resets, the names are collected at
                            // once, and the shared tail below switches screens.
                            adCounter = 0;

                            if (playerNameInput1.getText().toString().equals("")) {
                                player1Name = "jugador 1";
                            } else {
                                player1Name = playerNameInput1.getText().toString();
                            }

                            if (playerNameInput2.getText().toString().equals("")) {
                                player2Name = "jugador 2";
                            } else {
                                player2Name = playerNameInput2.getText().toString();
                            }

                            if (playerNameInput3.getText().toString().equals("")) {
                                player3Name = "jugador 3";
                            } else {
                                player3Name = playerNameInput3.getText().toString();
                            }

                            if (playerNameInput4.getText().toString().equals("")) {
                                player4Name = "jugador 4";
                            } else {
                                player4Name = playerNameInput4.getText().toString();
                            }

                            if (playerNameInput5.getText().toString().equals("")) {
                                player5Name = "jugador 5";
                            } else {
                                player5Name = playerNameInput5.getText().toString();
                            }

                            if (playerCount == 2) {
                                playerNames.add(player1Name);
                                playerNames.add(player2Name);
                                Collections.shuffle(playerNames);
                            } else if (playerCount == 3) {
                                playerNames.add(player1Name);
                                playerNames.add(player2Name);
                                playerNames.add(player3Name);
                                Collections.shuffle(playerNames);
                            } else if (playerCount == 4) {
                                playerNames.add(player1Name);
                                playerNames.add(player2Name);
                                playerNames.add(player3Name);
                                playerNames.add(player4Name);
                                Collections.shuffle(playerNames);
                            } else if (playerCount == 5) {
                                playerNames.add(player1Name);
                                playerNames.add(player2Name);
                                playerNames.add(player3Name);
                                playerNames.add(player4Name);
                                playerNames.add(player5Name);
                                Collections.shuffle(playerNames);
                            }

                        }

                    }

                    // Shared tail of the counted branch and the no-object branch. It hides the
                    // names, shows the questions, and shows the first shuffled name, which is
                    // where nameIndex 0 points when next and back start stepping.
                    namesLayout.setVisibility(View.GONE);
                    questionsLayout.setVisibility(View.VISIBLE);
                    nameText.setText(playerNames.get(0));

                } else {

                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();

                        canShowToast = false;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000);
                    }
                }

            }
        });

        // All five boxes get the same watcher, and only afterTextChanged does anything. It
        // switches the left icon and the background between one style for non-empty text and
        // another for empty text, with no network check and no counting.
        playerNameInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    // setCompoundDrawablesWithIntrinsicBounds places the drawable on the left and
                    // passes null for the other three sides, so those sides are cleared on every
                    // change.
                    playerNameInput1.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.ic_person_black2), null, null, null);
                    playerNameInput1.setBackgroundResource(R.drawable.custom_input2);
                } else {
                    playerNameInput1.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.custom_person_icon), null, null, null);
                    playerNameInput1.setBackgroundResource(R.drawable.custom_input);
                }
            }
        });

        playerNameInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    playerNameInput2.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.ic_person_black2), null, null, null);
                    playerNameInput2.setBackgroundResource(R.drawable.custom_input2);
                } else {
                    playerNameInput2.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.custom_person_icon), null, null, null);
                    playerNameInput2.setBackgroundResource(R.drawable.custom_input);
                }
            }
        });

        playerNameInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    playerNameInput3.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.ic_person_black2), null, null, null);
                    playerNameInput3.setBackgroundResource(R.drawable.custom_input2);
                } else {
                    playerNameInput3.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.custom_person_icon), null, null, null);
                    playerNameInput3.setBackgroundResource(R.drawable.custom_input);
                }
            }
        });

        playerNameInput4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    playerNameInput4.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.ic_person_black2), null, null, null);
                    playerNameInput4.setBackgroundResource(R.drawable.custom_input2);
                } else {
                    playerNameInput4.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.custom_person_icon), null, null, null);
                    playerNameInput4.setBackgroundResource(R.drawable.custom_input);
                }
            }
        });

        playerNameInput5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    playerNameInput5.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.ic_person_black2), null, null, null);
                    playerNameInput5.setBackgroundResource(R.drawable.custom_input2);
                } else {
                    playerNameInput5.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.custom_person_icon), null, null, null);
                    playerNameInput5.setBackgroundResource(R.drawable.custom_input);
                }
            }
        });

        shareImage = findViewById(R.id.img_share);
        favoriteImage = findViewById(R.id.img_favorite);

        // Sets the icon for the first shuffled entry, which is the one shown outside favourites
        // mode. Only the flagged case changes the image here; an unflagged entry keeps the image
        // from the layout.
        if (questions.get(0).isFlag()) {
            favoriteImage.setImageResource(R.drawable.ic_faorite_red);
        }

        // Stays hidden until the last favourite is removed in favourites mode. At that point the
        // favourite handler swaps it in for the question panel.
        addQuestionsLayout.setVisibility(View.GONE);

        addQuestionsButton = findViewById(R.id.btn_addpreguntas);

        // Restarts this activity in plain questions mode. "solopreguntas" is "true" and
        // "favoritos" is not sent, so the new instance reads its default "false". Only the counter
        // travels in "key": incremented for the new instance in the counted branch, 0 after the
        // gated path.
        addQuestionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, findViewById(R.id.toast));

                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {

                    if (adCounter < 3) {
                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                        intent.putExtra("solopreguntas", "true");
                        intent.putExtra("key", adCounter + 1);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    } else {
                        if (interstitialAd != null) {
                            interstitialAd.c(MainActivity.this);
                            loadInterstitialAd();
                            adCounter = 0;

                            interstitialAd.b(new k() {

                                @Override
                                public void a() {

                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("solopreguntas", "true");
                                    intent.putExtra("key", adCounter);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            });

                        } else {
                            adCounter = 0;
                            Intent intent = new Intent(MainActivity.this, MainActivity.class);
                            intent.putExtra("solopreguntas", "true");
                            intent.putExtra("key", adCounter);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    }
                } else {

                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();

                        canShowToast = false;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000);
                    }
                }
            }
        });

        // Toggles the favourite flag. Outside favourites mode it flips the entry at questionIndex
        // in memory, in preferences and on the icon. In favourites mode it can only remove: it
        // clears the flag of the favourite on screen, located through currentIndex and the last
        // direction. It then either restarts the activity so the search starts over on the new
        // set, or, for the last favourite, switches to the add-questions panel.
        favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, findViewById(R.id.toast));

                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {

                    if (adCounter < 3) {
                        adCounter++;

                        if (!favoritesMode.equals("true")) { //favoritesMode es false

                            // The entry is saved under its number. A new TextEntry with the same
                            // text and number then replaces it at the same position, so later
                            // reads of .flag see the change and questionIndex still points at it.
                            // For example, unflagged entry 42 with favoriteCount 6 stores a count
                            // of 7 and StatusBool_42 = true.
                            if (!questions.get(questionIndex).flag) {
                                favoriteCount++;
                                SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                editor.putInt("numfavoritos", favoriteCount);
                                editor.putBoolean("StatusBool_" + questions.get(questionIndex).number, true);
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background. Later reads in this process, including a
                                // restarted instance, see the new values.
                                editor.apply();
                                questions.set(questionIndex, new TextEntry(questions.get(questionIndex).text, true, questions.get(questionIndex).number));
                                favoriteImage.setImageResource(R.drawable.ic_faorite_red);
                            } else {
                                SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                // Pre-decrement, so the stored value is the new count: a count of
                                // 7 stores 6.
                                editor.putInt("numfavoritos", --favoriteCount);
                                editor.putBoolean("StatusBool_" + questions.get(questionIndex).number, false);
                                editor.apply();
                                questions.set(questionIndex, new TextEntry(questions.get(questionIndex).text, false, questions.get(questionIndex).number));
                                favoriteImage.setImageResource(R.drawable.ic_baseline_favorite_24);

                            }

                        } else { //favoritesMode is true

                            // A count of 1 means the shown entry is the only favourite. Removing
                            // it leaves nothing to search, so the question panel is swapped for
                            // the add-questions panel instead of restarting. Next and Back move
                            // currentIndex only while favoriteCount is above 1. Here it is
                            // therefore still where the onCreate search left it, one past the
                            // shown favourite, hence currentIndex - 1.
                            if (favoriteCount == 1) {
                                addQuestionsLayout.setVisibility(View.VISIBLE);
                                questionsLayout.setVisibility(View.GONE);
                                SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                editor.putInt("numfavoritos", --favoriteCount);
                                editor.putBoolean("StatusBool_" + questions.get(currentIndex - 1).number, false);
                                editor.apply();

                            } else {

                                // After a forward step, the shown favourite is at currentIndex -
                                // 1. If that entry is not flagged, nothing is written. Otherwise
                                // the count and flag are saved, and the activity restarts in
                                // favourites mode with the current count in "key".
                                if (movingForward) {

                                    if (!questions.get(currentIndex - 1).flag) {
                                        return;
                                    } else {
                                        SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                        editor.putInt("numfavoritos", --favoriteCount);
                                        editor.putBoolean("StatusBool_" + questions.get(currentIndex - 1).number, false);
                                        editor.apply();
                                        // The new instance rereads flags and count from
                                        // preferences, shuffles again and searches from index 0,
                                        // so the removed entry no longer appears. The in-memory
                                        // list of this instance is left as it was.
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("solopreguntas", "true");
                                        intent.putExtra("favoritos", "true");
                                        intent.putExtra("key", adCounter);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    }

                                } else if (movingBackward) {

                                    // After a backward step, the shown favourite is at
                                    // currentIndex + 1, because the backward search decrements
                                    // after its match.
                                    if (!questions.get(currentIndex + 1).flag) {
                                        return;
                                    } else {
                                        SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                        editor.putInt("numfavoritos", --favoriteCount);
                                        editor.putBoolean("StatusBool_" + questions.get(currentIndex + 1).number, false);
                                        editor.apply();
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("solopreguntas", "true");
                                        intent.putExtra("favoritos", "true");
                                        intent.putExtra("key", adCounter);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    }
                                } else {
                                    // it's the first question

                                    if (!questions.get(currentIndex - 1).flag) {
                                        return;
                                    } else {
                                        // With neither direction set, no step has happened since
                                        // onCreate, whose forward search leaves the shown
                                        // favourite at currentIndex - 1.
                                        SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                        editor.putInt("numfavoritos", --favoriteCount);
                                        editor.putBoolean("StatusBool_" + questions.get(currentIndex - 1).number, false);
                                        editor.apply();
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("solopreguntas", "true");
                                        intent.putExtra("favoritos", "true");
                                        intent.putExtra("key", adCounter);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    }
                                }
                            }
                        }

                    } else {
                        // The same toggle, run inside the k callback. questionIndex, currentIndex
                        // and the direction flags are read when the callback fires, not when the
                        // button was pressed.
                        if (interstitialAd != null) {
                            interstitialAd.c(MainActivity.this);
                            loadInterstitialAd();
                            adCounter = 0;

                            interstitialAd.b(new k() {

                                @Override
                                public void a() {

                                    if (!favoritesMode.equals("true")) { //favoritesMode es false

                                        if (!questions.get(questionIndex).flag) {
                                            favoriteCount++;
                                            SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                            editor.putInt("numfavoritos", favoriteCount);
                                            editor.putBoolean("StatusBool_" + questions.get(questionIndex).number, true);
                                            editor.apply();
                                            questions.set(questionIndex, new TextEntry(questions.get(questionIndex).text, true, questions.get(questionIndex).number));
                                            favoriteImage.setImageResource(R.drawable.ic_faorite_red);
                                        } else {
                                            SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                            editor.putInt("numfavoritos", --favoriteCount);
                                            editor.putBoolean("StatusBool_" + questions.get(questionIndex).number, false);
                                            editor.apply();
                                            questions.set(questionIndex, new TextEntry(questions.get(questionIndex).text, false, questions.get(questionIndex).number));
                                            favoriteImage.setImageResource(R.drawable.ic_baseline_favorite_24);

                                        }

                                    } else { //favoritesMode is true

                                        if (favoriteCount == 1) {
                                            addQuestionsLayout.setVisibility(View.VISIBLE);
                                            questionsLayout.setVisibility(View.GONE);
                                            SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                            editor.putInt("numfavoritos", --favoriteCount);
                                            editor.putBoolean("StatusBool_" + questions.get(currentIndex - 1).number, false);
                                            editor.apply();

                                        } else {

                                            if (movingForward) {

                                                if (!questions.get(currentIndex - 1).flag) {
                                                    return;
                                                } else {
                                                    SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                                    editor.putInt("numfavoritos", --favoriteCount);
                                                    editor.putBoolean("StatusBool_" + questions.get(currentIndex - 1).number, false);
                                                    editor.apply();
                                                    // These restarts inside the callback carry no "key"
                                                    // extra. getInt then yields 0 in the new instance,
                                                    // the same value the counter was reset to before the
                                                    // callback was registered.
                                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                    intent.putExtra("solopreguntas", "true");
                                                    intent.putExtra("favoritos", "true");
                                                    startActivity(intent);
                                                    overridePendingTransition(0, 0);
                                                }

                                            } else if (movingBackward) {

                                                if (!questions.get(currentIndex + 1).flag) {
                                                    return;
                                                } else {
                                                    SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                                    editor.putInt("numfavoritos", --favoriteCount);
                                                    editor.putBoolean("StatusBool_" + questions.get(currentIndex + 1).number, false);
                                                    editor.apply();
                                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                    intent.putExtra("solopreguntas", "true");
                                                    intent.putExtra("favoritos", "true");
                                                    startActivity(intent);
                                                    overridePendingTransition(0, 0);
                                                }
                                            } else {
                                                // it's the first question

                                                if (!questions.get(currentIndex - 1).flag) {
                                                    return;
                                                } else {
                                                    SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                                    editor.putInt("numfavoritos", --favoriteCount);
                                                    editor.putBoolean("StatusBool_" + questions.get(currentIndex - 1).number, false);
                                                    editor.apply();
                                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                    intent.putExtra("solopreguntas", "true");
                                                    intent.putExtra("favoritos", "true");
                                                    startActivity(intent);
                                                    overridePendingTransition(0, 0);
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            return;
                        } else {

                            // No stored object: the counter resets and the toggle runs at once.
                            adCounter = 0;

                            if (!favoritesMode.equals("true")) { //favoritesMode es false

                                if (!questions.get(questionIndex).flag) {
                                    favoriteCount++;
                                    SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                    editor.putInt("numfavoritos", favoriteCount);
                                    editor.putBoolean("StatusBool_" + questions.get(questionIndex).number, true);
                                    editor.apply();
                                    questions.set(questionIndex, new TextEntry(questions.get(questionIndex).text, true, questions.get(questionIndex).number));
                                    favoriteImage.setImageResource(R.drawable.ic_faorite_red);
                                } else {
                                    SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                    editor.putInt("numfavoritos", --favoriteCount);
                                    editor.putBoolean("StatusBool_" + questions.get(questionIndex).number, false);
                                    editor.apply();
                                    questions.set(questionIndex, new TextEntry(questions.get(questionIndex).text, false, questions.get(questionIndex).number));
                                    favoriteImage.setImageResource(R.drawable.ic_baseline_favorite_24);

                                }

                            } else { //favoritesMode is true

                                // The same three favourites-mode cases as in the counted branch.
                                // Here the restarts do send the counter, which is 0 after the
                                // reset.
                                if (favoriteCount == 1) {
                                    addQuestionsLayout.setVisibility(View.VISIBLE);
                                    questionsLayout.setVisibility(View.GONE);
                                    SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                    editor.putInt("numfavoritos", --favoriteCount);
                                    editor.putBoolean("StatusBool_" + questions.get(currentIndex - 1).number, false);
                                    editor.apply();

                                } else {

                                    if (movingForward) {

                                        if (!questions.get(currentIndex - 1).flag) {
                                            return;
                                        } else {
                                            SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                            editor.putInt("numfavoritos", --favoriteCount);
                                            editor.putBoolean("StatusBool_" + questions.get(currentIndex - 1).number, false);
                                            editor.apply();
                                            Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                            intent.putExtra("solopreguntas", "true");
                                            intent.putExtra("favoritos", "true");
                                            intent.putExtra("key", adCounter);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                        }

                                    } else if (movingBackward) {

                                        if (!questions.get(currentIndex + 1).flag) {
                                            return;
                                        } else {
                                            SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                            editor.putInt("numfavoritos", --favoriteCount);
                                            editor.putBoolean("StatusBool_" + questions.get(currentIndex + 1).number, false);
                                            editor.apply();
                                            Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                            intent.putExtra("solopreguntas", "true");
                                            intent.putExtra("favoritos", "true");
                                            intent.putExtra("key", adCounter);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                        }
                                    } else {
                                        // it's the first question

                                        if (!questions.get(currentIndex - 1).flag) {
                                            return;
                                        } else {
                                            SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
                                            editor.putInt("numfavoritos", --favoriteCount);
                                            editor.putBoolean("StatusBool_" + questions.get(currentIndex - 1).number, false);
                                            editor.apply();
                                            Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                            intent.putExtra("solopreguntas", "true");
                                            intent.putExtra("favoritos", "true");
                                            intent.putExtra("key", adCounter);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {

                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();

                        canShowToast = false;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000);
                    }
                }

            }
        });


        // Works offline and is not counted. It sends the text currently in questionText as plain
        // text through the system chooser titled "Share App". In favourites mode that is the
        // favourite on screen, since every search updates questionText.
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, questionText.getText());

                startActivity(Intent.createChooser(sendIntent, "Share App"));

            }
        });

        // Favourites mode starts with the red icon because every entry it shows is flagged. The
        // search starts at currentIndex 0 and stops at the first flagged entry in shuffled order.
        // It needs at least one flagged entry in the list to stop inside it.
        if (favoritesMode.equals("true")) {
            favoriteImage.setImageResource(R.drawable.ic_faorite_red);
            //we need to find first favorite and set it as first question
            if (scanBackward) {
                while (scanBackward) {

                    // a favourite question is found
                    if (questions.get(currentIndex).isFlag()) {

                        scanBackward = false;
                        questionText.setText(questions.get(currentIndex).getText());

                        //set scanForward to false
                        scanForward = false;

                    }
                    currentIndex++;
                }

            } else {
                // we need to find first occurance of a favourite starting from first question

                while (!scanForward) {

                    // a favourite question is found
                    if (questions.get(currentIndex).isFlag()) {

                        scanForward = true;
                        questionText.setText(questions.get(currentIndex).getText());

                        //set scanBackward to true
                        scanBackward = true;

                    }
                    // The increment also runs after the match. The loop therefore ends with
                    // currentIndex one past the shown favourite and both search flags true, so the
                    // first Next uses the other loop.
                    currentIndex++;
                }

            }

        } else {

            // Outside favourites mode, the first shuffled entry is shown, matching questionIndex
            // 0.
            questionText.setText(questions.get(0).getText());

        }

        questionCard.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_transition));

        // Taken after the search, so in favourites mode it is one past the first favourite (4 for
        // a favourite at 3). In the other modes it stays 0, and those modes never read it.
        startIndex = currentIndex;

        // Chains the two Next halves on the card: when fadeInNextAnim ends, fadeOutNextAnim
        // starts. The text itself is swapped by the 500 ms timer in the Next handler, not by this
        // listener.
        fadeInNextAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                questionCard.startAnimation(fadeOutNextAnim);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // One Animation object runs on three views. When it ends, this listener starts
        // fadeInShowAnim on all three, so the share icon, the favourite icon and the name title
        // reappear together.
        fadeOutShowAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                shareImage.startAnimation(fadeInShowAnim);
                favoriteImage.startAnimation(fadeInShowAnim);
                nameTitleLayout.startAnimation(fadeInShowAnim);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Counts the press, locks input, starts the exit animations, swaps the content after 500
        // ms and unlocks 600 ms later. How the content moves depends on the mode: names,
        // favourites, or plain questions.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, findViewById(R.id.toast));

                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {

                    if (adCounter < 3) {
                        adCounter++;

                        // Cleared first, so onBackPressed ignores a back-key press for the whole
                        // transition.
                        canNavigate = false;

                        nextButton.startAnimation(arrowRightAnim);
                        questionCard.startAnimation(fadeInNextAnim);

                        // Only nextButton, shareImage and favoriteImage are disabled; backButton
                        // keeps taking presses during this transition.
                        nextButton.setEnabled(false);

                        shareImage.startAnimation(fadeOutShowAnim);
                        favoriteImage.startAnimation(fadeOutShowAnim);
                        nameTitleLayout.startAnimation(fadeOutShowAnim);

                        shareImage.setEnabled(false);
                        favoriteImage.setEnabled(false);

                        // The content is swapped 500 ms after the press, partway into the
                        // animations started above. A second timer lifts the lock 600 ms after the
                        // swap.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Set before the content moves, while favoriteImage is still
                                // disabled, so the favourite handler never sees a direction that
                                // does not match currentIndex.
                                movingForward = true;
                                movingBackward = false;

                                // Names mode: both indexes advance one step and wrap from their
                                // last position to 0. For example, with 3 players nameIndex 2 goes
                                // to 0, and with all 205 entries questionIndex 204 goes to 0. The
                                // pre-increment inside get moves the index and reads the new entry
                                // in one step.
                                if (onlyQuestionsMode.equals("false")) {

                                    //non removable mode

                                    if (nameIndex == playerNames.size() - 1) {
                                        nameIndex = 0;
                                        nameText.setText(playerNames.get(0));
                                    } else {
                                        nameText.setText(playerNames.get(++nameIndex));
                                    }

                                    if (questionIndex == questions.size() - 1) {
                                        questionIndex = 0;
                                        questionText.setText(questions.get(0).getText());
                                    } else {
                                        questionText.setText(questions.get(++questionIndex).getText());
                                    }

                                    // The icon is set from the entry just reached, because the
                                    // previous entry's state is still on screen.
                                    if (!(questions.get(questionIndex).flag)) {

                                        favoriteImage.setImageResource(R.drawable.ic_baseline_favorite_24);


                                    } else {

                                        favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                    }

                                } else {

                                    // With favoriteCount 1 or less nothing moves: the single
                                    // favourite stays on screen, and only the icons fade out and
                                    // back in.
                                    if (favoritesMode.equals("true")) {

                                        //removable mode
                                        if (favoriteCount > 1) {

                                            // currentIndex equals the list size when the last
                                            // forward search matched the final entry. The search
                                            // then resumes at startIndex - 1, the first favourite
                                            // found by onCreate, which matches at once.
                                            favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                            // Detect if we have an overflow issue here

                                            if (currentIndex == questions.size()) {
                                                //we need to go back

                                                currentIndex = startIndex - 1;

                                            }

                                            //check if this is a forward transition

                                            else {

                                                // Worked run, with favourites at positions 3, 10 and
                                                // 50. onCreate leaves currentIndex and startIndex at
                                                // 4. The first Next meets this condition, only sets
                                                // forwardWrapPending, and the search finds 10,
                                                // leaving currentIndex 11 and favoritesAhead 1. The
                                                // next Next meets none of the conditions, since a
                                                // forward search already leaves currentIndex one
                                                // past the shown entry, and finds 50, leaving 51 and
                                                // favoritesAhead 0.
                                                if (startIndex == currentIndex && !forwardWrapPending && !reverseWrapPending) {

                                                    forwardWrapPending = true;


                                                } else if (reverseWrapPending && !forwardWrapPending && !wrappedAround) {

                                                    // After a backward search, currentIndex is one below
                                                    // the shown entry, so adding 2 starts the forward
                                                    // search one above it. For example, 10 shown with
                                                    // currentIndex 9 gives 11, and the search moves on
                                                    // to the next favourite instead of finding 10 again.
                                                    currentIndex = currentIndex + 2;
                                                    reverseWrapPending = false;
                                                    forwardWrapPending = true;

                                                } else if (favoritesAhead == 0 || wrappedAround) {

                                                    // Restart from the top. Continuing the example, from
                                                    // 50 with favoritesAhead 0 the search begins at 0
                                                    // and finds 3 again. wrappedAround also leads here,
                                                    // so after Back has wrapped to the end, Next goes to
                                                    // the first favourite in list order.
                                                    wrappedAround=false;
                                                    currentIndex = 0;
                                                    reverseWrapPending = false;
                                                    forwardWrapPending = false;

                                                }

                                            }

                                            // Searches for the next favourite, starting at
                                            // currentIndex itself. Which of the two matching loops
                                            // runs depends only on the alternating search flags.
                                            // The loop stops only on a flagged entry, so it relies
                                            // on one existing at or after its start.
                                            if (scanBackward) {
                                                while (scanBackward) {

                                                    // a favourite question is found
                                                    if (questions.get(currentIndex).isFlag()) {

                                                        scanBackward = false;
                                                        questionText.setText(questions.get(currentIndex).getText());

                                                        //set scanForward to false
                                                        scanForward = false;

                                                    }

                                                    // favoritesAhead tells how many favourites are ahead of currentIndex
                                                    favoritesAhead = 0;
                                                    // favoritesAhead is recounted from the next position
                                                    // on every step. When the loop ends, it holds the
                                                    // number of flagged entries after the shown
                                                    // favourite: 1 in the example above, with 10 shown.
                                                    currentIndex++;

                                                    for (int i = currentIndex; i < questions.size(); i++) {
                                                        if (questions.get(i).flag) {
                                                            favoritesAhead++;
                                                        }
                                                    }
                                                }

                                            } else {

                                                // find the next favourite starting from currentIndex

                                                while (!scanForward) {

                                                    // a favourite question is found
                                                    if (questions.get(currentIndex).isFlag()) {

                                                        scanForward = true;
                                                        questionText.setText(questions.get(currentIndex).getText());

                                                        //set scanBackward to true
                                                        scanBackward = true;

                                                    }

                                                    // favoritesAhead tells how many favourites are ahead of currentIndex
                                                    favoritesAhead = 0;
                                                    // The same search as the loop above. On a match it
                                                    // sets both flags true instead of false, so the next
                                                    // search uses the other loop.
                                                    currentIndex++;

                                                    for (int i = currentIndex; i < questions.size(); i++) {
                                                        if (questions.get(i).flag) {
                                                            favoritesAhead++;
                                                        }
                                                    }
                                                }

                                            }
                                        }


                                    } else {

                                        // Plain mode: questionIndex alone advances with the same
                                        // wrap as in the names branch, and no name is shown or
                                        // moved.
                                        if (questionIndex == questions.size() - 1) {
                                            questionIndex = 0;
                                            questionText.setText(questions.get(0).getText());
                                        } else {
                                            questionText.setText(questions.get(++questionIndex).getText());
                                        }

                                        if (!(questions.get(questionIndex).flag)) {

                                            favoriteImage.setImageResource(R.drawable.ic_baseline_favorite_24);


                                        } else {

                                            favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                        }

                                    }

                                }

                                // Unlock 600 ms after the swap, about 1100 ms after the press.
                                // canNavigate is set true here too, so the back key works again
                                // only once the buttons are re-enabled.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        nextButton.setEnabled(true);
                                        shareImage.setEnabled(true);
                                        favoriteImage.setEnabled(true);
                                        canNavigate = true;

                                    }
                                }, 600);

                            }
                        }, 500);
                    } else {
                        // Gated path. The whole transition, lock included, starts only when the k
                        // callback fires. Until then the buttons stay enabled, and a further press
                        // runs the counted branch because adCounter is already 0.
                        if (interstitialAd != null) {
                            interstitialAd.c(MainActivity.this);
                            loadInterstitialAd();
                            adCounter = 0;

                            interstitialAd.b(new k() {

                                @Override
                                public void a() {

                                    canNavigate = false;
                                    nextButton.startAnimation(arrowRightAnim);
                                    questionCard.startAnimation(fadeInNextAnim);
                                    nextButton.setEnabled(false);
                                    shareImage.startAnimation(fadeOutShowAnim);
                                    favoriteImage.startAnimation(fadeOutShowAnim);
                                    nameTitleLayout.startAnimation(fadeOutShowAnim);
                                    shareImage.setEnabled(false);
                                    favoriteImage.setEnabled(false);

                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {

                                            movingForward = true;
                                            movingBackward = false;

                                            if (onlyQuestionsMode.equals("false")) {

                                                //non removable mode

                                                if (nameIndex == playerNames.size() - 1) {
                                                    nameIndex = 0;
                                                    nameText.setText(playerNames.get(0));
                                                } else {
                                                    nameText.setText(playerNames.get(++nameIndex));
                                                }

                                                if (questionIndex == questions.size() - 1) {
                                                    questionIndex = 0;
                                                    questionText.setText(questions.get(0).getText());
                                                } else {
                                                    questionText.setText(questions.get(++questionIndex).getText());
                                                }

                                                if (!(questions.get(questionIndex).flag)) {

                                                    favoriteImage.setImageResource(R.drawable.ic_baseline_favorite_24);


                                                } else {

                                                    favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                                }

                                            } else {

                                                // The same placement and search as the counted
                                                // branch, run from the callback, so currentIndex and
                                                // the flags are read when it fires.
                                                if (favoritesMode.equals("true")) {

                                                    //removable mode
                                                    if (favoriteCount > 1) {

                                                        favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                                        // Detect if we have an overflow issue here

                                                        if (currentIndex == questions.size()) {
                                                            //we need to go back

                                                            currentIndex = startIndex - 1;

                                                        }

                                                        //check if this is a forward transition

                                                        else {

                                                            if (startIndex == currentIndex && !forwardWrapPending && !reverseWrapPending) {

                                                                forwardWrapPending = true;


                                                            } else if (reverseWrapPending && !forwardWrapPending && !wrappedAround) {

                                                                currentIndex = currentIndex + 2;
                                                                reverseWrapPending = false;
                                                                forwardWrapPending = true;

                                                            } else if (favoritesAhead == 0 || wrappedAround) {

                                                                wrappedAround=false;

                                                                currentIndex = 0;
                                                                reverseWrapPending = false;
                                                                forwardWrapPending = false;

                                                            }

                                                        }

                                                        if (scanBackward) {
                                                            while (scanBackward) {

                                                                // a favourite question is found
                                                                if (questions.get(currentIndex).isFlag()) {

                                                                    scanBackward = false;
                                                                    questionText.setText(questions.get(currentIndex).getText());

                                                                    //set scanForward to false
                                                                    scanForward = false;

                                                                }

                                                                // favoritesAhead tells how many favourites are ahead of currentIndex
                                                                favoritesAhead = 0;
                                                                currentIndex++;

                                                                for (int i = currentIndex; i < questions.size(); i++) {
                                                                    if (questions.get(i).flag) {
                                                                        favoritesAhead++;
                                                                    }
                                                                }
                                                            }

                                                        } else {

                                                            // find the next favourite starting from currentIndex

                                                            while (!scanForward) {

                                                                // a favourite question is found
                                                                if (questions.get(currentIndex).isFlag()) {

                                                                    scanForward = true;
                                                                    questionText.setText(questions.get(currentIndex).getText());

                                                                    //set scanBackward to true
                                                                    scanBackward = true;

                                                                }

                                                                // favoritesAhead tells how many favourites are ahead of currentIndex
                                                                favoritesAhead = 0;
                                                                currentIndex++;

                                                                for (int i = currentIndex; i < questions.size(); i++) {
                                                                    if (questions.get(i).flag) {
                                                                        favoritesAhead++;
                                                                    }
                                                                }
                                                            }

                                                        }
                                                    }


                                                } else {

                                                    if (questionIndex == questions.size() - 1) {
                                                        questionIndex = 0;
                                                        questionText.setText(questions.get(0).getText());
                                                    } else {
                                                        questionText.setText(questions.get(++questionIndex).getText());
                                                    }

                                                    if (!(questions.get(questionIndex).flag)) {

                                                        favoriteImage.setImageResource(R.drawable.ic_baseline_favorite_24);


                                                    } else {

                                                        favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                                    }

                                                }
                                            }

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    nextButton.setEnabled(true);
                                                    shareImage.setEnabled(true);
                                                    favoriteImage.setEnabled(true);
                                                    canNavigate=true;

                                                }
                                            }, 600);

                                        }
                                    }, 500);
                                }
                            });
                            return;
                        } else {

                            // No stored object: identical to the counted branch except that the
                            // counter is reset instead of incremented, and the transition starts
                            // at once.
                            adCounter = 0;
                            canNavigate = false;
                            nextButton.startAnimation(arrowRightAnim);
                            questionCard.startAnimation(fadeInNextAnim);
                            nextButton.setEnabled(false);
                            shareImage.startAnimation(fadeOutShowAnim);
                            favoriteImage.startAnimation(fadeOutShowAnim);
                            nameTitleLayout.startAnimation(fadeOutShowAnim);
                            shareImage.setEnabled(false);
                            favoriteImage.setEnabled(false);

                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    movingForward = true;
                                    movingBackward = false;

                                    if (onlyQuestionsMode.equals("false")) {

                                        //non removable mode

                                        if (nameIndex == playerNames.size() - 1) {
                                            nameIndex = 0;
                                            nameText.setText(playerNames.get(0));
                                        } else {
                                            nameText.setText(playerNames.get(++nameIndex));
                                        }

                                        if (questionIndex == questions.size() - 1) {
                                            questionIndex = 0;
                                            questionText.setText(questions.get(0).getText());
                                        } else {
                                            questionText.setText(questions.get(++questionIndex).getText());
                                        }

                                        if (!(questions.get(questionIndex).flag)) {

                                            favoriteImage.setImageResource(R.drawable.ic_baseline_favorite_24);


                                        } else {

                                            favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                        }

                                    } else {

                                        if (favoritesMode.equals("true")) {

                                            //removable mode
                                            if (favoriteCount > 1) {

                                                favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                                // Detect if we have an overflow issue here

                                                if (currentIndex == questions.size()) {
                                                    //we need to go back

                                                    currentIndex = startIndex - 1;

                                                }

                                                //check if this is a forward transition

                                                else {

                                                    if (startIndex == currentIndex && !forwardWrapPending && !reverseWrapPending) {

                                                        forwardWrapPending = true;


                                                    } else if (reverseWrapPending && !forwardWrapPending && !wrappedAround) {

                                                        currentIndex = currentIndex + 2;
                                                        reverseWrapPending = false;
                                                        forwardWrapPending = true;

                                                    } else if (favoritesAhead == 0 || wrappedAround) {

                                                        wrappedAround=false;

                                                        currentIndex = 0;
                                                        reverseWrapPending = false;
                                                        forwardWrapPending = false;

                                                    }

                                                }

                                                if (scanBackward) {
                                                    while (scanBackward) {

                                                        // a favourite question is found
                                                        if (questions.get(currentIndex).isFlag()) {

                                                            scanBackward = false;
                                                            questionText.setText(questions.get(currentIndex).getText());

                                                            //set scanForward to false
                                                            scanForward = false;

                                                        }

                                                        // favoritesAhead tells how many favourites are ahead of currentIndex
                                                        favoritesAhead = 0;
                                                        currentIndex++;

                                                        for (int i = currentIndex; i < questions.size(); i++) {
                                                            if (questions.get(i).flag) {
                                                                favoritesAhead++;
                                                            }
                                                        }
                                                    }

                                                } else {

                                                    // find the next favourite starting from currentIndex

                                                    while (!scanForward) {

                                                        // a favourite question is found
                                                        if (questions.get(currentIndex).isFlag()) {

                                                            scanForward = true;
                                                            questionText.setText(questions.get(currentIndex).getText());

                                                            //set scanBackward to true
                                                            scanBackward = true;

                                                        }

                                                        // favoritesAhead tells how many favourites are ahead of currentIndex
                                                        favoritesAhead = 0;
                                                        currentIndex++;

                                                        for (int i = currentIndex; i < questions.size(); i++) {
                                                            if (questions.get(i).flag) {
                                                                favoritesAhead++;
                                                            }
                                                        }
                                                    }

                                                }
                                            }


                                        } else {

                                            if (questionIndex == questions.size() - 1) {
                                                questionIndex = 0;
                                                questionText.setText(questions.get(0).getText());
                                            } else {
                                                questionText.setText(questions.get(++questionIndex).getText());
                                            }

                                            if (!(questions.get(questionIndex).flag)) {

                                                favoriteImage.setImageResource(R.drawable.ic_baseline_favorite_24);


                                            } else {

                                                favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                            }

                                        }

                                    }

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            nextButton.setEnabled(true);
                                            shareImage.setEnabled(true);
                                            favoriteImage.setEnabled(true);
                                            canNavigate = true;
                                        }
                                    }, 600);

                                }
                            }, 500);
                        }
                    }
                } else {

                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();

                        canShowToast = false;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000);
                    }
                }
            }
        });

        // The same chaining for Back: when fadeInBackAnim ends on the card, fadeOutBackAnim
        // starts. Back's content swap is timed separately at 500 ms.
        fadeInBackAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                questionCard.startAnimation(fadeOutBackAnim);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Mirror image of Next: the same counting, locking, 500 ms swap and 600 ms unlock, but
        // stepping toward lower positions and disabling backButton instead of nextButton. In
        // favourites mode it has its own wrap rules, and its search runs downward without updating
        // favoritesAhead.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, findViewById(R.id.toast));

                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {

                    if (adCounter < 3) {
                        adCounter++;

                        canNavigate = false;

                        backButton.startAnimation(arrowLeftAnim);
                        questionCard.startAnimation(fadeInBackAnim);
                        backButton.setEnabled(false);
                        shareImage.startAnimation(fadeOutShowAnim);
                        favoriteImage.startAnimation(fadeOutShowAnim);
                        nameTitleLayout.startAnimation(fadeOutShowAnim);
                        shareImage.setEnabled(false);
                        favoriteImage.setEnabled(false);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Both flags are set, so after any step exactly one of them is
                                // true.
                                movingForward = false;
                                movingBackward = true;

                                if (onlyQuestionsMode.equals("false")) {

                                    // Names mode wraps from 0 to the last position. For example,
                                    // with 4 players nameIndex 0 goes to 3, and questionIndex 0
                                    // goes to 204. The name and the question always move together
                                    // in this branch.
                                    if (nameIndex == 0) {
                                        nameIndex = playerNames.size() - 1;
                                        nameText.setText(playerNames.get(nameIndex));
                                    } else {
                                        nameText.setText(playerNames.get(--nameIndex));
                                    }


                                    if (questionIndex == 0) {
                                        questionIndex = questions.size() - 1;
                                        questionText.setText(questions.get(questionIndex).getText());
                                    } else {
                                        questionText.setText(questions.get(--questionIndex).getText());
                                    }

                                    if (!(questions.get(questionIndex).flag)) {

                                        favoriteImage.setImageResource(R.drawable.ic_baseline_favorite_24);


                                    } else {

                                        favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                    }

                                } else {

                                    if (favoritesMode.equals("true")) {

                                        //removable mode
                                        if (favoriteCount > 1) {

                                            // Before the search, currentIndex is placed according
                                            // to three cases. Equal to startIndex means the first
                                            // favourite in list order is on screen after a forward
                                            // search. Back then wraps to the last entry and
                                            // searches down from there, setting both
                                            // reverseWrapPending and wrappedAround.
                                            favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                            // Detect if we have an overflow issue here

                                            if (startIndex == currentIndex) {
                                                // wrap to the end of the list
                                                currentIndex = questions.size() - 1;
                                                reverseWrapPending = true;
                                                wrappedAround = true;

                                            } else if (currentIndex == startIndex - 2) {
                                                // startIndex - 2 is where a backward search leaves
                                                // currentIndex after finding the first favourite,
                                                // for example 2 for startIndex 4. Pressing Back
                                                // again therefore also wraps to the end, and only
                                                // wrappedAround is set on this path.
                                                currentIndex = questions.size() - 1;
                                                wrappedAround = true;

                                            }

                                            else {

                                                // First Back after forward steps. The forward search
                                                // left currentIndex one above the shown entry, so
                                                // subtracting 2 starts the downward search one below
                                                // it: with 10 shown, currentIndex 11 becomes 9. The
                                                // flags then record a backward search for the next
                                                // Next.
                                                if (forwardWrapPending && currentIndex > startIndex && !reverseWrapPending && !wrappedAround) {
                                                    currentIndex = currentIndex - 2;
                                                    reverseWrapPending = true;
                                                    forwardWrapPending = false;

                                                } else if (wrappedAround) {

                                                    // A Back after a wrap only clears wrappedAround,
                                                    // because currentIndex already sits one below the
                                                    // shown entry. For the same reason, any other Back
                                                    // after a backward search falls through with no
                                                    // change.
                                                    wrappedAround = false;

                                                }

                                            }

                                            // Worked run, with favourites at 3, 10 and 50,
                                            // startIndex 4, and 10 shown. currentIndex 11 becomes
                                            // 9, and the search stops at 3, leaving 2. Back again:
                                            // 2 equals startIndex - 2, so the search restarts at
                                            // 204 and finds 50, leaving 49. The loop stops only on
                                            // a flagged entry, so it needs one at or below its
                                            // start.
                                            if (scanBackward) {

                                                while (scanBackward) {

                                                    // a favourite question is found
                                                    if (questions.get(currentIndex).isFlag()) {

                                                        scanBackward = false;
                                                        questionText.setText(questions.get(currentIndex).getText());

                                                        //set scanForward to false
                                                        scanForward = false;

                                                    }

                                                    // Decremented after the match too. This is why the
                                                    // shown entry ends at currentIndex + 1 and the
                                                    // favourite handler adds 1 after a backward step.
                                                    currentIndex--;
                                                }

                                            } else {

                                                // find the previous favourite starting from currentIndex

                                                while (!scanForward) {

                                                    // a favourite question is found
                                                    if (questions.get(currentIndex).isFlag()) {

                                                        scanForward = true;
                                                        questionText.setText(questions.get(currentIndex).getText());

                                                        //set scanBackward to true
                                                        scanBackward = true;

                                                    }

                                                    currentIndex--;
                                                }

                                            }

                                        }

                                    } else {
                                        //non removable

                                        if (questionIndex == 0) {
                                            // Plain mode: 0 wraps to the last position (204 with
                                            // the full list), and the icon follows the entry
                                            // reached.
                                            questionIndex = questions.size() - 1;
                                            questionText.setText(questions.get(questionIndex).getText());
                                        } else {
                                            questionText.setText(questions.get(--questionIndex).getText());
                                        }

                                        if (!(questions.get(questionIndex).flag)) {

                                            favoriteImage.setImageResource(R.drawable.ic_baseline_favorite_24);


                                        } else {

                                            favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                        }

                                    }
                                }

                                // Unlocks as Next does, but re-enables backButton, the one
                                // disabled for this transition.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        backButton.setEnabled(true);
                                        shareImage.setEnabled(true);
                                        favoriteImage.setEnabled(true);
                                        canNavigate = true;


                                    }
                                }, 600);

                            }
                        }, 500);
                    } else {
                        // Gated path: as with Next, the whole transition, lock included, waits for
                        // the k callback, so the buttons stay enabled until it fires.
                        if (interstitialAd != null) {
                            interstitialAd.c(MainActivity.this);
                            loadInterstitialAd();
                            adCounter = 0;

                            interstitialAd.b(new k() {

                                @Override
                                public void a() {
                                    canNavigate = false;
                                    backButton.startAnimation(arrowLeftAnim);
                                    questionCard.startAnimation(fadeInBackAnim);
                                    backButton.setEnabled(false);
                                    shareImage.startAnimation(fadeOutShowAnim);
                                    favoriteImage.startAnimation(fadeOutShowAnim);
                                    nameTitleLayout.startAnimation(fadeOutShowAnim);
                                    shareImage.setEnabled(false);
                                    favoriteImage.setEnabled(false);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            movingForward = false;
                                            movingBackward = true;

                                            if (onlyQuestionsMode.equals("false")) {

                                                if (nameIndex == 0) {
                                                    nameIndex = playerNames.size() - 1;
                                                    nameText.setText(playerNames.get(nameIndex));
                                                } else {
                                                    nameText.setText(playerNames.get(--nameIndex));
                                                }


                                                if (questionIndex == 0) {
                                                    questionIndex = questions.size() - 1;
                                                    questionText.setText(questions.get(questionIndex).getText());
                                                } else {
                                                    questionText.setText(questions.get(--questionIndex).getText());
                                                }

                                                if (!(questions.get(questionIndex).flag)) {

                                                    favoriteImage.setImageResource(R.drawable.ic_baseline_favorite_24);


                                                } else {

                                                    favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                                }

                                            } else {

                                                // The same three placement cases and downward search
                                                // as the counted branch, read at the time the
                                                // callback fires.
                                                if (favoritesMode.equals("true")) {

                                                    //removable mode
                                                    if (favoriteCount > 1) {

                                                        favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                                        // Detect if we have an overflow issue here

                                                        if (startIndex == currentIndex) {
                                                            // wrap to the end of the list
                                                            currentIndex = questions.size() - 1;
                                                            reverseWrapPending = true;
                                                            wrappedAround = true;

                                                        } else if (currentIndex == startIndex - 2) {
                                                            currentIndex = questions.size() - 1;
                                                            wrappedAround = true;

                                                        }

                                                        else {

                                                            if (forwardWrapPending && currentIndex > startIndex && !reverseWrapPending && !wrappedAround) {
                                                                currentIndex = currentIndex - 2;
                                                                reverseWrapPending = true;
                                                                forwardWrapPending = false;

                                                            } else if (wrappedAround) {

                                                                wrappedAround = false;

                                                            }

                                                        }

                                                        if (scanBackward) {

                                                            while (scanBackward) {

                                                                // a favourite question is found
                                                                if (questions.get(currentIndex).isFlag()) {

                                                                    scanBackward = false;
                                                                    questionText.setText(questions.get(currentIndex).getText());

                                                                    //set scanForward to false
                                                                    scanForward = false;

                                                                }

                                                                currentIndex--;
                                                            }

                                                        } else {

                                                            // find the previous favourite starting from currentIndex

                                                            while (!scanForward) {

                                                                // a favourite question is found
                                                                if (questions.get(currentIndex).isFlag()) {

                                                                    scanForward = true;
                                                                    questionText.setText(questions.get(currentIndex).getText());

                                                                    //set scanBackward to true
                                                                    scanBackward = true;

                                                                }

                                                                currentIndex--;
                                                            }

                                                        }

                                                    }

                                                } else {
                                                    //non removable

                                                    if (questionIndex == 0) {
                                                        questionIndex = questions.size() - 1;
                                                        questionText.setText(questions.get(questionIndex).getText());
                                                    } else {
                                                        questionText.setText(questions.get(--questionIndex).getText());
                                                    }

                                                    if (!(questions.get(questionIndex).flag)) {

                                                        favoriteImage.setImageResource(R.drawable.ic_baseline_favorite_24);


                                                    } else {

                                                        favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                                    }

                                                }
                                            }

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    backButton.setEnabled(true);
                                                    shareImage.setEnabled(true);
                                                    favoriteImage.setEnabled(true);
                                                    canNavigate = true;
                                                }
                                            }, 600);

                                        }
                                    }, 500);
                                }
                            });
                            return;
                        } else {

                            // No stored object: the same transition as the counted branch, run at
                            // once after the counter reset.
                            adCounter = 0;
                            canNavigate = false;
                            backButton.startAnimation(arrowLeftAnim);
                            questionCard.startAnimation(fadeInBackAnim);
                            backButton.setEnabled(false);
                            shareImage.startAnimation(fadeOutShowAnim);
                            favoriteImage.startAnimation(fadeOutShowAnim);
                            nameTitleLayout.startAnimation(fadeOutShowAnim);
                            shareImage.setEnabled(false);
                            favoriteImage.setEnabled(false);

                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    movingForward = false;
                                    movingBackward = true;

                                    if (onlyQuestionsMode.equals("false")) {

                                        if (nameIndex == 0) {
                                            nameIndex = playerNames.size() - 1;
                                            nameText.setText(playerNames.get(nameIndex));
                                        } else {
                                            nameText.setText(playerNames.get(--nameIndex));
                                        }


                                        if (questionIndex == 0) {
                                            questionIndex = questions.size() - 1;
                                            questionText.setText(questions.get(questionIndex).getText());
                                        } else {
                                            questionText.setText(questions.get(--questionIndex).getText());
                                        }

                                        if (!(questions.get(questionIndex).flag)) {

                                            favoriteImage.setImageResource(R.drawable.ic_baseline_favorite_24);


                                        } else {

                                            favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                        }

                                    } else {

                                        if (favoritesMode.equals("true")) {

                                            //removable mode
                                            if (favoriteCount > 1) {

                                                favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                                // Detect if we have an overflow issue here

                                                if (startIndex == currentIndex) {
                                                    // wrap to the end of the list
                                                    currentIndex = questions.size() - 1;
                                                    reverseWrapPending = true;
                                                    wrappedAround = true;

                                                } else if (currentIndex == startIndex - 2) {
                                                    currentIndex = questions.size() - 1;
                                                    wrappedAround = true;

                                                }

                                                else {

                                                    if (forwardWrapPending && currentIndex > startIndex && !reverseWrapPending && !wrappedAround) {
                                                        currentIndex = currentIndex - 2;
                                                        reverseWrapPending = true;
                                                        forwardWrapPending = false;

                                                    } else if (wrappedAround) {

                                                        wrappedAround = false;

                                                    }

                                                }

                                                if (scanBackward) {

                                                    while (scanBackward) {

                                                        // a favourite question is found
                                                        if (questions.get(currentIndex).isFlag()) {

                                                            scanBackward = false;
                                                            questionText.setText(questions.get(currentIndex).getText());

                                                            //set scanForward to false
                                                            scanForward = false;

                                                        }

                                                        currentIndex--;
                                                    }

                                                } else {

                                                    // find the previous favourite starting from currentIndex

                                                    while (!scanForward) {

                                                        // a favourite question is found
                                                        if (questions.get(currentIndex).isFlag()) {

                                                            scanForward = true;
                                                            questionText.setText(questions.get(currentIndex).getText());

                                                            //set scanBackward to true
                                                            scanBackward = true;

                                                        }

                                                        currentIndex--;
                                                    }

                                                }

                                            }

                                        } else {
                                            //non removable

                                            if (questionIndex == 0) {
                                                questionIndex = questions.size() - 1;
                                                questionText.setText(questions.get(questionIndex).getText());
                                            } else {
                                                questionText.setText(questions.get(--questionIndex).getText());
                                            }

                                            if (!(questions.get(questionIndex).flag)) {

                                                favoriteImage.setImageResource(R.drawable.ic_baseline_favorite_24);


                                            } else {

                                                favoriteImage.setImageResource(R.drawable.ic_faorite_red);

                                            }

                                        }
                                    }

                                    // Unlock for the no-object path, re-enabling backButton
                                    // together with the share and favourite icons.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            backButton.setEnabled(true);
                                            shareImage.setEnabled(true);
                                            favoriteImage.setEnabled(true);
                                            canNavigate = true;

                                        }
                                    }, 600);

                                }
                            }, 500);
                        }
                    }
                } else {

                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();

                        canShowToast = false;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000);
                    }
                }
            }
        });
    }
}
