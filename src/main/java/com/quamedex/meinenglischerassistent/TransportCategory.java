/*
 * Shows a portrait list of subcategory names for the transport mode stored in Common.subtitle.
 * onCreate sets the action bar from the shared title and subtitle and loads a banner ad only when
 * a network is active. It then calls subcategory() to choose a fixed German name list by exact
 * subtitle match, wraps each name in a Category, and hands the list with the bold asset font to
 * SubCategoryAdapter. If no list matches, the activity is finished. The options menu offers back,
 * favourites, rating in the store and sharing a store link.
 */
package com.quamedex.meinenglischerassistent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quamedex.meinenglischerassistent.Common.Common;
import com.quamedex.meinenglischerassistent.adapter.SubCategoryAdapter;
import com.quamedex.meinenglischerassistent.model.Category;

import java.util.ArrayList;

public class TransportCategory extends AppCompatActivity
{
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    SubCategoryAdapter adapter;
    /**
     * Set only by subcategory(); it stays null when Common.subtitle matches none of the four
     * transport names.
     */
    String[] subCategory;
    ArrayList<Category> arrayList = new ArrayList<>();

    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    LinearLayout bannerMainScreen;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);
        recyclerView = findViewById(R.id.recyclerCategory);
        bannerMainScreen = findViewById(R.id.bannerMainScreen);

        ActionBar ab = getSupportActionBar();
        ab.setTitle(Common.title);
        ab.setSubtitle(Common.subtitle);

            // When offline the whole banner container is hidden and no ad is requested, so mAdView
            // and adRequest stay null.
            if (!isOnline()) {
                bannerMainScreen.setVisibility(View.GONE);
            } else {
                mAdView = findViewById(R.id.adView);
                adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }


        // subcategory() must run before the loop because it is the only place that fills
        // subCategory.
        subcategory();
        // Example: subtitle "mit dem Schiff" yields two rows, "Allgemeines" and "auf dem Schiff";
        // an empty subtitle yields null and takes the finish branch.
        if (subCategory != null)
        {
            for (String cat: subCategory)
            {
                arrayList.add(new Category(cat));
            }
        } else finish();

        Typeface tf = Typeface.createFromAsset(getAssets(), Common.FONT_PATH);
        adapter = new SubCategoryAdapter(arrayList, this, tf);

        // Tells RecyclerView that changes to the adapter contents do not change the view's own
        // size.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Compares the subtitle with exact, case-sensitive equals against four fixed strings. These
     * must match the names CategoryAdapterTransport routes here character for character, for
     * example "mit den Zug". At most one branch can match, because the strings differ. If none
     * matches, subCategory is left as it was, which is null on a fresh activity.
     */
    private void subcategory()
    {
        String subtitle = Common.subtitle;

        /**
         * Category - MIT DEM AUTO
         */
        if (subtitle.equals("mit dem Auto"))
        {
            subCategory = new String[]
                    {
                            "Allgemeines",
                            "Fahrdirektiven",
                            "Navigation",
                            "An der Tankstelle",
                            "Parken",
                            "Autovermietung",
                            "Auto Pannen",
                            "in der Werkstatt",
                            "ein Verkehrsunfall",
                            "Verkehrsverstoß",
                            "Autostopp"
                    };
        }

        /**
         * Category - MIT DEN ZUG
         */
        if (subtitle.equals("mit den Zug"))
        {
            subCategory = new String[]
                    {
                            "Allgemeines",
                            "Auskunftsbüro",
                            "Fahrkarten, Billetts",
                            "auf dem Bahnsteig",
                            "im Zug",
                            "Billett - Kontrolle"
                    };
        }

        /**
         * Category - MIT DEM FLUGZEUG
         */
        if (subtitle.equals("mit dem Flugzeug"))
        {
            subCategory = new String[]
                    {
                            "Fluginformationen",
                            "Flug buchen",
                            "Anmeldung / Check in",
                            "im Flugzeug",
                            "nach dem Ankunft"
                    };
        }

        /**
         * Category - MIT DEM SCHIFF
         */
        if (subtitle.equals("mit dem Schiff"))
        {
            subCategory = new String[]
                    {
                            "Allgemeines",
                            "auf dem Schiff"
                    };
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returns the superclass result, so whether the menu is shown follows the default
        // handling.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            // Clears the shared subtitle and commonTitle before closing, so a screen opened later
            // does not read this mode's values; Common.title is left unchanged.
            case android.R.id.home:
                Common.subtitle = "";
                Common.commonTitle = "";
                finish();
                break;

            case R.id.action_favourite:
                Intent intentFav = new Intent(this, Favorite.class);
                startActivity(intentFav);
                break;

            case R.id.action_rate:

                // The market scheme opens the store app. If no activity can handle it,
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

            // Sends the app name and store link as plain text through a chooser, so the user picks
            // the target app.
            case R.id.share:
                String s = "Mein Englischer Assistent " + "https://play.google.com/store/apps/details?id=com.quamedex.meinenglischerassistent";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, s);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Senden an..."));
                break;
        }
        // True is returned for every id, including unmatched ones, so the superclass handler is
        // never reached.
        return true;
    }

    /**
     * Reports only whether an active network exists, not whether it can reach the internet.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // null when there is no active network
        return (netInfo != null);
    }
}
