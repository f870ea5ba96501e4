/*
 * Shows a grid of eleven key-background drawables. onCreate builds the list of resource ids and
 * hands it, with the application context, to KeyBackgroundAdapter on the grid, and the back arrow
 * closes the screen.
 */
package com.brilevel.light.key.board;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.keyboard.theme.adapter.KeyBackgroundAdapter;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import java.util.ArrayList;

public class KeyIcon extends AppCompatActivity {
    /**
     * Boxed drawable resource ids, rebuilt from scratch on each onCreate.
     */
    public ArrayList<Integer> icon_ids;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_key_iconctivity);
        this.icon_ids = new ArrayList<>();
        this.icon_ids.clear();
        // Entries are added in a fixed order and the list reaches the adapter in that order, so
        // inserting or removing one shifts the position of every later entry.
        this.icon_ids.add(Integer.valueOf(R.drawable.key_background_blue));
        this.icon_ids.add(Integer.valueOf(R.drawable.key_background_gray));
        this.icon_ids.add(Integer.valueOf(R.drawable.key_background_green));
        this.icon_ids.add(Integer.valueOf(R.drawable.key_background_lightblue));
        this.icon_ids.add(Integer.valueOf(R.drawable.key_background_orange));
        this.icon_ids.add(Integer.valueOf(R.drawable.key_background_pink));
        this.icon_ids.add(Integer.valueOf(R.drawable.key_background_purple));
        this.icon_ids.add(Integer.valueOf(R.drawable.key_background_red));
        this.icon_ids.add(Integer.valueOf(R.drawable.key_background_yellow));
        this.icon_ids.add(Integer.valueOf(R.drawable.key_background_black));
        this.icon_ids.add(Integer.valueOf(R.drawable.key_background_white));
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyIcon.this.onBackPressed();
            }
        });
        ((GridView) findViewById(R.id.grid_key_bg)).setAdapter(new KeyBackgroundAdapter(getApplicationContext(), this.icon_ids));
    }
}
