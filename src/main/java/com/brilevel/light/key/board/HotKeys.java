/*
 * Editor for ten hot-key text entries stored in the photo_keyboard preferences under the keys ed0
 * through ed9. onCreate fills each box from its key, and the save row writes all ten back in one
 * commit and shows a toast. Nothing is saved on back, so edits made without tapping save are lost.
 */
package com.brilevel.light.key.board;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class HotKeys extends AppCompatActivity{

    public ImageView backButton;
    public EditText hotKeyInput0,hotKeyInput1,hotKeyInput2,hotKeyInput3,hotKeyInput4,hotKeyInput5,hotKeyInput6,hotKeyInput7,hotKeyInput8,hotKeyInput9;
    public LinearLayout saveLayout;
    public SharedPreferences prefs;
    /**
     * Created once in onCreate and reused by every save click.
     */
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }
    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hot_keys);
        // Same preference file name that KeyboardSetting opens, so both screens read and write one
        // store.
        prefs = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        backButton = findViewById(R.id.iv_back);
        saveLayout = findViewById(R.id.ll_save);

        hotKeyInput0 = findViewById(R.id.ed0);
        hotKeyInput1 = findViewById(R.id.ed1);
        hotKeyInput2 = findViewById(R.id.ed2);
        hotKeyInput3 = findViewById(R.id.ed3);
        hotKeyInput4 = findViewById(R.id.ed4);
        hotKeyInput5 = findViewById(R.id.ed5);
        hotKeyInput6 = findViewById(R.id.ed6);
        hotKeyInput7 = findViewById(R.id.ed7);
        hotKeyInput8 = findViewById(R.id.ed8);
        hotKeyInput9 = findViewById(R.id.ed9);

        // A missing key reads as an empty string, so on first launch all ten boxes start blank.
        hotKeyInput0.setText(prefs.getString("ed0",""));
        hotKeyInput1.setText(prefs.getString("ed1",""));
        hotKeyInput2.setText(prefs.getString("ed2",""));
        hotKeyInput3.setText(prefs.getString("ed3",""));
        hotKeyInput4.setText(prefs.getString("ed4",""));
        hotKeyInput5.setText(prefs.getString("ed5",""));
        hotKeyInput6.setText(prefs.getString("ed6",""));
        hotKeyInput7.setText(prefs.getString("ed7",""));
        hotKeyInput8.setText(prefs.getString("ed8",""));
        hotKeyInput9.setText(prefs.getString("ed9",""));


        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Box N is written to key edN, matching the load order above. Changing the mapping
                // on one side only would load saved values into the wrong boxes.
                prefsEditor.putString("ed0",hotKeyInput0.getText().toString());
                prefsEditor.putString("ed1",hotKeyInput1.getText().toString());
                prefsEditor.putString("ed2",hotKeyInput2.getText().toString());
                prefsEditor.putString("ed3",hotKeyInput3.getText().toString());
                prefsEditor.putString("ed4",hotKeyInput4.getText().toString());
                prefsEditor.putString("ed5",hotKeyInput5.getText().toString());
                prefsEditor.putString("ed6",hotKeyInput6.getText().toString());
                prefsEditor.putString("ed7",hotKeyInput7.getText().toString());
                prefsEditor.putString("ed8",hotKeyInput8.getText().toString());
                prefsEditor.putString("ed9",hotKeyInput9.getText().toString());

                // commit() writes synchronously on the UI thread, so the values are on disk before
                // the toast appears. Every box is saved, and an empty box overwrites any text
                // stored earlier under its key.
                prefsEditor.commit();
                Toast.makeText(HotKeys.this.getApplicationContext(), "Hot Keys are save successfully..", Toast.LENGTH_SHORT).show();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed so the back arrow and the system back button behave
                // the same way.
                onBackPressed();
            }
        });
    }
}
