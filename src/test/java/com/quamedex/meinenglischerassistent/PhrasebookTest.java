/*
 * Tests what the phrasebook lists for a topic, how a tap plays and expands a phrase through the
 * adapter's MediaPlayer, and that Back releases that player. It also checks that topic keys keep
 * topics of the same name apart, even when Back leaves a travel mode behind in Common.
 * registerTheSound runs before every test, so tapping a phrase can play it.
 */
package com.quamedex.meinenglischerassistent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class PhrasebookTest {

    @Before
    public void registerTheSound() {
        TestScreens.registerTheSound();
    }

    /**
     * Reads the German text shown in the row at position.
     */
    private static String german(Activity phrases, int position) {
        return ((TextView) TestScreens.row(phrases, R.id.recyclerCategory, position)
                .findViewById(R.id.tvGerman)).getText().toString();
    }

    /**
     * A row counts as expanded when its llGone part is visible.
     */
    private static boolean expanded(Activity phrases, int position) {
        return TestScreens.row(phrases, R.id.recyclerCategory, position)
                .findViewById(R.id.llGone).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aTopicListsItsPhrasesAndATapPlaysAndExpandsOne() {
        SubCategory conversation = TestScreens.open(TestScreens.main(), SubCategory.class, 0);
        PhrasebookActivity phrases = TestScreens.open(conversation, PhrasebookActivity.class, 0);
        assertEquals(2, TestScreens.list(phrases, R.id.recyclerCategory).getAdapter().getItemCount());
        assertEquals("Guten Morgen!", german(phrases, 0));
        assertEquals("Wie geht es Ihnen?", german(phrases, 1));

        TestScreens.tapPhrase(phrases, 0);
        // The first player is kept so its state can be checked after another phrase is tapped.
        MediaPlayer first = phrases.adapter.mp;
        assertEquals(State.STARTED, shadowOf(first).getState());
        assertTrue(expanded(phrases, 0));

        TestScreens.tapPhrase(phrases, 1);
        // Tapping a second phrase takes the first player to END (released) and starts a new one;
        // only the newly tapped row stays expanded.
        assertEquals(State.END, shadowOf(first).getState());
        assertEquals(State.STARTED, shadowOf(phrases.adapter.mp).getState());
        assertTrue(!expanded(phrases, 0) && expanded(phrases, 1));

        phrases.onBackPressed();
        // Back releases the current player, which takes it to END as well.
        assertEquals(State.END, shadowOf(phrases.adapter.mp).getState());
        assertTrue(phrases.isFinishing());
    }

    @Test
    public void topicsOfTheSameNameKeepTheirOwnPhrasesAfterBack() {
        MainActivity main = TestScreens.main();
        SubCategoryTransport modes = TestScreens.open(main, SubCategoryTransport.class, 3);
        TransportCategory car = TestScreens.open(modes, TransportCategory.class, 0);
        PhrasebookActivity carGeneral = TestScreens.open(car, PhrasebookActivity.class, 0);
        assertEquals("Ich fahre mit dem Auto.", german(carGeneral, 0));
        // Back clears only Common.subtitle, so the car's travel mode may still be in
        // Common.commonTitle when the next topic opens.
        carGeneral.onBackPressed();
        car.onBackPressed();

        // The stale travel key matches no line here, so loadPhrases falls back to the key without
        // a travel mode and shows this topic's own phrases.
        assertEquals("Bitte bringen Sie mich zum Flughafen.", german(TestScreens.open(modes, PhrasebookActivity.class, 1), 0));
        modes.onBackPressed();

        // Row 0 of "Tätigkeit" is a topic of the same row as the car's; the category in the key
        // keeps their phrases apart.
        SubCategory activity = TestScreens.open(main, SubCategory.class, 10);
        assertEquals("Was machen Sie in Ihrer Freizeit?", german(TestScreens.open(activity, PhrasebookActivity.class, 0), 0));
        // Index 11, the category without topics, opens the phrasebook straight from the main
        // screen.
        assertEquals("Hilfe!", german(TestScreens.open(main, PhrasebookActivity.class, 11), 0));
    }
}
