/*
 * Shows the rows of the database's language table as a list and saves the enabled state the user
 * leaves on each one. onCreate refills the shared static lists in AppData from the table and hands
 * those same list objects to a LanguageAdapter. The save button writes every entry's state back
 * through DatabaseHelper, and switches the first entry back on when none is enabled. An
 * interstitial ad is requested on each creation and shown the moment it loads.
 */
package com.brilevel.light.key.board;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.keyboard.theme.adapter.LanguageAdapter;
import app.keyboard.theme.data.AppData;
import app.keyboard.theme.database.DatabaseHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class Languages extends AppCompatActivity {

    /**
     * Static so the save handler can redraw the list after forcing a state; it is replaced on each
     * onCreate.
     */
    public static LanguageAdapter languageAdapter;
    public Button saveButton;
    public DatabaseHelper dbHelper;
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        NavigationHelper.onLeave();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_languages);
        dbHelper = new DatabaseHelper(getApplicationContext());
        // The three lists are parallel, with index i describing one language. They are cleared
        // together so a repeat visit does not append a second copy of every row.
        AppData.languageNames.clear();
        AppData.languageIds.clear();
        AppData.languageStates.clear();
        // Columns are read by position: 0 is the id, 1 the display name and 2 the state, where 1
        // counts as enabled in the save check.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select * from language", null);
        saveButton = findViewById(R.id.ll_save);
        while (cursor.moveToNext()) {
            AppData.languageIds.add(cursor.getInt(0));
            AppData.languageNames.add(cursor.getString(1));
            AppData.languageStates.add(cursor.getInt(2));
        }
        cursor.close();
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Languages.this.onBackPressed();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes each entry's state as it stands in the shared lists at click time, keyed
                // by row id rather than list position.
                for (int i = 0; i < AppData.languageNames.size(); i++) {
                    dbHelper.setLanguageStatus(AppData.languageIds.get(i), AppData.languageStates.get(i));
                }
                boolean anyEnabled = false;
                for (int i = 0; i < AppData.languageNames.size(); i++) {
                    if (AppData.languageStates.get(i) == 1) {
                        anyEnabled = true;
                    }
                }
                // Keep at least one language enabled
                if (!anyEnabled) {
                    // Passes id 1 and state 1 in the same (id, state) order as the save loop,
                    // mirrors the change on list index 0, then redraws the list.
                    dbHelper.setLanguageStatus(1, 1);
                    AppData.languageStates.set(0, 1);
                    languageAdapter.notifyDataSetChanged();
                }
                Toast.makeText(getApplicationContext(), "Save language Successfully", Toast.LENGTH_SHORT).show();
            }
        });
        languageAdapter = new LanguageAdapter(getApplicationContext(), AppData.languageIds, AppData.languageNames, AppData.languageStates);
        ((ListView) findViewById(R.id.lv_languages)).setAdapter(languageAdapter);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // On success the ad is stored and shown straight away. On failure the error message is
        // logged and the field is left null.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", interstitialRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.i("TAG", error.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("TAG", "onAdLoaded");
                if (interstitialAd != null) {
                    interstitialAd.show(Languages.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
    }
}
