/*
 * Tests the star on phrase rows and the favourites screen, reading back from the same
 * DBSQLiteHandler database the app writes to. greetings opens the first topic of the first
 * category; tapStar clicks a row's llFavorite; star returns the row's imgFavorite, whose tag is
 * "filled" or "empty"; saved lists the stored German texts. The database outlives each phrase
 * screen within a test, so a newly opened screen shows the stars that earlier taps stored.
 */
package com.quamedex.meinenglischerassistent;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quamedex.meinenglischerassistent.model.Phrasebook;
import com.quamedex.meinenglischerassistent.sql.DBSQLiteHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Each call opens fresh screens, so the stars shown come from the database, not from an
     * earlier screen.
     */
    private static PhrasebookActivity greetings() {
        MainActivity main = TestScreens.main();
        SubCategory conversation = TestScreens.open(main, SubCategory.class, 0);
        return TestScreens.open(conversation, PhrasebookActivity.class, 0);
    }

    private static View star(Activity phrases, int position) {
        return TestScreens.row(phrases, R.id.recyclerCategory, position).findViewById(R.id.imgFavorite);
    }

    private static void tapStar(Activity phrases, int position) {
        TestScreens.row(phrases, R.id.recyclerCategory, position).findViewById(R.id.llFavorite).performClick();
    }

    /**
     * A ';' follows every entry, so an empty database gives "", and entries appear in getWords' id
     * order.
     */
    private static String saved() {
        StringBuilder germans = new StringBuilder();
        for (Phrasebook word : new DBSQLiteHandler(RuntimeEnvironment.getApplication()).getWords()) {
            germans.append(word.getGerman_phrase()).append(';');
        }
        return germans.toString();
    }

    @Test
    public void theStarSavesAndRemovesAPhrase() {
        PhrasebookActivity phrases = greetings();
        // Starring row 1 before row 0 puts "Wie geht es Ihnen?" first, which shows that saved
        // follows the order of adding, not list order.
        tapStar(phrases, 1);
        tapStar(phrases, 0);
        assertEquals("Wie geht es Ihnen?;Guten Morgen!;", saved());
        assertEquals("filled", star(phrases, 0).getTag());

        // A second tap on a starred row removes it again.
        tapStar(phrases, 1);
        assertEquals("Guten Morgen!;", saved());
        assertEquals("empty", star(phrases, 1).getTag());

        // Playing a phrase rebinds its row, often in a holder that showed another row; the star
        // still takes the phrase out and back in.
        TestScreens.registerTheSound();
        TestScreens.tapPhrase(phrases, 0);
        // After the tap the row is bound again, so these two taps check that removing and
        // re-adding still act on the phrase at row 0.
        tapStar(phrases, 0);
        assertEquals("", saved());
        tapStar(phrases, 0);
        assertEquals("Guten Morgen!;", saved());

        // The new screen shows only row 0 starred, because that is all the database holds at this
        // point.
        PhrasebookActivity again = greetings();
        assertEquals("filled", star(again, 0).getTag());
        assertEquals("empty", star(again, 1).getTag());
    }

    @Test
    public void theFavouritesScreenListsAndSearchesTheSavedPhrases() {
        // Each test starts with an empty database, so the screen shows the no-items card.
        Favorite empty = Robolectric.buildActivity(Favorite.class).setup().get();
        assertEquals("Keine Favoriten ausgewählt", ((TextView) empty.findViewById(R.id.tvNoItems)).getText());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.favoritCardView).getVisibility());

        DBSQLiteHandler db = new DBSQLiteHandler(RuntimeEnvironment.getApplication());
        db.addWord(new Phrasebook("Good morning!", "Guten Morgen!", R.raw.tone));
        db.addWord(new Phrasebook("How are you?", "Wie geht es Ihnen?", R.raw.tone));
        Favorite favorite = Robolectric.buildActivity(Favorite.class).setup().get();
        // Once rows exist, the no-items card is removed from the layout.
        assertEquals(View.GONE, favorite.findViewById(R.id.favoritCardView).getVisibility());
        assertEquals(2, TestScreens.list(favorite, R.id.recycler_view1).getAdapter().getItemCount());

        // "MORNING" matches "Good morning!", so the search ignores case and looks at the English
        // text.
        favorite.searchView.setQuery("MORNING", false);
        assertEquals(1, TestScreens.list(favorite, R.id.recycler_view1).getAdapter().getItemCount());
        // An empty query brings back the full list of two.
        favorite.searchView.setQuery("", false);
        assertEquals(2, TestScreens.list(favorite, R.id.recycler_view1).getAdapter().getItemCount());
    }
}
