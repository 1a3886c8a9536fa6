/*
 * Shows the twelve top categories as a vertical list of names with icons, and shows the ad banner
 * only when a network is active. onCreate pairs the parallel category and icon arrays into
 * CategoryTransport rows and passes them, with the app font, to CategoryAdapter. The options menu
 * opens the favourites screen, opens the store page in the store app or else the web page, or
 * offers the app's share text through a chooser. Nothing here writes to Common, so every later
 * screen starts from what its own rows set.
 */
package com.quamedex.meinenglischerassistent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quamedex.meinenglischerassistent.Common.Common;
import com.quamedex.meinenglischerassistent.adapter.CategoryAdapter;
import com.quamedex.meinenglischerassistent.model.CategoryTransport;

import java.util.ArrayList;

/**
 * The main screen: the top categories with their icons. CategoryAdapter routes by index, so
 * "Reise" stays at index 3 and the category without topics at index 11.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    CategoryAdapter adapter;
    LinearLayout bannerMainScreen;
    ArrayList<CategoryTransport> arrayList = new ArrayList<CategoryTransport>();
    /**
     * Parallel to icon: entry n of one belongs to entry n of the other, so both arrays must keep
     * the same length and order.
     */
    String[] category = new String[]{"Konversation", "Nützlich", "Gast", "Reise", "Hotel", "Restaurant",
            "Dienstleistungen", "Geschäfte", "Gesundheit", "Kultur", "Tätigkeit", "Notfall"};
    /**
     * One drawable id per category, in the same order as category; for example, index 3 pairs
     * "Reise" with R.drawable.travel.
     */
    int[] icon = new int[]{R.drawable.conversation, R.drawable.useful, R.drawable.guest, R.drawable.travel,
            R.drawable.hotel, R.drawable.restaurant, R.drawable.services, R.drawable.shops,
            R.drawable.health, R.drawable.culture, R.drawable.activity, R.drawable.emergency};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested before the layout is set, so the screen is laid out for that
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);
        recyclerView = findViewById(R.id.recyclerCategory);
        bannerMainScreen = findViewById(R.id.bannerMainScreen);
        // anpassen layout wenn kein internetverbindung
        if (!isOnline()) {
            bannerMainScreen.setVisibility(View.GONE);
        } else {
            AdView mAdView = findViewById(R.id.adView);
            mAdView.loadAd(new AdRequest.Builder().build());
        }
        // The loop runs over category.length, so an icon array shorter than category would throw
        // ArrayIndexOutOfBoundsException here.
        for (int n = 0; n < category.length; n++) {
            arrayList.add(new CategoryTransport(category[n], icon[n]));
        }
        // The font is loaded once and shared by every row through the adapter.
        Typeface typeface = Typeface.createFromAsset(getAssets(), Common.FONT_PATH);
        adapter = new CategoryAdapter(arrayList, this, typeface);
        // The row list is complete before the adapter is set and does not change afterwards.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favourite:
                startActivity(new Intent(this, Favorite.class));
                break;
            case R.id.action_rate:
                // The market scheme is tried first; if no app can handle it, startActivity throws
                // ActivityNotFoundException and the same page opens over http.
                Uri uri = Uri.parse("market://details?id=com.quamedex.meinenglischerassistent");
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.quamedex.meinenglischerassistent")));
                }
                break;
            case R.id.share:
                String sharebody = "Mein Englischer Assistent https://play.google.com/store/apps/details?id=com.quamedex.meinenglischerassistent";
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharebody);
                sendIntent.setType("text/plain");
                // The chooser asks the user to pick a target every time, rather than reusing a
                // default app.
                startActivity(Intent.createChooser(sendIntent, "Senden an..."));
                break;
            default:
                break;
        }
        // True is returned for every item, including unknown ones, so the selection counts as
        // handled.
        return true;
    }

    private boolean isOnline() {
        // Online here means only that the system reports an active network; with none,
        // getActiveNetworkInfo gives null and the banner is hidden.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null;
    }
}
