/*
 * Search screen with a text box and a button that open a web search URL containing the typed text,
 * plus a back arrow and a row that opens MainPage through Navigator.
 */
package com.brilevel.light.key.board;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.keyboard.theme.util.Navigator;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class GoogleSearch extends AppCompatActivity {
    public EditText searchInput;

    @Override
    public void onBackPressed() {
        // finish() follows the dispatcher call, so the screen closes even when a registered
        // callback consumes the back event.
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_google_search);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoogleSearch.this.onBackPressed();
            }
        });
        ((LinearLayout) findViewById(R.id.ll_custom_kbd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the application context rather than this activity.
                Navigator.launch(GoogleSearch.this.getApplicationContext(), MainPage.class);
            }
        });
        // Kept as a field so the search click reads the box's text at the moment of the click.
        this.searchInput = (EditText) findViewById(R.id.editTextInput);
        ((Button) findViewById(R.id.btn_search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The typed text is appended URL-encoded. Empty input still opens the URL, with
                    // an empty q parameter. Any failure here is dropped silently, including
                    // ActivityNotFoundException when nothing can handle the URL.
                    GoogleSearch.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.example/2020/12/privacy-policy-for-my-photo-keyboard.html/search?q="
                            + Uri.encode(GoogleSearch.this.searchInput.getText().toString()))));
                } catch (Exception e) {
                }
            }
        });
    }
}
