/*
 * Tests the shared options menu and the ad banner, mostly on the "Hotel" topic list (main-screen
 * index 4). Favourites opens the Favorite screen, rate prefers the store app's market link and
 * falls back to the web page, and share wraps the app's text in a chooser. Up clears
 * Common.subtitle and Common.commonTitle and finishes the screen, and the banner is shown only
 * while a network is active. appFor registers an app for one store link and turns on activity
 * checking, so an intent that no app can handle throws, as it would on a device.
 */
package com.quamedex.meinenglischerassistent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.quamedex.meinenglischerassistent.Common.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static final String STORE = "details?id=com.quamedex.meinenglischerassistent";

    private static SubCategory hotel() {
        MainActivity main = TestScreens.main();
        return TestScreens.open(main, SubCategory.class, 4);
    }

    /** Gives the device an app for the store's links with this scheme; no others are taken. */
    private static void appFor(String scheme) {
        // The ResolveInfo names an activity only so the package manager has a match for the
        // intent.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "viewer";
        app.activityInfo.name = "viewer.View";
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(scheme.equals("market") ? "market://" + STORE
                        : "http://play.google.com/store/apps/" + STORE)), app);
        // With checking on, starting an intent that no registered app can handle throws
        // ActivityNotFoundException, which is what drives the market-to-http fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void favouritesOpenOnTopOfTheScreen() {
        MainActivity main = TestScreens.main();
        TestScreens.choose(main, R.id.action_favourite);
        TestScreens.next(main, Favorite.class);
    }

    @Test
    public void rateOpensTheStoreAppOrElseItsWebPage() {
        SubCategory screen = hotel();
        // Only http is registered, so the market start throws and the next started activity is the
        // http one.
        appFor("http");
        TestScreens.choose(screen, R.id.action_rate);
        assertEquals("http://play.google.com/store/apps/" + STORE, shadowOf(screen).getNextStartedActivity().getDataString());

        // Now the market link resolves, so the first attempt succeeds; the earlier http intent was
        // already taken by getNextStartedActivity.
        appFor("market");
        TestScreens.choose(screen, R.id.action_rate);
        assertEquals("market://" + STORE, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersTheAppsTextToSend() {
        SubCategory screen = hotel();
        TestScreens.choose(screen, R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Senden an...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The SEND intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Mein Englischer Assistent https://"));
    }

    @Test
    public void upClearsTheSharedTitlesAndCloses() {
        SubCategory screen = hotel();
        // The DISPLAY_HOME_AS_UP bit shows that the screen offers the Up arrow.
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Both fields are set to non-empty values first, so the test can show that Up clears them.
        Common.subtitle = "Buchung";
        Common.commonTitle = "mit dem Auto";
        shadowOf(screen).clickMenuItem(android.R.id.home);
        // The joined string is empty only if both fields were cleared.
        assertEquals("", Common.subtitle + Common.commonTitle);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theBannerShowsTheAdOnlineAndHidesOffline() {
        SubCategory online = hotel();
        assertEquals(View.VISIBLE, online.findViewById(R.id.bannerSubCategory).getVisibility());
        assertEquals("Anzeige", ((TextView) online.findViewById(R.id.adViewConVoj)).getText());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network reported, the online check fails, so a newly opened screen hides
        // its banner.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.GONE, hotel().findViewById(R.id.bannerSubCategory).getVisibility());
    }
}
