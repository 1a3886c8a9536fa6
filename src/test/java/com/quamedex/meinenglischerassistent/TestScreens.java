/*
 * Helpers drive Robolectric activities through the app's flow: launch follows Splash to
 * MainActivity, show builds whatever screen an intent names, and list, row, tapPhrase and open
 * reach into a screen's RecyclerView. Almost every step idles the main looper after acting,
 * because Robolectric holds posted work such as layout, adapter binding and click follow-ups until
 * the looper runs. Without that, lists would stay unbound and no started intent would be recorded.
 */
package com.quamedex.meinenglischerassistent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.quamedex.meinenglischerassistent.Common.Common;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Moves through the app's screens as a user would: the launcher's timer, row taps, and the
 * screen that a tap starts.
 */
final class TestScreens {

    private TestScreens() {
    }

    /** Launches Splash, waits for its timer and shows the screen it starts. */
    static MainActivity launch() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = null;
        // Polls at most 100 times, 50 ms apart, so Splash gets about 5 s of real time; sleeping
        // lets the timer's time pass, and idling runs whatever it posted to the main looper.
        for (int tries = 0; next == null && tries < 100; tries++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("Splash started nothing", next);
        return show(next, MainActivity.class);
    }

    /** The main screen as the app shows it first, with nothing chosen yet. */
    static MainActivity main() {
        // Common's fields are static, so they keep titles set by earlier screens unless cleared
        // before MainActivity is built.
        Common.title = "";
        Common.subtitle = "";
        Common.commonTitle = "";
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Chooses the menu item `id` from the screen's action bar. */
    static void choose(AppCompatActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        // The assert fails when no enabled item has this id or its selection is not handled.
        assertTrue(bar.getMenu().performIdentifierAction(id, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that `from` started last, which must be of class `screen`, shown. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // This call removes the intent from the shadow's record, so a second call for the same
        // start returns null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return show(intent, screen);
    }

    private static <T extends Activity> T show(Intent intent, Class<T> screen) {
        // Compares class names; an intent with no explicit component makes getComponent return
        // null and this line throw.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building with the intent lets the new screen read its extras from getIntent; setup runs
        // it through create, start and resume.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static RecyclerView list(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    /** The row at `position` of the list `id`, scrolled into view. */
    static View row(Activity activity, int id, int position) {
        RecyclerView list = list(activity, id);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Without the scroll and idle, an off-screen position has no holder, and reading itemView
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the phrase at `position`, which plays its sound. */
    static void tapPhrase(Activity phrases, int position) {
        // The click goes to llMain inside the row, not to the row's itemView as in open.
        row(phrases, R.id.recyclerCategory, position).findViewById(R.id.llMain).performClick();
    }

    /** Gives Robolectric's MediaPlayer the phrases' sound, which it does not read itself. */
    static void registerTheSound() {
        // Must run before a phrase is tapped; MediaInfo(100, 0) gives the tone a 100 ms duration
        // and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + "com.quamedex.meinenglischerassistent/" + R.raw.tone), new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Taps row `position` of a list screen and shows the screen `screen` that it opens. */
    static <T extends Activity> T open(Activity from, Class<T> screen, int position) {
        row(from, R.id.recyclerCategory, position).performClick();
        // Idling lets the click handler run and call startActivity before next reads the recorded
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
        return next(from, screen);
    }
}
