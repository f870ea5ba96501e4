/*
 * Starts the platform speech recogniser on request and opens the first recognised phrase as the
 * query of a web search address through a view intent.
 */
package com.brilevel.light.key.board;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import java.util.ArrayList;

public class VoiceSearch extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_voice_search);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_speak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // Checking for a handler first avoids the exception startActivityForResult throws
                // when no recogniser is installed; in that case only a short toast appears.
                if (intent.resolveActivity(getPackageManager()) == null) {
                    Toast.makeText(VoiceSearch.this, "Speech recognition is not available on this device", Toast.LENGTH_SHORT).show();
                } else {
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Request code 1 ties this result to the launch above; a cancelled or empty result does
        // nothing.
        if (request == 1 && result == RESULT_OK && data != null) {
            ArrayList<String> words = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (words != null && !words.isEmpty()) {
                // Only the first phrase is used, and Uri.encode escapes it, so "red cats" reaches
                // the query as red%20cats.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.example/2020/12/privacy-policy-for-my-photo-keyboard.html/search?q=" + Uri.encode(words.get(0)))));
            }
        }
    }
}
