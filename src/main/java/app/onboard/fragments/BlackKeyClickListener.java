/*
 * Marks the black key as the chosen one on the PopitKeyboardFragment it holds and plays the key
 * sound. It works only through the fragment's nine public marker fields and its clickSound player,
 * which it shares with the other color listeners.
 */
package app.onboard.fragments;

import android.media.MediaPlayer;
import android.view.View;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class BlackKeyClickListener implements View.OnClickListener {

    public final PopitKeyboardFragment fragment;

    public BlackKeyClickListener(PopitKeyboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // After this block the black marker is the only one of the nine left VISIBLE; GONE also
        // removes the others from layout.
        fragment.purpleKeySelect.setVisibility(View.GONE);
        fragment.blackKeySelect.setVisibility(View.VISIBLE);
        fragment.redKeySelect.setVisibility(View.GONE);
        fragment.blueKeySelect.setVisibility(View.GONE);
        fragment.greenKeySelect.setVisibility(View.GONE);
        fragment.orangeKeySelect.setVisibility(View.GONE);
        fragment.yellowKeySelect.setVisibility(View.GONE);
        fragment.lightBlueKeySelect.setVisibility(View.GONE);
        fragment.whiteKeySelect.setVisibility(View.GONE);
        // Each click releases the previous player before a new one is stored in clickSound.
        if (fragment.clickSound != null) {
            fragment.clickSound.release();
        }
        // requireContext throws if the fragment is detached, and create returns a prepared player,
        // so start may follow at once.
        fragment.clickSound = MediaPlayer.create(fragment.requireContext(), R.raw.key);
        fragment.clickSound.start();
    }
}
