/*
 * Robolectric tests that walk the browsing screens, going from MainActivity to SubCategory or
 * SubCategoryTransport, then to TransportCategory, and finally to PhrasebookActivity.
 * TestScreens.open takes a screen, a target activity class and a row position, and returns the
 * opened screen of that class. The assertions check action bar titles and subtitles, row counts,
 * row names and icons, which together pin down the index-based routing and the Common values each
 * tap sets.
 */
package com.quamedex.meinenglischerassistent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Reads the category_name text of the row at position in the screen's recyclerCategory list.
     */
    private static String name(Activity screen, int position) {
        return ((TextView) TestScreens.row(screen, R.id.recyclerCategory, position)
                .findViewById(R.id.category_name)).getText().toString();
    }

    private static String subtitle(AppCompatActivity screen) {
        // getSubtitle returns a CharSequence; turning it into a String lets assertEquals compare
        // it with a String literal.
        return String.valueOf(screen.getSupportActionBar().getSubtitle());
    }

    @Test
    public void aCategoryListsItsTopicsInOrder() {
        MainActivity main = TestScreens.main();
        // Index 10 is "Tätigkeit" in MainActivity's array, so the title check ties that index to
        // that name.
        SubCategory topics = TestScreens.open(main, SubCategory.class, 10);
        assertEquals("Tätigkeit", topics.getSupportActionBar().getTitle());
        assertEquals(7, TestScreens.list(topics, R.id.recyclerCategory).getAdapter().getItemCount());
        assertEquals("Allgemeines", name(topics, 0));
        assertEquals("Athletik", name(topics, 6));
    }

    @Test
    public void travelModesLeadToTheirTopicsOrStraightToThePhrasebook() {
        MainActivity main = TestScreens.main();
        // Index 3 is "Reise", which opens the list of travel modes instead of a plain topic list.
        SubCategoryTransport modes = TestScreens.open(main, SubCategoryTransport.class, 3);
        assertEquals(8, TestScreens.list(modes, R.id.recyclerCategory).getAdapter().getItemCount());
        ImageView icon = (ImageView) TestScreens.row(modes, R.id.recyclerCategory, 7).findViewById(R.id.img);
        // getCreatedFromResId gives the drawable resource the ImageView was filled from; row 7 is
        // the last of the eight modes.
        assertEquals(R.drawable.customs, shadowOf(icon.getDrawable()).getCreatedFromResId());

        TransportCategory train = TestScreens.open(modes, TransportCategory.class, 2);
        assertEquals("mit den Zug", subtitle(train));
        assertEquals("Billett - Kontrolle", name(train, 5));

        // Row 6 skips the topic list and opens the phrasebook directly, with the mode's name as
        // the subtitle.
        assertEquals("Durch die Grenze", subtitle(TestScreens.open(modes, PhrasebookActivity.class, 6)));
    }

    @Test
    public void aTopicOpensItsPhrasebook() {
        MainActivity main = TestScreens.main();
        SubCategoryTransport modes = TestScreens.open(main, SubCategoryTransport.class, 3);
        TransportCategory plane = TestScreens.open(modes, TransportCategory.class, 3);
        PhrasebookActivity phrases = TestScreens.open(plane, PhrasebookActivity.class, 3);
        // The title is still the category chosen on the main screen, and the subtitle is the name
        // of the tapped topic.
        assertEquals("Reise", phrases.getSupportActionBar().getTitle());
        assertEquals("im Flugzeug", subtitle(phrases));
    }
}
