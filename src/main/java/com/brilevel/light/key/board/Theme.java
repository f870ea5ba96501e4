package com.brilevel.light.key.board;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import b.b.c.h_2;

import c.c.a.f_2;
import c.e.b.b.a.e_2;
import c.e.b.b.a.i;
import c.e.b.b.a.j;
import c.e.b.b.a.u.c_2;
import app.keyboard.theme.adapter.ThemeAdapter;

import com.google.android.gms.ads.AdView;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import java.util.ArrayList;

public class Theme extends h_2 {

    public static Theme instance;
    public ImageView backButton;
    public ListView themeList;
    public ArrayList<Integer> backgroundIds;
    public ArrayList<Integer> iconIds;
    public ArrayList<Integer> keyBackgroundIds;
    public ArrayList<Integer> textColors;
    public AdView adView;
    public c.e.b.b.a.w.a_2 interstitialAd;

    @Override
    public void onBackPressed() {
        ThemeAdapter.onScreenClosed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        setContentView(R.layout.activity_theme);
        instance = this;
        backButton = findViewById(R.id.iv_back);
        themeList = findViewById(R.id.lv_theme);
        adView = findViewById(R.id.adView);
        f_2.F(this);
        i baseAdView = adView;
        e_2.a_2 bannerRequestBuilder = new e_2.a_2();
        baseAdView.a(new e_2(bannerRequestBuilder));
        backgroundIds = new ArrayList<Integer>();
        iconIds = new ArrayList<Integer>();
        keyBackgroundIds = new ArrayList<Integer>();
        textColors = new ArrayList<Integer>();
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
        ThemeAdapter adapter = new ThemeAdapter(getApplicationContext(), backgroundIds, iconIds, keyBackgroundIds, textColors);
        themeList.setAdapter(adapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        f_2.G(this, new c_2() {
            @Override
            public void a(c.e.b.b.a.u.b_2 status) {
            }
        });
        e_2.a_2 builder = new e_2.a_2();
        c.e.b.b.a.w.a_2.a(this, "ca-app-pub-0000000000000000/0000000000", new e_2(builder), new c.e.b.b.a.w.b_2() {
            @Override
            public void a(j error) {
                Log.i("TAG", error.b);
                interstitialAd = null;
            }

            @Override
            public void b(Object ad) {
                c.e.b.b.a.w.a_2 loadedAd = (c.e.b.b.a.w.a_2) ad;
                interstitialAd = loadedAd;
                Log.i("TAG", "onAdLoaded");
                c.e.b.b.a.w.a_2 current = interstitialAd;
                if (current != null) {
                    current.d(Theme.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
    }
}
