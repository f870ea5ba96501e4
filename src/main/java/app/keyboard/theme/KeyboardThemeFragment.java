/*
 * Builds a screen that previews keyboard styling from the "photo_keyboard" SharedPreferences,
 * using the keys text_color2, key_bg2, bg_color2, theme_bg2, bg_uri2 and dark_bg_transparancy2.
 * onCreateView inflates the layout, adds a row of background thumbnails, fills four grids of key
 * labels, attaches listener objects that each receive this fragment, loads a banner ad and then
 * calls refreshPreview. refreshPreview reads the preferences again and repaints the labels, keys,
 * background and dark overlay, and because it is public it can be rerun after preferences change.
 * onActivityResult runs the pick-then-crop flow for a custom background image and passes URIs
 * through static fields on Photo.
 */
package app.keyboard.theme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import app.keyboard.theme.adapter.KeyLabelAdapter;
import com.brilevel.light.key.board.Crop;
import com.brilevel.light.key.board.Photo;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class KeyboardThemeFragment extends Fragment {

    public LinearLayout bgColorButton;
    public ImageView customBgPreview;
    public ImageView darkBg;
    /**
     * A single editor taken from shared in onCreateView; onActivityResult writes and commits
     * through it.
     */
    public SharedPreferences.Editor edit;
    public ImageView fontColorView;
    public LayoutInflater inflater;
    public KeyLabelAdapter k1Adapter;
    public KeyLabelAdapter k2Adapter;
    public KeyLabelAdapter k3Adapter;
    public KeyLabelAdapter k4Adapter;
    public LinearLayout keyColorButton;
    public ImageView bgColorPreview;
    public LinearLayout keyIconButton;
    public ImageView keyImage1;
    public ImageView keyImage2;
    public ImageView keyImage3;
    public ImageView keyImage4;
    public ImageView keyImage5;
    public ImageView keyImage6;
    public ImageView keyImage7;
    public ArrayList<Integer> keyImages;
    public TextView keyLabel1;
    public TextView keyLabel2;
    public TextView keyLabel3;
    public GridView k1Grid;
    public GridView k2Grid;
    public GridView k3Grid;
    public GridView k4Grid;
    public ImageView keyboardBg;
    /**
     * This is opened in onCreateView, and refreshPreview reads it, so refreshPreview must not run
     * before onCreateView.
     */
    public SharedPreferences shared;
    public ArrayList<String> k1Keys = new ArrayList<String>();
    public ArrayList<String> k2Keys = new ArrayList<String>();
    public ArrayList<String> k3Keys = new ArrayList<String>();
    /**
     * Theme background drawables. Each thumbnail's view id is its index in this list.
     */
    public ArrayList<Integer> bgList = new ArrayList<Integer>();
    public ArrayList<String> k4Keys = new ArrayList<String>();
    public CardView changeImageCard;

    public KeyboardThemeFragment() {

    }


    /**
     * Creates the view and assigns every view field that refreshPreview uses, then calls
     * refreshPreview last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle savedInstanceState) {
        View custom_fragment_portrait = inflater.inflate(R.layout.fragment_fragment_portrait, viewgroup, false);
        // Thumbnail rows are inflated through this field with a null parent, so the layout_
        // attributes on their XML root are not applied.
        this.inflater = LayoutInflater.from(getActivity());
        shared = getActivity().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        edit = shared.edit();
        keyImages = new ArrayList<Integer>();
        keyImages.clear();
        // Eleven key backgrounds, added in the same colour order as bgList below.
        keyImages.add(R.drawable.key_background_blue);
        keyImages.add(R.drawable.key_background_gray);
        keyImages.add(R.drawable.key_background_green);
        keyImages.add(R.drawable.key_background_lightblue);
        keyImages.add(R.drawable.key_background_orange);
        keyImages.add(R.drawable.key_background_pink);
        keyImages.add(R.drawable.key_background_purple);
        keyImages.add(R.drawable.key_background_red);
        keyImages.add(R.drawable.key_background_yellow);
        keyImages.add(R.drawable.key_background_black);
        keyImages.add(R.drawable.key_background_white);
        // The list fields outlive the view, and onCreateView runs again whenever the view is
        // recreated, so without clear() the entries and thumbnails would double.
        bgList.clear();
        bgList.add(R.drawable.bg_blue);
        bgList.add(R.drawable.bg_gray);
        bgList.add(R.drawable.bg_green);
        bgList.add(R.drawable.bg_lightblue);
        bgList.add(R.drawable.bg_orange);
        bgList.add(R.drawable.bg_pink);
        bgList.add(R.drawable.bg_purple);
        bgList.add(R.drawable.bg_red);
        bgList.add(R.drawable.bg_yellow);
        bgList.add(R.drawable.bg_black);
        bgList.add(R.drawable.bg_white);

        LinearLayout ll_horizontal_view  = (LinearLayout) custom_fragment_portrait.findViewById(R.id.ll_horizontal_view);
        // Adds one thumbnail per bgList entry, which gives ids 0 to 10. Each thumbnail gets its
        // own ThemeClickListener bound to this fragment.
        for (int i = 0; i < bgList.size(); i++) {
            View list_raw_item_hv_theme = this.inflater.inflate(R.layout.raw_item_hv_theme, null);
            ImageView horizontal_images = (ImageView) list_raw_item_hv_theme.findViewById(R.id.hor_image_item);

            // The view id holds the position in bgList
            horizontal_images.setId(i);
            horizontal_images.setImageResource(bgList.get(i));
            horizontal_images.setVisibility(View.VISIBLE);

            horizontal_images.setOnClickListener(new ThemeClickListener(this));
            ll_horizontal_view.addView(list_raw_item_hv_theme);
        }




        // Four preview grids for the number row and the three letter rows.
        k1Grid  = (GridView) custom_fragment_portrait.findViewById(R.id.grid_num);
        k2Grid  = (GridView) custom_fragment_portrait.findViewById(R.id.grid_qwer);
        k3Grid  = (GridView) custom_fragment_portrait.findViewById(R.id.grid_asdf);

        k4Grid  = (GridView) custom_fragment_portrait.findViewById(R.id.grid_zxc);
        keyImage1 = (ImageView) custom_fragment_portrait.findViewById(R.id.iv_k1);
        keyImage2 = (ImageView) custom_fragment_portrait.findViewById(R.id.iv_k2);
        keyImage3 = (ImageView) custom_fragment_portrait.findViewById(R.id.iv_k3);
        keyImage4 = (ImageView) custom_fragment_portrait.findViewById(R.id.iv_k4);
        keyImage5 = (ImageView) custom_fragment_portrait.findViewById(R.id.iv_k5);
        keyImage6 = (ImageView) custom_fragment_portrait.findViewById(R.id.iv_k6);
        keyImage7 = (ImageView) custom_fragment_portrait.findViewById(R.id.iv_k7);
        keyLabel1 = (TextView) custom_fragment_portrait.findViewById(R.id.tv_k1);
        keyLabel2 = (TextView) custom_fragment_portrait.findViewById(R.id.tv_k2);
        keyLabel3 = (TextView) custom_fragment_portrait.findViewById(R.id.tv_k3);
        bgColorPreview = (ImageView) custom_fragment_portrait.findViewById(R.id.keycolorshown);
        fontColorView = (ImageView) custom_fragment_portrait.findViewById(R.id.fntcolor);

        // MobileAds is initialized and a banner request is made each time the view is created.
        AdView adView = (AdView) custom_fragment_portrait.findViewById(R.id.adView);
        MobileAds.initialize(requireContext());
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // A stored 0 counts as unset and shows white, so a saved colour whose int value is 0
        // (transparent black) also appears white.
        if (shared.getInt("bg_color2", 0) == 0) {
            bgColorPreview.setBackgroundColor(Color.WHITE);
        } else {
            bgColorPreview.setBackgroundColor(shared.getInt("bg_color2", 0));
        }

        if (shared.getInt("text_color2", 0) == 0) {
            fontColorView.setBackgroundColor(Color.WHITE);
        } else {
            fontColorView.setBackgroundColor(shared.getInt("text_color2", 0));
        }


        keyboardBg = (ImageView) custom_fragment_portrait.findViewById(R.id.iv_kbd_bg);
        customBgPreview = (ImageView) custom_fragment_portrait.findViewById(R.id.customizebg);
        darkBg = (ImageView) custom_fragment_portrait.findViewById(R.id.iv_kbd_dark_bg);
        // Cleared for the same reason as bgList: without it, a recreated view would show each
        // label twice.
        k1Keys.clear();
        k1Keys.add("1");
        k1Keys.add("2");
        k1Keys.add("3");
        k1Keys.add("4");
        k1Keys.add("5");
        k1Keys.add("6");
        k1Keys.add("7");
        k1Keys.add("8");
        k1Keys.add("9");
        k1Keys.add("0");
        k2Keys.clear();
        k2Keys.add("q");
        k2Keys.add("w");
        k2Keys.add("e");
        k2Keys.add("r");
        k2Keys.add("t");
        k2Keys.add("y");
        k2Keys.add("u");
        k2Keys.add("i");
        k2Keys.add("o");
        k2Keys.add("p");
        k3Keys.clear();
        k3Keys.add("a");
        k3Keys.add("s");
        k3Keys.add("d");
        k3Keys.add("f");
        k3Keys.add("g");
        k3Keys.add("h");
        k3Keys.add("j");
        k3Keys.add("k");
        k3Keys.add("l");
        k4Keys.clear();
        k4Keys.add("z");
        k4Keys.add("x");
        k4Keys.add("c");
        k4Keys.add("v");
        k4Keys.add("b");
        k4Keys.add("n");
        k4Keys.add("m");
        // Each adapter holds its row list, so the notifyDataSetChanged calls in refreshPreview
        // rebind the same labels.
        k1Adapter = new KeyLabelAdapter(getActivity(), k1Keys, "2");
        k1Grid.setAdapter(k1Adapter);
        k2Adapter = new KeyLabelAdapter(getActivity(), k2Keys, "2");
        k2Grid.setAdapter(k2Adapter);
        k3Adapter = new KeyLabelAdapter(getActivity(), k3Keys, "2");
        k3Grid.setAdapter(k3Adapter);
        k4Adapter = new KeyLabelAdapter(getActivity(), k4Keys, "2");
        k4Grid.setAdapter(k4Adapter);

        bgColorButton = (LinearLayout) custom_fragment_portrait.findViewById(R.id.iv_bg_color);
        keyIconButton = (LinearLayout) custom_fragment_portrait.findViewById(R.id.iv_key_icon);
        keyColorButton = (LinearLayout) custom_fragment_portrait.findViewById(R.id.iv_key_color);
        changeImageCard = (CardView) custom_fragment_portrait.findViewById(R.id.iv_change_image);


        // The four buttons each receive a listener that holds this fragment.
        bgColorButton.setOnClickListener(new ColorPickerClickListener(this));
        keyIconButton.setOnClickListener(new PickBackgroundClickListener(this));
        keyColorButton.setOnClickListener(new ChooseKeyColorListener(this));
        changeImageCard.setOnClickListener(new PickImageClickListener(this));


        // This runs only after every view it touches has been looked up; calling it earlier would
        // hit null fields.
        refreshPreview();
        return custom_fragment_portrait;
    }

    /**
     * Repaints the preview from the current preferences. It can run any number of times because it
     * resets each view before setting it.
     */
    public void refreshPreview() {
        if (shared.getInt("text_color2", 0) == 0) {
            keyLabel1.setTextColor(Color.WHITE);
            keyLabel2.setTextColor(Color.WHITE);
            keyLabel3.setTextColor(Color.WHITE);
        } else {
            keyLabel1.setTextColor(shared.getInt("text_color2", 0));
            keyLabel2.setTextColor(shared.getInt("text_color2", 0));
            keyLabel3.setTextColor(shared.getInt("text_color2", 0));
        }
        // Backgrounds are cleared so that only the image resource set below is drawn on each of
        // the seven keys.
        keyImage1.setBackgroundResource(0);
        keyImage2.setBackgroundResource(0);
        keyImage3.setBackgroundResource(0);
        keyImage4.setBackgroundResource(0);
        keyImage5.setBackgroundResource(0);
        keyImage6.setBackgroundResource(0);
        keyImage7.setBackgroundResource(0);
        // A key_bg2 of 0 gives the default key drawable. Any other value is used directly as a
        // drawable resource id.
        if (shared.getInt("key_bg2", 0) == 0) {
            keyImage1.setImageResource(R.drawable.key);
            keyImage2.setImageResource(R.drawable.key);
            keyImage3.setImageResource(R.drawable.key);
            keyImage4.setImageResource(R.drawable.key);
            keyImage5.setImageResource(R.drawable.key);
            keyImage6.setImageResource(R.drawable.key);
            keyImage7.setImageResource(R.drawable.key);
        } else {
            keyImage1.setImageResource(shared.getInt("key_bg2", 0));
            keyImage2.setImageResource(shared.getInt("key_bg2", 0));
            keyImage3.setImageResource(shared.getInt("key_bg2", 0));
            keyImage4.setImageResource(shared.getInt("key_bg2", 0));
            keyImage5.setImageResource(shared.getInt("key_bg2", 0));
            keyImage6.setImageResource(shared.getInt("key_bg2", 0));
            keyImage7.setImageResource(shared.getInt("key_bg2", 0));
        }







        // The background is chosen in this order: a positive theme_bg2 first, then a nonzero
        // bg_color2, then the bg_blue default if bg_uri2 is empty, and otherwise the saved URI
        // image. For example, theme_bg2 0, bg_color2 0 and a non-empty bg_uri2 fall through to the
        // last branch.
        String bgUri = shared.getString("bg_uri2", "");


        int themeBg = shared.getInt("theme_bg2", 0);
        int bgColor = shared.getInt("bg_color2", 0);
        // Both views are emptied first so that an earlier background does not remain when a branch
        // sets only keyboardBg; customBgPreview is filled only in the theme and URI branches.
        keyboardBg.setImageResource(0);
        keyboardBg.setBackgroundResource(0);
        customBgPreview.setImageResource(0);
        customBgPreview.setBackgroundResource(0);
        if (themeBg > 0) {
            // The theme drawable is Glide's placeholder, so it is what shows while the bg_uri2
            // load is pending.
            Glide.with(getActivity()).load(Uri.parse(bgUri)).placeholder(themeBg).diskCacheStrategy(DiskCacheStrategy.ALL).into(keyboardBg);
            Glide.with(getActivity()).load(Uri.parse(bgUri)).placeholder(themeBg).diskCacheStrategy(DiskCacheStrategy.ALL).into(customBgPreview);
            keyboardBg.invalidate();
        } else if (bgColor != 0) {
            keyboardBg.setBackgroundColor(bgColor);
        } else if (bgUri.equals("")) {
            keyboardBg.setBackgroundResource(R.drawable.bg_blue);
        } else {
            keyboardBg.setImageResource(0);
            keyboardBg.setBackgroundResource(0);
            Glide.with(getActivity()).load(Uri.parse(bgUri)).placeholder(R.drawable.bg_blue).diskCacheStrategy(DiskCacheStrategy.ALL).into(keyboardBg);
            Glide.with(getActivity()).load(Uri.parse(bgUri)).placeholder(R.drawable.bg_blue).diskCacheStrategy(DiskCacheStrategy.ALL).into(customBgPreview);
            keyboardBg.invalidate();
        }
        // The stored value is read as a percentage: 40 gives alpha 0.4, and the default 0 leaves
        // the overlay fully transparent.
        darkBg.setAlpha((float) shared.getInt("dark_bg_transparancy2", 0) / 100F);
        // Tells the four grids to rebind their key label views.
        k1Adapter.notifyDataSetChanged();
        k2Adapter.notifyDataSetChanged();
        k3Adapter.notifyDataSetChanged();
        k4Adapter.notifyDataSetChanged();
    }

    // Request 1 delivers a picked image and opens the crop screen; request 2 stores the cropped result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed picks do nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK with no intent has no data URI to read.
            if (intent == null) {
                return;
            }
            // The picked URI reaches the Crop screen through the static Photo.pickedUri, not
            // through the Intent.
            Photo.pickedUri = intent.getData();
            // The crop screen is started from this fragment with request code 2, so its result
            // comes back to the branch below.
            startActivityForResult(new Intent(getActivity(), Crop.class), 2);
        }
        // The previews show pickedUri, but bg_uri2 stores Photo.croppedUri. croppedUri must be
        // non-null here, or toString throws.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            keyboardBg.setImageURI(Photo.pickedUri);
            customBgPreview.setImageURI(Photo.pickedUri);
            edit.putString("bg_uri2", Photo.croppedUri.toString());
            // theme_bg2 and bg_color2 are set to 0 so that refreshPreview takes the URI branch;
            // otherwise a saved theme or colour would take precedence over the new image.
            edit.putInt("theme_bg2", 0);
            edit.putInt("bg_color2", 0);
            // commit finishes writing before refreshPreview reads the values back.
            edit.commit();
            // Both statics are reset so the next pick starts from null.
            Photo.croppedUri = null;
            Photo.pickedUri = null;
            refreshPreview();
        }
    }
}
