/*
 * Lists the subtopics of the topic held in the shared Common.title, with Common.subtitle shown
 * under it in the action bar. onCreate sets up the action bar and, when a network is present, a
 * banner ad. It then calls subcategory() to pick the German subtopic names for that title. Each
 * name is wrapped in a Category, and the list is bound to a SubCategoryAdapter together with a
 * font loaded from the bundled assets. The options menu opens Favorite, the store page or a share
 * chooser, and home resets the shared strings before closing.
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

public class SubCategory extends AppCompatActivity {

    ActionBar ab;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    SubCategoryAdapter adapter;
    /**
     * Filled only by subcategory(); stays null if Common.title matches none of the known topics.
     */
    String[] subCategory;
    /**
     * Font asset path used by this screen, kept separately from Common.FONT_PATH.
     */
    public static final String FONT_PATH = "fonts/PFBeauSansPro-Bold.ttf";
    private AdView mAdView;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    LinearLayout bannerSubCategory;
    /**
     * One Category per subtopic name, in the same order as subCategory.
     */
    ArrayList<Category> arrayList = new ArrayList<Category>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_sub);
        recyclerView = findViewById(R.id.recyclerCategory);
        bannerSubCategory = findViewById(R.id.bannerSubCategory);
        ab = getSupportActionBar();
        // The action bar shows whatever the previous screen stored in the shared Common fields, so
        // they must be set before this activity starts.
        ab.setTitle(Common.title);
        ab.setSubtitle(Common.subtitle);
        // anpassen layout wenn kein internetverbindung
        if (!isOnline()) {
            bannerSubCategory.setVisibility(View.GONE);
        } else {
            mAdView = findViewById(R.id.adViewConVoj);
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }


        // Must run before the loop below, which reads the array it sets.
        subcategory();
        // array Category
        if (subCategory != null) {
            for (final String category : subCategory) {
                arrayList.add(new Category(category));
            }
        } else {
            // finish() only schedules the close; the rest of onCreate still runs and binds an
            // empty list.
            finish();
        }
        Typeface typeface = Typeface.createFromAsset(getAssets(), FONT_PATH);
        adapter = new SubCategoryAdapter(arrayList, this, typeface);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    // array
    private void subcategory() {
        // Maps the topic in Common.title to its subtopic names by exact, case-sensitive string
        // comparison. The checks are independent ifs with distinct literals, so at most one
        // matches. Example: "Dienstleistungen" gives {"Bank", "Post", "Telefon"}, which becomes
        // three Category rows in that order. An unknown title leaves subCategory null.
        String title = Common.title;
        // Konversation has the longest list here, twenty names.
        if (title.equals("Konversation")) {
            subCategory = new String[]{"Begrüßung", "Kennenlernen", "Fragen", "Abschied", "Verständigung",
                    "Dankbarkeit", "Sich Entschuldigen", "Zustimmung", "Uneinigkeit", "Zufriedenheit",
                    "Unzufriedenheit und Ärger", "Besorgtheit", "Überraschung", "Bedauern",
                    "Zusichern", "Fehler", "Zweifel", "Rat", "Wünsche", "Verteidigung"};
        }
        if (title.equals("Nützlich")) {
            subCategory = new String[]{"Uhrzeit", "Tage, Monate", "Wetter", "Zahlen", "Adjektive"};
        }
        if (title.equals("Gast")) {
            subCategory = new String[]{"Einladung", "Besuch", "Familie", "Persönliche Angaben"};
        }
        if (title.equals("Reise")) {
            subCategory = new String[]{"mit dem Auto", "mit einem Taxi", "mit den Zug", "mit dem Flugzeug",
                    "mit dem Schiff", "mit dem öffentlichen Verkehr", "Durch die Grenze", "Zollamt"};
        }
        if (title.equals("Hotel")) {
            subCategory = new String[]{"Buchung", "Rezeption", "Formular ausfüllen", "Unterkunft",
                    "Bedienung / Service", "Mitteilungen", "Bewirtung", "Beschwerden", "Abmeldung"};
        }
        if (title.equals("Restaurant")) {
            subCategory = new String[]{"Allgemeines", "am Tisch", "Speisekarte", "Essen", "Getränke", "Vorspeisen", "Suppen", "Fische und Meeresfrüchte",
                    "Fleisch", "Beilagen", "Gemüse", "Obst", "Kräuter und Gewürze", "Nachspeisen", "Alkoholfreie Getränke",
                    "Alkoholische Getränke", "Besondere Nahrung", "Rechnung", "Beschwerden"};
        }
        if (title.equals("Dienstleistungen")) {
            subCategory = new String[]{"Bank", "Post", "Telefon"};
        }
        if (title.equals("Geschäfte")) {
            subCategory = new String[]{"Allgemeines", "In einem Geschäft", "Supermarkt", "Apotheke", "Drogerie", "Bekleidungsgeschäft",
                    "Schuhgeschäft", "Buchhandlung / Geschäft für Büromaterial", "Sportausrüstung",
                    "Elektrogeräte"};
        }
        if (title.equals("Gesundheit")) {
            subCategory = new String[]{"Beim Arzt", "Beim Zahnarzt", "Beim Augenarzt", "Erste Hilfe"};
        }
        if (title.equals("Kultur")) {
            subCategory = new String[]{"Theater", "Musik", "Kino", "Radio und Fernsehen", "Bücher", "Sehenswürdigkeiten"};
        }
        if (title.equals("Tätigkeit")) {
            subCategory = new String[]{"Allgemeines", "Radfahren", "Fußball",
                    "Tennis", "Schwimmsport", "Wintersport", "Athletik"};
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // After inflating menu_main, the superclass result decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home clears the shared subtitle and commonTitle so a later screen reading them
                // for its action bar starts from empty.
                Common.subtitle = "";
                Common.commonTitle = "";
                finish();
                break;
            case R.id.action_favourite:
                // Opens the favorites screen on top of this one; this activity is not finished and
                // stays in the back stack.
                Intent intentFav = new Intent(this, Favorite.class);
                startActivity(intentFav);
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
