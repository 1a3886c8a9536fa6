/*
 * Shows the user's saved phrases in a list with a live search, reading them once from the SQLite
 * handler in onCreate into arrayList. When that read gives null or nothing, the empty-state text
 * stays visible and no adapter is created. Otherwise the card and text are hidden and loadAdapter
 * binds the list. The search view built in onCreateOptionsMenu feeds onQueryTextChange, which
 * filters arrayList and hands the result to the adapter. Leaving by home or back clears shared
 * Common strings, and back also stops and frees the adapter's media player.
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
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quamedex.meinenglischerassistent.Common.Common;
import com.quamedex.meinenglischerassistent.adapter.FavoriteAdapter;
import com.quamedex.meinenglischerassistent.model.Phrasebook;
import com.quamedex.meinenglischerassistent.sql.DBSQLiteHandler;

import java.util.ArrayList;

public class Favorite extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Stays null when there are no favorites, which is why the search and back handlers check it
     * before use.
     */
    FavoriteAdapter adapter;
    DBSQLiteHandler dbHandler;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Full favorites list from the database; it is never narrowed, so every search filters from
     * the complete set rather than from the previous result.
     */
    ArrayList<Phrasebook> arrayList = new ArrayList<Phrasebook>();
    SearchView searchView;
    TextView tv;
    CardView favoritCardView;
    private AdView mAdView;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    LinearLayout bannerMainScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_fav);
        recyclerView = findViewById(R.id.recycler_view1);
        bannerMainScreen = findViewById(R.id.bannerMainScreen);
        // anpassen layout wenn kein internetverbindung
        if (!isOnline()) {
            bannerMainScreen.setVisibility(View.GONE);
        } else {
            mAdView = findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        Typeface typeface = Typeface.createFromAsset(getAssets(), Common.FONT_PATH);
        tv = findViewById(R.id.tvNoItems);
        tv.setTypeface(typeface);
        favoritCardView = findViewById(R.id.favoritCardView);
        dbHandler = new DBSQLiteHandler(getApplicationContext());
        // getWords may give null or an empty list; both cases below leave the empty-state message
        // visible and skip loadAdapter.
        arrayList = dbHandler.getWords();
        if (arrayList == null) {
            tv.setText("Keine Favoriten ausgewählt");
        } else if (arrayList.size() == 0) {
            tv.setText("Keine Favoriten ausgewählt");
        } else {
            tv.setVisibility(View.GONE);
            favoritCardView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            loadAdapter();
        }
    }

    public void loadAdapter() {
        // The adapter starts with the full list; later searches pass it filtered copies through
        // setFilter.
        adapter = new FavoriteAdapter(arrayList, this);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_fav, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        // Registering this activity routes each change in the search field to onQueryTextChange.
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home resets the shared subtitle, which the category screens read for their
                // action bar, along with commonTitle, before closing.
                Common.subtitle = "";
                Common.commonTitle = "";
                finish();
                break;
            case R.id.action_rate:
                // The market: scheme opens the store app; if no app can handle it,
                // ActivityNotFoundException falls back to the same page over the web.
                Uri uri = Uri.parse("market://details?id=com.quamedex.meinenglischerassistent");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.quamedex.meinenglischerassistent")));
                }
                break;
            case R.id.share:
                String sharebody = "Mein Englischer Assistent https://play.google.com/store/apps/details?id=com.quamedex.meinenglischerassistent";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharebody);
                sendIntent.setType("text/plain");
                // A chooser lets the user pick the target app for the plain-text share.
                startActivity(Intent.createChooser(sendIntent, "Senden an..."));
                break;
            default:
                break;
        }
        // Returning true marks every item, even unrecognised ones, as handled.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Matching is a case-insensitive substring test on the English phrase: typing "HEL"
        // becomes "hel" and keeps "Hello, how are you?". An empty query matches every entry
        // because any string contains "".
        String userInput = newText.toLowerCase();
        ArrayList<Phrasebook> newList = new ArrayList<>();
        if (arrayList != null) {
            for (Phrasebook phrasebook : arrayList) {
                String name = phrasebook.getEnglish_phrase().toLowerCase();
                if (name.contains(userInput)) {
                    newList.add(phrasebook);
                }
            }
        }
        // With no favorites the adapter was never created, so the filtered result is dropped.
        if (adapter != null) {
            adapter.setFilter(newList);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back clears only the shared subtitle, not commonTitle as the home item does.
        Common.subtitle = "";
        if (adapter != null) {
            if (adapter.mp != null) {
                // Stopping and releasing the adapter's player keeps a phrase that is still playing
                // from continuing, and its resources from staying held, after this screen closes.
                adapter.mp.stop();
                adapter.mp.reset();
                adapter.mp.release();
                finish();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    /**
     * Treats the device as online whenever any active network is reported, without checking that
     * it is actually connected.
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null;
    }
}
