/*
 * Builds the phrase list for the topic chosen on earlier screens, which it reads from the shared
 * Common fields. Each line of the phrases asset is matched against a "|"-joined key, and the
 * matching phrases are shown through FavoriteAdapter; the ad banner appears only when a network is
 * active. onCreate sets the action bar from Common, then loadPhrases fills arrayList, and only
 * then is the adapter built, because loadPhrases may replace the list object. Up clears
 * Common.subtitle and Common.commonTitle, while Back clears only the subtitle and stops and
 * releases the adapter's player.
 */
package com.quamedex.meinenglischerassistent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quamedex.meinenglischerassistent.Common.Common;
import com.quamedex.meinenglischerassistent.adapter.FavoriteAdapter;
import com.quamedex.meinenglischerassistent.model.Phrasebook;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Lists the phrases of the topic that the screens before chose: Common.title (category),
 * Common.commonTitle (travel mode, if any) and Common.subtitle (topic).
 */
public class PhrasebookActivity extends AppCompatActivity {

    /**
     * Each line of this asset: topic key, German phrase, English phrase, split by tabs. A key is
     * the category, travel mode and topic that lead to it, joined by "|".
     */
    public static final String PHRASES_PATH = "phrases.txt";

    /**
     * Its mp field holds the player of the phrase being played; onBackPressed reads it.
     */
    FavoriteAdapter adapter;
    RecyclerView recyclerView;
    LinearLayout bannerMainScreen;
    /**
     * Filled by loadPhrases, which may swap in a different list object, so it must not be handed
     * to the adapter before loading ends.
     */
    ArrayList<Phrasebook> arrayList = new ArrayList<Phrasebook>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Uses the same layout as the main screen, so the list and banner ids are the same as in
        // MainActivity.
        setContentView(R.layout.activity_main_new);
        recyclerView = findViewById(R.id.recyclerCategory);
        bannerMainScreen = findViewById(R.id.bannerMainScreen);
        ActionBar ab = getSupportActionBar();
        // The title is the category and the subtitle is the chosen topic, both as the earlier
        // screens left them in Common.
        ab.setTitle(Common.title);
        ab.setSubtitle(Common.subtitle);
        // anpassen layout wenn kein internetverbindung
        if (!isOnline()) {
            bannerMainScreen.setVisibility(View.GONE);
        } else {
            AdView mAdView = findViewById(R.id.adView);
            mAdView.loadAd(new AdRequest.Builder().build());
        }
        loadPhrases();
        adapter = new FavoriteAdapter(arrayList, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * commonTitle is cleared on Up but not on Back, so it may still name a travel mode that was
     * left. The key with the travel mode is taken only where the file has it; else the key
     * without it.
     */
    private void loadPhrases() {
        // For example, "Reise", "mit dem Auto" and "Buchung" give "Reise|mit dem Auto|Buchung"
        // here and "Reise|Buchung" below. With an empty commonTitle both keys are the same string,
        // so every match takes the first branch.
        String travelKey = topicKey(Common.title, Common.commonTitle, Common.subtitle);
        String key = topicKey(Common.title, Common.subtitle);
        ArrayList<Phrasebook> withoutTravelMode = new ArrayList<Phrasebook>();
        // Try-with-resources closes the asset stream on every path, and reading it as UTF-8 keeps
        // umlauts such as the one in "Tätigkeit" intact.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(getAssets().open(PHRASES_PATH), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line must have at least three tab-separated fields; only IOException is
                // caught, so a shorter line ends loading with an exception.
                String[] part = line.split("\t");
                // The Phrasebook constructor takes English first, so part[2] (English) comes
                // before part[1] (German); every phrase gets the same tone sound.
                Phrasebook phrasebook = new Phrasebook(part[2], part[1], R.raw.tone);
                // The else-if keeps one line from landing in both lists.
                if (part[0].equals(travelKey)) {
                    arrayList.add(phrasebook);
                } else if (part[0].equals(key)) {
                    withoutTravelMode.add(phrasebook);
                }
            }
        } catch (IOException e) {
            // A read failure keeps whatever was collected up to that point, so the screen may show
            // a partial or empty list.
            e.printStackTrace();
        }
        // The fallback applies only when not a single line matched the travel key; mixing the two
        // lists never happens.
        if (arrayList.isEmpty()) {
            arrayList = withoutTravelMode;
        }
    }

    /**
     * Empty names are skipped so that an empty commonTitle drops out instead of leaving "||":
     * ("Reise", "", "Buchung") gives "Reise|Buchung". No name may be null, since isEmpty is called
     * on each one.
     */
    private static String topicKey(String... names) {
        ArrayList<String> parts = new ArrayList<String>();
        for (String name : names) {
            if (!name.isEmpty()) {
                parts.add(name);
            }
        }
        return TextUtils.join("|", parts);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up clears both shared fields, so the next screen starts without a travel mode.
            case android.R.id.home:
                Common.subtitle = "";
                Common.commonTitle = "";
                finish();
                break;
            case R.id.action_favourite:
                startActivity(new Intent(this, Favorite.class));
                break;
            case R.id.action_rate:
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
                startActivity(Intent.createChooser(sendIntent, "Senden an..."));
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back clears only the topic; commonTitle stays as it was, and loadPhrases falls back for
        // that reason.
        Common.subtitle = "";
        // A phrase that is still playing stops, and its player is released, when this screen closes.
        if (adapter.mp != null) {
            adapter.mp.stop();
            adapter.mp.reset();
            adapter.mp.release();
        }
        finish();
    }

    private boolean isOnline() {
        // This is the same check as in MainActivity: any reported active network counts as online.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null;
    }
}
