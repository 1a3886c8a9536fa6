/*
 * Launches the app through TestScreens.launch and checks that the main screen's list holds one row
 * per category, twelve in all.
 */
package com.quamedex.meinenglischerassistent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void splashOpensTheMainScreenWithTwelveCategories() throws Exception {
        MainActivity main = TestScreens.launch();
        assertEquals(12, TestScreens.list(main, R.id.recyclerCategory).getAdapter().getItemCount());
    }
}
