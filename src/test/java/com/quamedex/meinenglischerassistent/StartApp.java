/*
 * Launches the app through Splash with TestScreens.launch, prints the main screen's action-bar
 * title, then prints every category name in recyclerCategory, numbered from 1 in adapter order.
 */
package com.quamedex.meinenglischerassistent;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric as Android would and prints what the main screen shows; it
 * checks nothing. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = TestScreens.launch();
        System.out.println("== " + main.getSupportActionBar().getTitle());
        RecyclerView rows = TestScreens.list(main, R.id.recyclerCategory);
        for (int n = 0; n < rows.getAdapter().getItemCount(); n++) {
            // row scrolls each position into view first, because RecyclerView binds only rows that
            // are laid out and has no holder for the others.
            TextView name = TestScreens.row(main, R.id.recyclerCategory, n).findViewById(R.id.category_name);
            System.out.println((n + 1) + ". " + name.getText());
        }
    }
}
