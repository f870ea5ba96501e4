/*
 * Keyboard settings hub. On creation it loads a banner ad and an interstitial ad. It wires rows
 * that open email feedback, a share chooser, the store page, the privacy policy, the Photo screen
 * and the KeyIcon screen, and one row that opens a color picker for the key text color. Vibration,
 * sound and key preview are on/off flags in the photo_keyboard preferences: each row flips its
 * flag, commits, and then sets its non-clickable switch from the stored value. A result with
 * request code 1 stores a picked background URI in the same preferences.
 */
package com.brilevel.light.key.board;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.keyboard.theme.KeyboardSettingDialogListener;
import app.keyboard.theme.KeyboardSettingColorCallback;
import app.keyboard.theme.TextColorCallback;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class KeyboardSetting extends AppCompatActivity {
    /**
     * Holds the loaded interstitial. The load callback sets it on success and sets it to null when
     * loading fails.
     */
    public InterstitialAd interstitialAd;
    public ImageView backButton;
    public LinearLayout keyColorLayout;
    public ImageView keyColorPreview;
    public LinearLayout keyIconLayout;
    public LinearLayout modificationLayout;
    public LinearLayout keyVibrationLayout;
    public LinearLayout keySoundLayout;
    public LinearLayout keyPreviewLayout;
    /**
     * Display-only switches. Their rows change the stored flags and then update the switches.
     */
    public Switch vibrationSwitch,soundSwitch,previewSwitch;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public LinearLayout feedbackLayout,shareLayout,rateLayout,policyLayout;
    public AdView adView;

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_keyboard_settind);

        keyColorLayout = findViewById(R.id.key_color);
        keyIconLayout = findViewById(R.id.key_icon);

        keyVibrationLayout = findViewById(R.id.rl_key_viberation);
        keySoundLayout = findViewById(R.id.rl_key_sound);
        keyPreviewLayout = findViewById(R.id.rl_key_preview);

        keyColorPreview = findViewById(R.id.iv_key_color);
        vibrationSwitch = findViewById(R.id.viberation);
        soundSwitch = findViewById(R.id.sound);
        previewSwitch = findViewById(R.id.preview);


        modificationLayout = findViewById(R.id.ll_modification_layout);
        backButton = findViewById(R.id.iv_back);
        // Same preference file as HotKeys. prefsEditor is created once and reused by every toggle
        // and by onActivityResult.
        prefs = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        feedbackLayout=findViewById(R.id.ll_feedback);
        shareLayout=findViewById(R.id.ll_share_app);
        rateLayout=findViewById(R.id.ll_rate_setting);

        policyLayout=findViewById(R.id.ll_policy);

        adView=findViewById(R.id.adView);
        MobileAds.initialize(this);


        // The banner request is sent right after initialization starts, without waiting for it to
        // finish.
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        AdRequest interstitialRequest = new AdRequest.Builder().build();

        // the interstitial is shown as soon as it has loaded
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", interstitialRequest,new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                // Cleared on failure, so the field is non-null only after a successful load.
                interstitialAd = null;
            }
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("TAG", "onAdLoaded");
                if (interstitialAd != null) {
                    interstitialAd.show(KeyboardSetting.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });


        feedbackLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Opens an email app addressed to the support mailbox. startActivity throws
                // ActivityNotFoundException if no app handles mailto.
                Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:support@developer.example"));

                startActivity(intent);
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent =new Intent (Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The store link is built from the runtime package name. For example, package
                // a.b.c gives a link ending in details?id=a.b.c.
                intent.putExtra(Intent.EXTRA_TEXT,"Let me Recommend you this application \nhttps://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName());
                // createChooser makes the system show the app list every time instead of using a
                // remembered default.
                startActivity(Intent.createChooser(intent,"Share Using"));

            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // Opens this package's store page in whatever app handles the https link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName()));
                startActivity(intent);

            }
        });

        policyLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/privacy-policy/"));
                startActivity(intent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardSetting.this.onBackPressed();
            }
        });

        modificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(KeyboardSetting.this, Photo.class);
                // If nothing resolves the intent, the tap does nothing instead of throwing.
                if (intent.resolveActivity(KeyboardSetting.this.getPackageManager()) != null) {
                    KeyboardSetting.this.startActivity(intent);
                }
            }
        });

        // 0 doubles as the not-set value. With no stored text_color, or with a stored 0 (fully
        // transparent black), the preview shows white. Any other int is drawn as an ARGB color.
        if (prefs.getInt("text_color",0) == 0) {
            keyColorPreview.setBackgroundColor(Color.WHITE);
        } else {
            keyColorPreview.setBackgroundColor(prefs.getInt("text_color",0));
        }
        keyColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder colorPickerDialog = ColorPickerDialogBuilder.with(KeyboardSetting.this);
                colorPickerDialog.setTitle("Choose color");
                // The picker opens at the white color resource, not at the saved text_color.
                colorPickerDialog.initialColor(ContextCompat.getColor(KeyboardSetting.this.getApplicationContext(), R.color.white));
                colorPickerDialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorPickerDialog.density(12);
                // Color changes made while dragging go to TextColorCallback, which is built with
                // this activity.
                colorPickerDialog.setOnColorChangedListener(new TextColorCallback(KeyboardSetting.this));
                // positive and negative buttons of the picker dialog
                colorPickerDialog.setPositiveButton("ok", new KeyboardSettingColorCallback(KeyboardSetting.this));
                colorPickerDialog.setNegativeButton("cancel", new KeyboardSettingDialogListener(KeyboardSetting.this));
                // build() creates a new dialog on each tap, and nothing keeps a reference to it.
                colorPickerDialog.build().show();
            }
        });

        this.keyIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent(KeyboardSetting.this, KeyIcon.class);
                if (intent.resolveActivity(KeyboardSetting.this.getPackageManager()) != null) {
                    KeyboardSetting.this.startActivity(intent);
                }
            }
        });


        // A missing viberation key counts as on.
        if (prefs.getBoolean("viberation", true))
            vibrationSwitch.setChecked(true);
        else
            vibrationSwitch.setChecked(false);

        // Taps reach only the row listeners, which save first. A clickable switch could flip on
        // screen without changing the stored flag.
        vibrationSwitch.setClickable(false);
        soundSwitch.setClickable(false);
        previewSwitch.setClickable(false);

        keyVibrationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle steps: read the flag, write the opposite, commit, then read again so the
                // switch shows what was stored. With no key yet, true is read, false is written,
                // and the switch turns off.
                if (prefs.getBoolean("viberation", true)) {
                    prefsEditor.putBoolean("viberation", false);
                } else {
                    prefsEditor.putBoolean("viberation", true);
                }
                prefsEditor.commit();

                if (prefs.getBoolean("viberation", true))
                    vibrationSwitch.setChecked(true);
                else
                    vibrationSwitch.setChecked(false);
            }
        });
        // Sound also defaults to on when unset.
        if (prefs.getBoolean("sound", true))
            soundSwitch.setChecked(true);
        else
            soundSwitch.setChecked(false);

        keySoundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.getBoolean("sound", true)) {
                    prefsEditor.putBoolean("sound", false);
                } else {
                    prefsEditor.putBoolean("sound", true);
                }
                prefsEditor.commit();

                if (prefs.getBoolean("sound", true))
                    soundSwitch.setChecked(true);
                else
                    soundSwitch.setChecked(false);
            }
        });

        // Preview defaults to off, unlike vibration and sound.
        if (prefs.getBoolean("preview", false))
            previewSwitch.setChecked(true);
        else
            previewSwitch.setChecked(false);

        keyPreviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same read, flip, commit and re-read steps as the other rows, written as one
                // expression. Starting from an unset key, this writes true.
                prefsEditor.putBoolean("preview", !prefs.getBoolean("preview", false));
                prefsEditor.commit();
                previewSwitch.setChecked(prefs.getBoolean("preview", false));
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Only finishes, without the dispatcher call that the other screens make.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Stores only a successful result for request code 1 that comes with an intent. Any other
        // result is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK && intent != null) {
            // The picked URI is saved as a string, and theme_bg is set to 0 in the same commit.
            this.prefsEditor.putString("bg_uri", intent.getData().toString());
            prefsEditor.putInt("theme_bg", 0);
            this.prefsEditor.commit();
        }
    }
}
