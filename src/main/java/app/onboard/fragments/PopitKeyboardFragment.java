/*
 * Sets up the pop-it keyboard page of nine colored keys. For each color, onCreateView finds a
 * clickable key layout and a select-marker image in fragment_popit. It then gives each layout its
 * own listener that holds this fragment. Those listeners reach back into the public marker fields
 * and into clickSound, so these fields are state shared between the fragment and all nine
 * listeners.
 */
package app.onboard.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class PopitKeyboardFragment extends Fragment {

    public View rootView;
    /**
     * Clickable key areas, one per color, each given its matching listener in onCreateView.
     */
    public LinearLayout purpleKeyLayout, blackKeyLayout, redKeyLayout, blueKeyLayout, greenKeyLayout, orangeKeyLayout, yellowKeyLayout, lightBlueKeyLayout, whiteKeyLayout;
    /**
     * Selection markers; their starting visibility comes from the layout, and after any key click
     * exactly one of them is VISIBLE.
     */
    public ImageView purpleKeySelect, blackKeySelect, redKeySelect, blueKeySelect, greenKeySelect, orangeKeySelect, yellowKeySelect, lightBlueKeySelect, whiteKeySelect;
    /**
     * Player for the most recent key click, null until the first click and replaced by whichever
     * listener handles the next click.
     */
    public MediaPlayer clickSound;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView =
                inflater.inflate(R.layout.fragment_popit, container, false);

        purpleKeyLayout = rootView.findViewById(R.id.ly_key_ob_purple);
        blackKeyLayout = rootView.findViewById(R.id.ly_key_ob_black);
        redKeyLayout = rootView.findViewById(R.id.ly_key_ob_red);
        blueKeyLayout = rootView.findViewById(R.id.ly_key_ob_blue);
        greenKeyLayout = rootView.findViewById(R.id.ly_key_ob_green);
        orangeKeyLayout = rootView.findViewById(R.id.ly_key_ob_orange);
        yellowKeyLayout = rootView.findViewById(R.id.ly_key_ob_yellow);
        lightBlueKeyLayout = rootView.findViewById(R.id.ly_key_ob_lightBlue);
        whiteKeyLayout = rootView.findViewById(R.id.ly_key_ob_white);

        // Every marker id must exist in fragment_popit, because each click sets the visibility of
        // all nine markers, whichever key was pressed.
        purpleKeySelect = rootView.findViewById(R.id.key_select_ob_purple);
        blackKeySelect = rootView.findViewById(R.id.key_select_ob_black);
        redKeySelect = rootView.findViewById(R.id.key_select_ob_red);
        blueKeySelect = rootView.findViewById(R.id.key_select_ob_blue);
        greenKeySelect = rootView.findViewById(R.id.key_select_ob_green);
        orangeKeySelect = rootView.findViewById(R.id.key_select_ob_orange);
        yellowKeySelect = rootView.findViewById(R.id.key_select_ob_yellow);
        lightBlueKeySelect = rootView.findViewById(R.id.key_select_ob_lightBlue);
        whiteKeySelect = rootView.findViewById(R.id.key_select_ob_white);

        // Each key gets a separate listener instance bound to this fragment, so the listeners
        // share state only through its fields.
        purpleKeyLayout.setOnClickListener(new PurpleKeyClickListener(this));
        blackKeyLayout.setOnClickListener(new BlackKeyClickListener(this));
        redKeyLayout.setOnClickListener(new RedKeyClickListener(this));
        blueKeyLayout.setOnClickListener(new BlueKeyClickListener(this));
        greenKeyLayout.setOnClickListener(new GreenKeyClickListener(this));
        orangeKeyLayout.setOnClickListener(new OrangeKeyClickListener(this));
        yellowKeyLayout.setOnClickListener(new YellowKeyClickListener(this));
        lightBlueKeyLayout.setOnClickListener(new LightBlueKeyClickListener(this));
        whiteKeyLayout.setOnClickListener(new WhiteKeyClickListener(this));

        return rootView;
    }

}
