/*
 * Exercises the question screen in its three modes, each reached from home by its button:
 * questions only, the names round and favourites. An arrow swaps the card 500 ms after the click,
 * and a back press in between is dropped, so the helpers idle after each arrow before reading the
 * card. Favourites are stored as "StatusBool_n" flags plus a "numfavoritos" count in the shared
 * preferences. flag() writes these directly, and the heart toggles them. The counted-action
 * interstitial and the throttled offline toast are checked here too.
 */
package com.prinefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    /**
     * 1500 ms covers the 500 ms card delay and, when the arrow is the fourth counted action, the
     * interstitial callbacks that run before the card changes.
     */
    private static void next(MainActivity main) {
        click(main, R.id.btn_next);
        idle(1500);
    }

    private static void back(MainActivity main) {
        click(main, R.id.btn_back);
        idle(1500);
    }

    /**
     * Identifies the heart by the drawable resource id its image was created from.
     */
    private static int heart(MainActivity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.img_favorite)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The count is the number of arguments, so flag(7, 70, 170) stores 3; a repeated number would
     * be counted twice.
     */
    private void flag(int... numbers) {
        for (int n : numbers) {
            prefs().edit().putBoolean("StatusBool_" + n, true).commit();
        }
        prefs().edit().putInt("numfavoritos", numbers.length).commit();
    }

    @Test
    public void questionsOnlyShowsAll205ShuffledAndWrapsAtBothEnds() {
        MainActivity main = fromHome(R.id.btn_play);
        assertEquals(View.GONE, main.findViewById(R.id.linear_nombres).getVisibility());
        String first = text(main, R.id.txt_pregunta);
        Set<String> seen = new HashSet<>();
        // 205 arrow presses return to the first card, and 205 distinct texts along the way show
        // that each question appeared once.
        for (int i = 0; i < 205; i++) {
            seen.add(text(main, R.id.txt_pregunta));
            next(main);
        }
        assertEquals(205, seen.size());
        assertEquals(first, text(main, R.id.txt_pregunta));

        // Back from the first card wraps to the last, a different question, and next from there
        // comes back to the first.
        back(main);
        String last = text(main, R.id.txt_pregunta);
        assertNotEquals(first, last);
        next(main);
        assertEquals(first, text(main, R.id.txt_pregunta));
    }

    @Test
    public void cardChangesOnly500MsAfterTheArrowAndBackIsDroppedMeanwhile() {
        MainActivity main = fromHome(R.id.btn_play);
        String first = text(main, R.id.txt_pregunta);
        click(main, R.id.btn_next);
        // At 499 ms the old card is still shown and the back press is ignored; at exactly 500 ms
        // the card has changed.
        idle(499);
        assertEquals(first, text(main, R.id.txt_pregunta));
        main.onBackPressed();
        assertNull(started(main));
        idle(1);
        assertNotEquals(first, text(main, R.id.txt_pregunta));

        // Once the card has settled, back reaches home with 3: 1 on entry, 2 after the arrow and 3
        // for the back press itself.
        idle(600);
        main.onBackPressed();
        Intent home = started(main);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(3, home.getIntExtra("key", -1));
    }

    @Test
    public void namesRoundAddsUpToFiveBoxesAndMovesNamesWithQuestions() {
        MainActivity main = fromHome(R.id.btn_multiplayer);
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_nombres).getVisibility());
        // The names panel comes first and hides the question cards; extra boxes start gone, as
        // caja_3 shows.
        assertEquals(View.GONE, main.findViewById(R.id.preguntas).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.caja_3).getVisibility());
        EditText box1 = main.findViewById(R.id.caja_1);
        box1.setText("Ana");
        // The box background follows its content: custom_input2 with text, custom_input once
        // emptied.
        assertEquals(R.drawable.custom_input2, shadowOf(box1.getBackground()).getCreatedFromResId());
        box1.setText("");
        assertEquals(R.drawable.custom_input, shadowOf(box1.getBackground()).getCreatedFromResId());
        box1.setText("Ana");

        // Each add reveals one more box, and idle(0) lets its posted work run; four adds from the
        // first box give five boxes, matching playerCount.
        for (int i = 0; i < 4; i++) {
            click(main, R.id.btn_addnombre);
            idle(0);
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.caja_5).getVisibility());
        assertEquals(5, main.playerCount);

        click(main, R.id.btn_playnombres);
        assertEquals(View.GONE, main.findViewById(R.id.linear_nombres).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.preguntas).getVisibility());
        List<String> names = new ArrayList<>();
        List<String> questions = new ArrayList<>();
        // Six cards with five players: every name appears, the sixth repeats the first and all six
        // questions differ.
        for (int i = 0; i < 6; i++) {
            names.add(text(main, R.id.txt_nombre));
            questions.add(text(main, R.id.txt_pregunta));
            next(main);
        }
        assertEquals(Set.of("Ana", "jugador 2", "jugador 3", "jugador 4", "jugador 5"), new HashSet<>(names));
        assertEquals(names.get(0), names.get(5));
        assertEquals(6, new HashSet<>(questions).size());

        // After six arrows the screen is on card index 6, so one back returns to index 5 with its
        // name and question.
        back(main);
        assertEquals(names.get(5), text(main, R.id.txt_nombre));
        assertEquals(questions.get(5), text(main, R.id.txt_pregunta));
        // Six more backs reach index -1; names cycle every five players, so the name shown is the
        // one at index 4.
        for (int i = 0; i < 6; i++) {
            back(main);
        }
        assertEquals(names.get(4), text(main, R.id.txt_nombre));
    }

    @Test
    public void heartTogglesTheShownQuestionsFlagAndCount() {
        MainActivity main = fromHome(R.id.btn_play);
        // shownNumber reads n from the "n." prefix, so the flag key here is "StatusBool_" + n.
        int shown = shownNumber(main);
        click(main, R.id.img_favorite);
        assertTrue(prefs().getBoolean("StatusBool_" + shown, false));
        assertEquals(1, prefs().getInt("numfavoritos", 0));
        assertEquals(R.drawable.ic_faorite_red, heart(main));

        // The heart follows the card: plain on the next card, red again after returning to the
        // flagged one.
        next(main);
        assertEquals(R.drawable.ic_baseline_favorite_24, heart(main));
        back(main);
        assertEquals(shown, shownNumber(main));
        assertEquals(R.drawable.ic_faorite_red, heart(main));

        // A second click clears the flag and brings the count back to 0.
        click(main, R.id.img_favorite);
        idle(1100);
        assertFalse(prefs().getBoolean("StatusBool_" + shown, true));
        assertEquals(0, prefs().getInt("numfavoritos", -1));
        assertEquals(R.drawable.ic_baseline_favorite_24, heart(main));
    }

    @Test
    public void favouritesModeShowsOnlyFlaggedQuestionsAndWraps() {
        flag(7, 70, 170);
        MainActivity main = fromHome(R.id.btn_favoritos);
        // Favourites mode opens on a flagged question, so the heart starts red.
        assertEquals(R.drawable.ic_faorite_red, heart(main));
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            order.add(shownNumber(main));
            next(main);
        }
        // The three flagged numbers each appear once in the first three cards, and the fourth card
        // wraps to the first.
        assertEquals(Set.of(7, 70, 170), new HashSet<>(order.subList(0, 3)));
        assertEquals(order.get(0), order.get(3));

        // A fresh favourites screen is opened so that back starts from its first card and wraps to
        // another flagged number.
        main = fromHome(R.id.btn_favoritos);
        int first = shownNumber(main);
        back(main);
        int last = shownNumber(main);
        assertNotEquals(first, last);
        assertTrue(Set.of(7, 70, 170).contains(last));
        next(main);
        assertEquals(first, shownNumber(main));
    }

    @Test
    public void removingFavouritesRestartsAndTheLastShowsTheAddQuestionsPanel() {
        flag(7, 70);
        MainActivity main = fromHome(R.id.btn_favoritos);
        next(main);
        int removed = shownNumber(main);
        // Unflagging in favourites mode restarts the screen: the count drops to 1 and a new
        // activity is started, which follow() opens.
        click(main, R.id.img_favorite);
        assertFalse(prefs().getBoolean("StatusBool_" + removed, true));
        assertEquals(1, prefs().getInt("numfavoritos", -1));

        main = follow(main);
        int left = shownNumber(main);
        // Only the other flagged number, 7 or 70, is left to show.
        assertEquals(removed == 7 ? 70 : 7, left);
        click(main, R.id.img_favorite);
        idle(0);
        assertFalse(prefs().getBoolean("StatusBool_" + left, true));
        assertEquals(0, prefs().getInt("numfavoritos", -1));
        // Removing the last favourite hides the cards and shows the add-questions panel; idle(0)
        // lets that switch run.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearaddquestions).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.preguntas).getVisibility());

        // The panel's button leads to questions-only mode, with no favourites extra.
        click(main, R.id.btn_addpreguntas);
        Intent questions = started(main);
        assertEquals("true", questions.getStringExtra("solopreguntas"));
        assertNull(questions.getStringExtra("favoritos"));
    }

    @Test
    public void shareSendsTheCardText() {
        MainActivity main = fromHome(R.id.btn_play);
        click(main, R.id.img_share);
        Intent send = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent's text equals the card's text exactly.
        assertEquals(text(main, R.id.txt_pregunta), send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void bannerRowAppearsWhenTheBannerLoads() {
        MainActivity main = fromHome(R.id.btn_play);
        // Once the screen is opened and the looper idled, the banner, its label and its card are
        // all expected to be visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView0).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtad).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.carad).getVisibility());
    }

    @Test
    public void fourthCountedActionRunsInTheInterstitialCallback() {
        MainActivity main = fromHome(R.id.btn_play);
        next(main);
        next(main);
        // Entry counts 1 and the two arrows make 3, so the next arrow is the fourth.
        assertEquals(3, main.adCounter);
        String shown = text(main, R.id.txt_pregunta);
        click(main, R.id.btn_next);
        // The fourth arrow leaves the card unchanged until the interstitial's callbacks run; after
        // the idle the counter is 0 and the card has moved.
        assertEquals(shown, text(main, R.id.txt_pregunta));
        idle(1500);
        assertEquals(0, main.adCounter);
        assertNotEquals(shown, text(main, R.id.txt_pregunta));

        // Without an interstitial a fourth action runs at once: back goes home straight away,
        // carrying 0.
        main.adCounter = 3;
        main.interstitialAd = null;
        main.onBackPressed();
        assertEquals(0, started(main).getIntExtra("key", -1));
    }

    @Test
    public void offlineArrowsOnlyShowTheThrottledToast() {
        MainActivity main = fromHome(R.id.btn_play);
        offline();
        String shown = text(main, R.id.txt_pregunta);
        // Offline, both arrows only toast; the back click falls within 2000 ms of the first toast,
        // so only one toast is shown and the card stays.
        click(main, R.id.btn_next);
        click(main, R.id.btn_back);
        idle(1100);
        assertEquals(shown, text(main, R.id.txt_pregunta));
        assertEquals(1, ShadowToast.shownToastCount());
        // 1100 + 900 = 2000 ms after the first toast, so the back press shows a second toast and
        // still starts nothing.
        idle(900);
        main.onBackPressed();
        assertNull(started(main));
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
