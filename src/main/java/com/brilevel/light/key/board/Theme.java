/*
 * Lists eleven keyboard colour themes, each built from four parallel lists in which index i gives
 * one theme's background, icon, key background and text colour. onCreate fills the lists in a
 * fixed order and hands them together to a ThemeAdapter for the ListView. The screen also loads a
 * banner into its AdView and requests an interstitial that is shown as soon as it loads. The
 * activity is published in a static field when it is created.
 */
package com.brilevel.light.key.board;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.keyboard.theme.adapter.ThemeAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import java.util.ArrayList;

public class Theme extends AppCompatActivity {

    /**
     * Assigned on each onCreate, so it refers to the most recently created Theme screen.
     */
    public static Theme instance;
    public ImageView backButton;
    public ListView themeList;
    /**
     * All four lists must keep the same length and order. A new theme has to be inserted into each
     * list at the same position, or every later theme would pair the wrong drawables and colour.
     */
    public ArrayList<Integer> backgroundIds;
    public ArrayList<Integer> iconIds;
    public ArrayList<Integer> keyBackgroundIds;
    /**
     * Holds Color ints, not resource ids.
     */
    public ArrayList<Integer> textColors;
    public AdView adView;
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
        setContentView(R.layout.activity_theme);
        instance = this;
        backButton = findViewById(R.id.iv_back);
        themeList = findViewById(R.id.lv_theme);
        adView = findViewById(R.id.adView);
        // Initialization is started before the banner request, and the request is issued without
        // waiting for it to complete.
        MobileAds.initialize(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        backgroundIds = new ArrayList<Integer>();
        iconIds = new ArrayList<Integer>();
        keyBackgroundIds = new ArrayList<Integer>();
        textColors = new ArrayList<Integer>();
        // The order here defines the theme index: blue is 0, gray is 1, and so on up to white at
        // 10.
        backgroundIds.add(Integer.valueOf(R.drawable.bg_blue));
        backgroundIds.add(Integer.valueOf(R.drawable.bg_gray));
        backgroundIds.add(Integer.valueOf(R.drawable.bg_green));
        backgroundIds.add(Integer.valueOf(R.drawable.bg_lightblue));
        backgroundIds.add(Integer.valueOf(R.drawable.bg_orange));
        backgroundIds.add(Integer.valueOf(R.drawable.bg_pink));
        backgroundIds.add(Integer.valueOf(R.drawable.bg_purple));
        backgroundIds.add(Integer.valueOf(R.drawable.bg_red));
        backgroundIds.add(Integer.valueOf(R.drawable.bg_yellow));
        backgroundIds.add(Integer.valueOf(R.drawable.bg_black));
        backgroundIds.add(Integer.valueOf(R.drawable.bg_white));
        keyBackgroundIds.add(Integer.valueOf(R.drawable.key_background_blue));
        keyBackgroundIds.add(Integer.valueOf(R.drawable.key_background_gray));
        keyBackgroundIds.add(Integer.valueOf(R.drawable.key_background_green));
        keyBackgroundIds.add(Integer.valueOf(R.drawable.key_background_lightblue));
        keyBackgroundIds.add(Integer.valueOf(R.drawable.key_background_orange));
        keyBackgroundIds.add(Integer.valueOf(R.drawable.key_background_pink));
        keyBackgroundIds.add(Integer.valueOf(R.drawable.key_background_purple));
        keyBackgroundIds.add(Integer.valueOf(R.drawable.key_background_red));
        keyBackgroundIds.add(Integer.valueOf(R.drawable.key_background_yellow));
        keyBackgroundIds.add(Integer.valueOf(R.drawable.key_background_black));
        keyBackgroundIds.add(Integer.valueOf(R.drawable.key_background_white));
        iconIds.add(Integer.valueOf(R.drawable.blue));
        iconIds.add(Integer.valueOf(R.drawable.gray));
        iconIds.add(Integer.valueOf(R.drawable.green));
        iconIds.add(Integer.valueOf(R.drawable.light_blue));
        iconIds.add(Integer.valueOf(R.drawable.orange));
        iconIds.add(Integer.valueOf(R.drawable.pink));
        iconIds.add(Integer.valueOf(R.drawable.purple));
        iconIds.add(Integer.valueOf(R.drawable.red));
        iconIds.add(Integer.valueOf(R.drawable.yellow));
        iconIds.add(Integer.valueOf(R.drawable.black));
        iconIds.add(Integer.valueOf(R.drawable.white));
        // Text colour follows the same index. For example, index 4 (orange) and index 9 (black)
        // get white text, while index 10 (white) gets black.
        textColors.add(Integer.valueOf(Color.BLACK));
        textColors.add(Integer.valueOf(Color.BLACK));
        textColors.add(Integer.valueOf(Color.BLACK));
        textColors.add(Integer.valueOf(Color.BLACK));
        textColors.add(Integer.valueOf(Color.WHITE));
        textColors.add(Integer.valueOf(Color.WHITE));
        textColors.add(Integer.valueOf(Color.WHITE));
        textColors.add(Integer.valueOf(Color.BLACK));
        textColors.add(Integer.valueOf(Color.BLACK));
        textColors.add(Integer.valueOf(Color.WHITE));
        textColors.add(Integer.valueOf(Color.BLACK));
        // The adapter takes the lists in the order backgrounds, icons, key backgrounds, text
        // colours, which differs from the order they are filled above.
        ThemeAdapter adapter = new ThemeAdapter(getApplicationContext(), backgroundIds, iconIds, keyBackgroundIds, textColors);
        themeList.setAdapter(adapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // A second initialize call, this one with an empty completion listener. The interstitial
        // load below starts right away and waits for neither call.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // On success the ad is stored and shown immediately over this screen, so each creation of
        // Theme can show one. On failure the error message is logged and the field is reset to
        // null.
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
                    interstitialAd.show(Theme.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
    }
}
