/*
 * Builds the theme screen: a row of background thumbnails, a mock keyboard preview with key images
 * and label grids, color swatches, and buttons that open pickers or an image chooser. All state
 * lives in the "photo_keyboard" SharedPreferences. onCreateView reads it for the swatches, wires
 * the listeners and then calls refreshAppearance, which redraws the preview from the same keys.
 * onActivityResult runs a pick-then-crop flow and stores the cropped URI as the background.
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

import app.keyboard.theme.adapter.KeyLabelAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.brilevel.light.key.board.Crop;
import com.brilevel.light.key.board.Photo;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class ThemeFragment extends Fragment {
    /**
     * Opened in onCreateView on the "photo_keyboard" file; the editor is shared with
     * onActivityResult, so both stay null until the view has been created.
     */
    public SharedPreferences prefs;

    public SharedPreferences.Editor prefsEditor;

    public TextView tv_k1, tv_k2, tv_k3;

    /**
     * One label adapter per preview row; refreshAppearance notifies all four, so they must exist
     * before it is called.
     */
    public KeyLabelAdapter adapter_Num, adapter_QWE, adapter_ASD, adapter_ZXC;


    public ImageView iv_k1, iv_k2, iv_k3, iv_k4, iv_k5, iv_k6, iv_k7;


    /**
     * Created with the fragment and refilled in onCreateView after clear(), so a recreated view
     * does not append duplicate labels.
     */
    public ArrayList<String> ls_key_num = new ArrayList<>();
    public ArrayList<String> ls_key_qwe = new ArrayList<>();
    public ArrayList<String> ls_key_asd = new ArrayList<>();
    public ArrayList<String> ls_key_zxc = new ArrayList<>();


    public LinearLayout ll_bg_color, ll_key_color, ll_key_icon;
    public CardView cv_image_chooser;

    public ImageView iv_keyboard_bg, customizebg, iv_keyboard_dark_bg;


    public ImageView iv_kcolorshown;
    public ImageView iv_fontcolor;


    /**
     * Drawable ids: keysBg holds eleven key backgrounds and bgs eleven keyboard backgrounds, both
     * in the same color order.
     */
    public ArrayList<Integer> keysBg;
    public ArrayList<Integer> bgs = new ArrayList<>();

    public GridView grid_num, grid_qwe, grid_asd, grid_zxc;
    public LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_fragment_portrait, viewGroup, false);

        layoutInflater = LayoutInflater.from(getActivity());
        prefs = getActivity().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();


        keysBg = new ArrayList<>();
        keysBg.clear();
        keysBg.add(R.drawable.key_background_blue);
        keysBg.add(R.drawable.key_background_gray);
        keysBg.add(R.drawable.key_background_green);
        keysBg.add(R.drawable.key_background_lightblue);
        keysBg.add(R.drawable.key_background_orange);
        keysBg.add(R.drawable.key_background_pink);
        keysBg.add(R.drawable.key_background_purple);
        keysBg.add(R.drawable.key_background_red);
        keysBg.add(R.drawable.key_background_yellow);
        keysBg.add(R.drawable.key_background_black);
        keysBg.add(R.drawable.key_background_white);


        // bgs is initialised with the fragment, so it is cleared first; otherwise a second
        // onCreateView would add eleven more entries and show 22 thumbnails.
        bgs.clear();
        bgs.add(R.drawable.bg_blue);
        bgs.add(R.drawable.bg_gray);
        bgs.add(R.drawable.bg_green);
        bgs.add(R.drawable.bg_lightblue);
        bgs.add(R.drawable.bg_orange);
        bgs.add(R.drawable.bg_pink);
        bgs.add(R.drawable.bg_purple);
        bgs.add(R.drawable.bg_red);
        bgs.add(R.drawable.bg_yellow);
        bgs.add(R.drawable.bg_black);
        bgs.add(R.drawable.bg_white);


        LinearLayout hv = inflate.findViewById(R.id.ll_horizontal_view);
        // One thumbnail per bgs entry, and each ImageView's id is set to its index, so id 2 is the
        // bg_green thumbnail and the view id maps back to a position in bgs.
        for (int i = 0; i < bgs.size(); i++) {
            View v = layoutInflater.inflate(R.layout.raw_item_hv_theme, null);
            ImageView mImage = v.findViewById(R.id.hor_image_item);
            mImage.setId(i);
            mImage.setImageResource(bgs.get(i));
            mImage.setVisibility(View.VISIBLE);
            mImage.setOnClickListener(new ThemeSelectListener(this));
            hv.addView(v);
        }


        grid_num = inflate.findViewById(R.id.grid_num);
        grid_qwe = inflate.findViewById(R.id.grid_qwer);
        grid_asd = inflate.findViewById(R.id.grid_asdf);
        grid_zxc = inflate.findViewById(R.id.grid_zxc);


        iv_k1 = inflate.findViewById(R.id.iv_k1);
        iv_k2 = inflate.findViewById(R.id.iv_k2);
        iv_k3 = inflate.findViewById(R.id.iv_k3);
        iv_k4 = inflate.findViewById(R.id.iv_k4);
        iv_k5 = inflate.findViewById(R.id.iv_k5);
        iv_k6 = inflate.findViewById(R.id.iv_k6);
        iv_k7 = inflate.findViewById(R.id.iv_k7);


        tv_k1 = inflate.findViewById(R.id.tv_k1);
        tv_k2 = inflate.findViewById(R.id.tv_k2);
        tv_k3 = inflate.findViewById(R.id.tv_k3);


        iv_kcolorshown = inflate.findViewById(R.id.keycolorshown);

        iv_fontcolor = inflate.findViewById(R.id.fntcolor);
        AdView mAdView = inflate.findViewById(R.id.adView);
        // MobileAds is initialised before the banner's first request; this runs again on every
        // view creation, and the request carries no extra options.
        MobileAds.initialize(requireContext());
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Key Color Bg layout setup
        if (prefs.getInt("bg_color", 0) == Color.TRANSPARENT) {
            // Color.TRANSPARENT is 0, so both a missing "bg_color" (default 0) and a stored
            // transparent value fall back to a white swatch.
            iv_kcolorshown.setBackgroundColor(Color.WHITE);
        } else {
            iv_kcolorshown.setBackgroundColor(prefs.getInt("bg_color", Color.TRANSPARENT));
        }


        // fonts Color Bg layout setup
        if (prefs.getInt("text_color", Color.TRANSPARENT) == Color.TRANSPARENT) {
            // Same rule for the text color swatch: missing or 0 shows white, and anything else is
            // shown as stored.
            iv_fontcolor.setBackgroundColor(Color.WHITE);
        } else {
            iv_fontcolor.setBackgroundColor(prefs.getInt("text_color", Color.TRANSPARENT));
        }

        iv_keyboard_bg = inflate.findViewById(R.id.iv_kbd_bg);

        customizebg = inflate.findViewById(R.id.customizebg);

        iv_keyboard_dark_bg = inflate.findViewById(R.id.iv_kbd_dark_bg);


        ls_key_num.clear();
        ls_key_num.add("1");
        ls_key_num.add("2");
        ls_key_num.add("3");
        ls_key_num.add("4");
        ls_key_num.add("5");
        ls_key_num.add("6");
        ls_key_num.add("7");
        ls_key_num.add("8");
        ls_key_num.add("9");
        ls_key_num.add("0");


        ls_key_qwe.clear();
        ls_key_qwe.add("q");
        ls_key_qwe.add("w");
        ls_key_qwe.add("e");
        ls_key_qwe.add("r");
        ls_key_qwe.add("t");
        ls_key_qwe.add("y");
        ls_key_qwe.add("u");
        ls_key_qwe.add("i");
        ls_key_qwe.add("o");
        ls_key_qwe.add("p");


        ls_key_asd.clear();
        ls_key_asd.add("a");
        ls_key_asd.add("s");
        ls_key_asd.add("d");
        ls_key_asd.add("f");
        ls_key_asd.add("g");
        ls_key_asd.add("h");
        ls_key_asd.add("j");
        ls_key_asd.add("k");
        ls_key_asd.add("l");

        ls_key_zxc.clear();
        ls_key_zxc.add("z");
        ls_key_zxc.add("x");
        ls_key_zxc.add("c");
        ls_key_zxc.add("v");
        ls_key_zxc.add("b");
        ls_key_zxc.add("n");
        ls_key_zxc.add("m");


        adapter_Num = new KeyLabelAdapter(getActivity(), ls_key_num);
        grid_num.setAdapter(adapter_Num);

        adapter_QWE = new KeyLabelAdapter(getActivity(), ls_key_qwe);
        grid_qwe.setAdapter(adapter_QWE);

        adapter_ASD = new KeyLabelAdapter(getActivity(), ls_key_asd);
        grid_asd.setAdapter(adapter_ASD);

        adapter_ZXC = new KeyLabelAdapter(getActivity(), ls_key_zxc);
        grid_zxc.setAdapter(adapter_ZXC);

        ll_bg_color = inflate.findViewById(R.id.iv_bg_color);
        ll_key_icon = inflate.findViewById(R.id.iv_key_icon);
        ll_key_color = inflate.findViewById(R.id.iv_key_color);
        cv_image_chooser = inflate.findViewById(R.id.iv_change_image);


        ll_bg_color.setOnClickListener(new BackgroundColorClickListener(this));
        ll_key_icon.setOnClickListener(new KeyIconClickListener(this));
        ll_key_color.setOnClickListener(new KeyColorClickListener(this));
        cv_image_chooser.setOnClickListener(new ImageChooserClickListener(this));

        // Called last, after every view and adapter above is set, since it reads all of them and
        // would fail on a null field.
        refreshAppearance();
        return inflate;
    }

    /**
     * Redraws the whole preview from preferences and can run repeatedly, because each part resets
     * its views before applying stored values. The dark overlay's alpha is "dark_bg_transparancy"
     * divided by 100, so 40 gives 0.4 and a missing key gives 0, which is fully transparent.
     */
    public void refreshAppearance() {
        // SET TEXT COLOR
        if (prefs.getInt("text_color", Color.TRANSPARENT) == Color.TRANSPARENT) {
            // A missing or 0 text_color means white labels; otherwise each label gets the stored
            // color.
            tv_k1.setTextColor(Color.WHITE);
            tv_k2.setTextColor(Color.WHITE);
            tv_k3.setTextColor(Color.WHITE);
        } else {
            tv_k1.setTextColor(prefs.getInt("text_color", Color.TRANSPARENT));
            tv_k2.setTextColor(prefs.getInt("text_color", Color.TRANSPARENT));
            tv_k3.setTextColor(prefs.getInt("text_color", Color.TRANSPARENT));
        }

        // SET KEY Background
        iv_k1.setBackgroundResource(0);
        iv_k2.setBackgroundResource(0);
        iv_k3.setBackgroundResource(0);
        iv_k4.setBackgroundResource(0);
        iv_k5.setBackgroundResource(0);
        iv_k6.setBackgroundResource(0);
        iv_k7.setBackgroundResource(0);
        // key_bg holds a drawable resource id; 0 (unset) selects the default key drawable, and any
        // other value is passed to setImageResource unchanged.
        if (prefs.getInt("key_bg", 0) == 0) {
            iv_k1.setImageResource(R.drawable.key);
            iv_k2.setImageResource(R.drawable.key);
            iv_k3.setImageResource(R.drawable.key);
            iv_k4.setImageResource(R.drawable.key);
            iv_k5.setImageResource(R.drawable.key);
            iv_k6.setImageResource(R.drawable.key);
            iv_k7.setImageResource(R.drawable.key);
        } else {
            iv_k1.setImageResource(prefs.getInt("key_bg", 0));
            iv_k2.setImageResource(prefs.getInt("key_bg", 0));
            iv_k3.setImageResource(prefs.getInt("key_bg", 0));
            iv_k4.setImageResource(prefs.getInt("key_bg", 0));
            iv_k5.setImageResource(prefs.getInt("key_bg", 0));
            iv_k6.setImageResource(prefs.getInt("key_bg", 0));
            iv_k7.setImageResource(prefs.getInt("key_bg", 0));
        }


        //SET BG
        String bgUri = prefs.getString("bg_uri", "");
        // Background choice, in priority order: theme_bg above 0, then a non-zero bg_color, then
        // bg_blue when bg_uri is empty, else the photo at bg_uri. For example, theme_bg 0,
        // bg_color 0 and a stored URI reach the last branch.
        int themeBg = prefs.getInt("theme_bg", 0);
        int bgColor = prefs.getInt("bg_color", 0);
        // Image and background of both views are cleared first, so the previous call's choice does
        // not stay under the new one.
        iv_keyboard_bg.setImageResource(0);
        iv_keyboard_bg.setBackgroundResource(0);
        customizebg.setImageResource(0);
        customizebg.setBackgroundResource(0);
        if (themeBg > 0) {
            // The theme drawable is Glide's placeholder, so it shows while bg_uri loads and stays
            // when the load fails, as no error drawable is set.
            Glide.with(getActivity()).load(Uri.parse(bgUri)).placeholder(themeBg).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_keyboard_bg);
            Glide.with(getActivity()).load(Uri.parse(bgUri)).placeholder(themeBg).diskCacheStrategy(DiskCacheStrategy.ALL).into(customizebg);
            iv_keyboard_bg.invalidate();
        } else if (bgColor != Color.TRANSPARENT) {
            // A solid color is applied to the main preview only; customizebg stays cleared.
            iv_keyboard_bg.setBackgroundColor(bgColor);
        } else if (bgUri.equals("")) {
            iv_keyboard_bg.setBackgroundResource(R.drawable.bg_blue);
        } else {

            // SET BG Custom User Photo or Default
            iv_keyboard_bg.setImageResource(0);
            iv_keyboard_bg.setBackgroundResource(0);
            // For a photo background, the stored URI goes into both views, with bg_blue shown
            // until it loads.
            Glide.with(getActivity()).load(Uri.parse(bgUri)).placeholder(R.drawable.bg_blue).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_keyboard_bg);
            Glide.with(getActivity()).load(Uri.parse(bgUri)).placeholder(R.drawable.bg_blue).diskCacheStrategy(DiskCacheStrategy.ALL).into(customizebg);
            iv_keyboard_bg.invalidate();
        }

        // SET Dark Bg Transparancy
        iv_keyboard_dark_bg.setAlpha(((float) prefs.getInt("dark_bg_transparancy", 0)) / 100.0f);

        // The label lists are not changed here; notifying the adapters only makes each grid redraw
        // its cells.
        adapter_Num.notifyDataSetChanged();
        adapter_QWE.notifyDataSetChanged();
        adapter_ASD.notifyDataSetChanged();
        adapter_ZXC.notifyDataSetChanged();

    }

    /**
     * Two-step flow. Request 1 returns the picked image, whose URI goes into Photo.pickedUri
     * before Crop is launched. Request 2 is the crop result.
     */
    @Override
    public void onActivityResult(int request, int result, Intent intent) {
        // Request 1 is the image pick; a cancelled result or a missing intent does nothing.
        if (request == 1 && result == Activity.RESULT_OK) {
            if (intent == null) {
                return;
            }

            // Kept in the static Photo.pickedUri because the Crop intent is started without any
            // extras; request code 2 routes its result to the branch below.
            Photo.pickedUri = intent.getData();
            startActivityForResult(new Intent(getActivity(), Crop.class), 2);
        }

        if (request == 2 && result == Activity.RESULT_OK) {
            iv_keyboard_bg.setImageURI(Photo.pickedUri);
            customizebg.setImageURI(Photo.pickedUri);
            // Photo.croppedUri must be set by the time this result arrives; toString() on null
            // throws NullPointerException.
            prefsEditor.putString("bg_uri", Photo.croppedUri.toString());
            // Zeroing theme_bg and bg_color is required because both take priority over bg_uri in
            // refreshAppearance.
            prefsEditor.putInt("theme_bg", 0);
            prefsEditor.putInt("bg_color", 0);
            prefsEditor.commit();
            // Both static URIs are cleared so a later pick or crop does not reuse the values from
            // this one.
            Photo.croppedUri = null;
            Photo.pickedUri = null;
            refreshAppearance();
        }
    }
}
