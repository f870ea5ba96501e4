/*
 * Onboarding screen that walks the user through turning this keyboard on. It reads two system
 * secure settings, the enabled input-method list and the default input method, and routes both tap
 * targets by them: to the system input settings if the keyboard is not enabled, to the system
 * keyboard picker if it is enabled but not default, and, for the next button only, on to MainPage
 * once both hold. The title and subtitle switch to the select step whenever the enabled check
 * passes, both at creation and on every resume, because the user comes back here from the system
 * screens. The background runs a one-off entry animation plus a looping frame animation.
 */
package com.brilevel.light.key.board;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class EnableActivity extends AppCompatActivity{

    public ImageView nextButton;
    public RelativeLayout gradientLayout,enableKeyboardLayout;
    public TextView titleText,subtitleText;
    public TextView policyText;
    /**
     * Matches by substring: true when the default input method id contains this app's package
     * name. A null or empty setting returns false.
     */
    public static boolean isDefaultInputMethod(Context context) {
        String defaultInputMethod = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (TextUtils.isEmpty(defaultInputMethod)) {
            return false;
        }
        return defaultInputMethod.contains(context.getPackageName());
    }
    /**
     * Checks the colon-separated enabled list by substring against a fixed package string, not
     * getPackageName(), so that string appearing anywhere in the list counts as enabled. A null or
     * empty setting returns false.
     */
    public static boolean isInputMethodEnabled(Context context) {
        String enabledInputMethods = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
        if (TextUtils.isEmpty(enabledInputMethods)) {
            return false;
        }
        return enabledInputMethods.contains("com.vgs.popitkeyboard.fidgetbutton.calmingapp");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_enable);
        // init Widgets
        policyText=(TextView)findViewById(R.id.tvPolicy);
        nextButton = findViewById(R.id.nextbtn);
        gradientLayout = findViewById(R.id.gradientgbacg);
        enableKeyboardLayout=findViewById(R.id.enableKeyboard);
        titleText=(TextView)findViewById(R.id.enabletxtid);
        subtitleText=(TextView)findViewById(R.id.txtid);

        // enable the keyboard, select it, or go on to the main page
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabling has to be checked first, because the system picker lists only enabled
                // keyboards.
                if(!isInputMethodEnabled(EnableActivity.this)) // call input setting
                    startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).addCategory(Intent.CATEGORY_DEFAULT));

                else if(!isDefaultInputMethod(EnableActivity.this)) // call input picker
                    ((InputMethodManager) EnableActivity.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
                else {
                    Intent intent = new Intent(EnableActivity.this, MainPage.class);
                    startActivity(intent);
                    // finish() removes this screen from the back stack, so pressing back from
                    // MainPage does not return here.
                    finish();
                }
            }
        });
        policyText.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/privacy-policy/"));
                startActivity(intent);
            }
        });
        //background animation
        Animation backgroundAnimation = AnimationUtils.loadAnimation(this,R.anim.mytransiotion);
        // Replaces the duration set in the animation resource with 1000 ms.
        backgroundAnimation.setDuration(1000);
        gradientLayout.startAnimation(backgroundAnimation);
        gradientLayout.setBackgroundResource(R.drawable.btngrd);

        // The cast needs the btngrd background set just above to be an animation-list drawable.
        // Any other drawable type throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) gradientLayout.getBackground();
        // Each frame fades in and out over 500 ms instead of switching abruptly.
        animationDrawable.setEnterFadeDuration(500);
        animationDrawable.setExitFadeDuration(500);
        animationDrawable.start();

        // Has the same first two branches as the next button but no final step, so a tap here does
        // nothing once the keyboard is both enabled and default.
        enableKeyboardLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if(!isInputMethodEnabled(EnableActivity.this)) // call input setting
                    startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).addCategory(Intent.CATEGORY_DEFAULT));

                else if(!isDefaultInputMethod(EnableActivity.this)) // call input picker
                    ((InputMethodManager) EnableActivity.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();

            }
        });
        // once enabled, ask the user to select the keyboard
        if (isInputMethodEnabled(this)) {
            titleText.setText("Select");
            subtitleText.setText("Select Keyboadrd");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and again each time the user returns from the settings screen or the
        // picker, so the labels catch up. They are never set back if the keyboard is later
        // disabled.
        if (isInputMethodEnabled(this)) {
            titleText.setText("Select");
            subtitleText.setText("Select Keyboadrd");
        }

    }

}
