/*
 * Runs a soft-keyboard input method that draws a key grid over an animated, themed background,
 * with emoji tabs and settings panels, and sends key presses to the focused editor as text.
 * onCreateInputView inflates and wires the views once. onStartInputView then resets the panels and
 * reloads the chosen language layout and background for each new field. onConfigurationChanged
 * records the orientation, which decides whether the portrait or the landscape background keys are
 * read. Key handling is split across three callbacks: onPress switches layouts for codes 5001 to
 * 6046 and starts a hold timer for digits; onKey commits ordinary characters and handles delete,
 * enter and shift; onRelease commits digits or the text saved for them. Settings are read from the
 * "photo_keyboard" shared preferences, and a few static fields expose the view, the input
 * connection and the panel flags.
 */
package com.brilevel.light.key.board;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.keyboard.theme.adapter.EmojiPagerAdapter;
import app.keyboard.theme.adapter.ImeHelper;
import app.keyboard.theme.setImageClickListener;
import app.keyboard.theme.setIconClickListener;
import app.keyboard.theme.PagerTabListener0;
import app.keyboard.theme.PagerTabListener1;
import app.keyboard.theme.PagerTabListener2;
import app.keyboard.theme.PagerTabListener3;
import app.keyboard.theme.PagerTabListener4;
import app.keyboard.theme.SelectTab5Listener;
import app.keyboard.theme.SelectTab6Listener;
import app.keyboard.theme.SelectTab7Listener;
import app.keyboard.theme.SelectTab8Listener;
import app.keyboard.theme.ResetKeyboardClickListener;
import app.keyboard.theme.RepeatSpaceTouchListener;
import app.keyboard.theme.RepeatDeleteTouchListener;
import app.keyboard.theme.RepeatEnterTouchListener;
import app.keyboard.theme.CategoryToggleListener;
import app.keyboard.theme.SecondsCountdownTimer;
import app.keyboard.theme.SettingsToggleListener;
import app.keyboard.theme.LanguagesOpenListener;
import app.keyboard.theme.ThemeOpenListener;
import app.keyboard.theme.ShowMoreSettingListener;
import app.keyboard.theme.VoiceSearchOpenListener;
import app.keyboard.theme.addMessageClickListener;
import app.keyboard.theme.googleSearchClickListener;
import app.keyboard.theme.homeSettingClickListener;
import app.keyboard.theme.emojiClickListener;
import app.keyboard.theme.settingClickListener;
import app.keyboard.theme.digitClickListener;
import app.keyboard.theme.languageClickListener;
import app.keyboard.theme.hotKeysClickListener;
import app.keyboard.theme.database.DatabaseHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;
import com.flaviofaria.kenburnsview.Transition;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import java.util.ArrayList;

/**
 * Acts as both the input method service and the keyboard view's action listener, so onPress, onKey
 * and onRelease all run on this one instance and share its caps, shift and digit state.
 */
@SuppressLint({"WrongConstant"})
public class SimpleIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {


    // Input context
    public static InputConnection currentInputConnection;
    // Static so that refreshKeyboardView, which is static, can reach it. It stays null until
    // onCreateInputView has run.
    public static CustomKeyboardview keyboardView;
    public ViewPager emojiPager;


    // Helpers
    public static ImeHelper imeHelper;
    public EmojiPagerAdapter emojiPagerAdapter;
    public DatabaseHelper databaseHelper;


    // State flags
    public static boolean categoryPanelOpen = false;
    // The three panel flags are static, and onStartInputView sets all of them back to false each
    // time a new field starts.
    public static boolean emojiPanelOpen = false;
    public static boolean settingsPanelOpen = false;
    // Views
    public View inputView;
    public Keyboard currentKeyboard;
    // Stays null until the first digit press. onRelease returns early while it is null, so no
    // digit is committed before a timer exists.
    public CountDownTimer digitHoldTimer = null;
    public RelativeLayout emojiRelative;
    public ListView defaultMsgList;
    public ListView selectedLanguageList;
    public LinearLayout hotKeysLayout;
    public LinearLayout themesLayout;
    public LinearLayout keyboardLayout;
    public LinearLayout defaultMsgLayout;
    public LinearLayout moreSettingLayout;
    public LinearLayout selectedLanguageLayout;
    // Preferences
    public SharedPreferences settingsPrefs;
    public SharedPreferences.Editor prefsEditor;
    public ImageView keyboardSwitchImage;
    public ImageView addMessageImage;
    public LinearLayout settingLayout;
    public LinearLayout languageLayout;
    public LinearLayout setImageLayout;
    public LinearLayout setIconLayout;
    public ImageView showMoreImage;
    public LinearLayout emojiLayout1;
    public LinearLayout emojiLayout2;
    public LinearLayout emojiLayout3;
    public LinearLayout emojiLayout4;
    public LinearLayout emojiLayout5;
    public TextView emojiText1;
    public TextView emojiText2;
    public TextView emojiText3;
    public TextView emojiText4;
    public TextView emojiText5;
    public TextView emojiText6;
    public TextView emojiText7;
    public TextView emojiText8;
    public TextView emojiText9;
    public KenBurnsView backgroundView;
    public ImageView darkOverlayImage;
    public LinearLayout customKeyboardLayout;
    // Input/keyboard state
    public boolean shiftOn = false;
    // 0 is lowercase. 1 makes the next capital letter one-shot, after which onKey returns to
    // qwerty. 2 keeps capitals until another layout code changes the mode.
    public int capsMode = 0;
    // Holds one player at a time. onKey releases the previous player before it creates the next,
    // so players do not pile up when keys are typed quickly.
    public MediaPlayer keySoundPlayer;
    public LinearLayout emojiLayout6;
    public LinearLayout emojiLayout7;
    public LinearLayout emojiLayout8;
    public LinearLayout emojiLayout9;
    public Runnable pendingRunnable;
    public final Handler uiHandler = new Handler();

    // Switches off the key-press popup. onKey and onPress call it for delete, done, shift and
    // layout keys, so those keys never show a preview.
    public void hidePreview() {
        keyboardView.setPreviewEnabled(false);
    }

    public void showPreview() {
        keyboardView.setPreviewEnabled(true);
    }

    // Background precedence, checked in order: a theme drawable id above 0 loads the stored image
    // with that drawable as placeholder; otherwise a colour other than 0 fills the view; otherwise
    // a stored image URI loads over the default blue; otherwise the default blue alone is shown.
    // Because 0 counts as "unset", a fully transparent black colour can't be picked as a solid
    // colour.
    public void applyBackground(String uriStr, int resId, int colorVal) {
        backgroundView.setBackgroundResource(0);
        // An earlier theme or photo is cleared, so it cannot stay drawn over a new colour.
        Glide.with(getApplicationContext()).clear(backgroundView);
        backgroundView.setImageDrawable(null);

        // Example: theme_bg is a drawable id and bg_uri is set, so Glide shows the drawable at
        // once and replaces it with the image once that loads; DiskCacheStrategy.ALL caches it for
        // later calls.
        if (resId > 0) {
            Glide.with(getApplicationContext())
                    .load(Uri.parse(uriStr))
                    .placeholder(resId).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(backgroundView);
            backgroundView.invalidate();
        } else if (colorVal != 0) {
            // Resetting the background resource first removes any drawable, so the plain colour is
            // what gets drawn.
            backgroundView.setBackgroundResource(0);
            backgroundView.setBackgroundColor(colorVal);
            backgroundView.setBackgroundColor(colorVal);
        } else {
            // Reached only when the theme id is 0 or less and the colour is 0.
            if (!uriStr.equals("")) {
                Glide.with(getApplicationContext())
                        .load(Uri.parse(uriStr))
                        .placeholder(R.drawable.bg_blue).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(backgroundView);
            } else {
                backgroundView.setBackgroundResource(R.drawable.bg_blue);
            }
        }
    }

    // The stored value is a percentage. For example, 40 gives alpha 0.4, and the landscape default
    // of 2 gives 0.02. The overlay is made visible on every call, so an alpha of 0 keeps it
    // visible but fully clear.
    public void setDarkOverlayAlpha(int alphaValue) {
        darkOverlayImage.setVisibility(View.VISIBLE);
        darkOverlayImage.setAlpha(alphaValue / 100.0f);
    }

    // Used by every layout switch. Replacing the Keyboard object also drops its shifted state,
    // which is why shiftOn is reset to match.
    public void setKeyboardLayout(int layoutResId) {
        // Each call builds a fresh Keyboard, so its shifted flag starts cleared, and shiftOn is
        // cleared with it.
        shiftOn = false;
        currentKeyboard = new Keyboard(this, layoutResId);
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.invalidate();
    }

    // Matches setKeyboardLayout with the saved language id, and falls back to R.xml.qwerty when no
    // language was ever saved.
    public void reloadDefaultKeyboard() {
        shiftOn = false;
        currentKeyboard = new Keyboard(
                getApplicationContext(),
                settingsPrefs.getInt("selected_lang_id", R.xml.qwerty)
        );
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.invalidate();
    }
    // For Digit Logic
    public int pendingDigitCount = 4;

    // Static, so it can be called without an instance. The null check covers calls made before
    // onCreateInputView has created the view.
    public static void refreshKeyboardView() {
        if (keyboardView != null) {
            keyboardView.invalidate();
            keyboardView.invalidateAllKeys();
        }
    }

    // Called once to build the whole input view. Every view field used by the other methods is
    // assigned here, so onStartInputView, applyBackground and selectEmojiTab rely on it having run
    // first.
    @Override
    public View onCreateInputView() {

        settingsPrefs = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        prefsEditor = settingsPrefs.edit();


        inputView = getLayoutInflater().inflate(R.layout.keyboard, null);
        keyboardView = (CustomKeyboardview) inputView.findViewById(R.id.keyboard);

        // The language choice lives in preferences as a keyboard XML resource id, so it can be
        // passed straight to the Keyboard constructor.
        int langKeyboardResId = settingsPrefs.getInt("selected_lang_id", R.xml.qwerty);
        currentKeyboard = new Keyboard(this, langKeyboardResId);


        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.invalidate();
        databaseHelper = new DatabaseHelper(this.getApplicationContext());

        keyboardLayout = (LinearLayout) inputView.findViewById(R.id.ll_keyboard);
        defaultMsgLayout = (LinearLayout) inputView.findViewById(R.id.ll_default_msg);
        customKeyboardLayout = (LinearLayout) inputView.findViewById(R.id.ll_custom_kbd);
        moreSettingLayout = (LinearLayout) inputView.findViewById(R.id.ll_more_setting);
        selectedLanguageLayout = (LinearLayout) inputView.findViewById(R.id.ll_selected_language);


        ((LinearLayout) inputView.findViewById(R.id.iv_kbd)).setOnClickListener(new ResetKeyboardClickListener(this));
        ((LinearLayout) inputView.findViewById(R.id.iv_space)).setOnTouchListener(new RepeatSpaceTouchListener(this));
        ((LinearLayout) inputView.findViewById(R.id.iv_delete)).setOnTouchListener(new RepeatDeleteTouchListener(this));
        ((LinearLayout) inputView.findViewById(R.id.iv_enter)).setOnTouchListener(new RepeatEnterTouchListener(this));


        keyboardSwitchImage = (ImageView) inputView.findViewById(R.id.iv_123);


        defaultMsgList = (ListView) inputView.findViewById(R.id.lv_default_msg);


        addMessageImage = (ImageView) inputView.findViewById(R.id.iv_add_msg);
        settingLayout = (LinearLayout) inputView.findViewById(R.id.iv_s_setting);
        languageLayout = (LinearLayout) inputView.findViewById(R.id.iv_s_language);


        hotKeysLayout = (LinearLayout) inputView.findViewById(R.id.ll_hot_keys);
        themesLayout = (LinearLayout) inputView.findViewById(R.id.ll_themes);

        setImageLayout = (LinearLayout) inputView.findViewById(R.id.ll_set_image);
        setIconLayout = (LinearLayout) inputView.findViewById(R.id.ll_set_icon);

        // Each listener gets this service instance, which lets it reach the layouts and helpers
        // held in the public fields.
        addMessageImage.setOnClickListener(new addMessageClickListener(this));
        ((Button) inputView.findViewById(R.id.iv_keyboard)).setOnClickListener(new ResetKeyboardClickListener(this));
        ((LinearLayout) inputView.findViewById(R.id.iv_emoji)).setOnClickListener(new emojiClickListener(this));
        ((LinearLayout) inputView.findViewById(R.id.iv_digit)).setOnClickListener(new digitClickListener(this));
        ((LinearLayout) inputView.findViewById(R.id.iv_status)).setOnClickListener(new CategoryToggleListener(this));
        ((LinearLayout) inputView.findViewById(R.id.iv_more_setting)).setOnClickListener(new SettingsToggleListener(this));
        ((LinearLayout) inputView.findViewById(R.id.iv_theme)).setOnClickListener(new ThemeOpenListener(this));
        ((LinearLayout) inputView.findViewById(R.id.iv_voice_search)).setOnClickListener(new VoiceSearchOpenListener(this));
        ((LinearLayout) inputView.findViewById(R.id.iv_google_search)).setOnClickListener(new googleSearchClickListener(this));
        ((LinearLayout) inputView.findViewById(R.id.iv_home_setting)).setOnClickListener(new homeSettingClickListener(this));
        ((ImageView) inputView.findViewById(R.id.iv_setting)).setOnClickListener(new settingClickListener(this));


        settingLayout.setOnClickListener(new settingClickListener(this));
        languageLayout.setOnClickListener(new languageClickListener(this));
        hotKeysLayout.setOnClickListener(new hotKeysClickListener(this));
        themesLayout.setOnClickListener(new ThemeOpenListener(this));
        setImageLayout.setOnClickListener(new setImageClickListener(this));
        setIconLayout.setOnClickListener(new setIconClickListener(this));


        selectedLanguageList = (ListView) inputView.findViewById(R.id.lv_selected_language);
        showMoreImage = (ImageView) inputView.findViewById(R.id.iv_show_more_setting);


        ((ImageView) inputView.findViewById(R.id.iv_s_add_languages)).setOnClickListener(new LanguagesOpenListener(this));
        showMoreImage.setOnClickListener(new ShowMoreSettingListener(this));


        // Nine placeholder entries, one per emoji tab; the adapter gets this list and the pager
        // pages line up with tab positions 0 to 8.
        ArrayList<String> emojiList = new ArrayList<>();

        for (int i = 0; i < 9; i++) {
            emojiList.add(" ");
        }

        emojiLayout1 = (LinearLayout) inputView.findViewById(R.id.ll_e1);
        emojiLayout2 = (LinearLayout) inputView.findViewById(R.id.ll_e2);
        emojiLayout3 = (LinearLayout) inputView.findViewById(R.id.ll_e3);
        emojiLayout4 = (LinearLayout) inputView.findViewById(R.id.ll_e4);
        emojiLayout5 = (LinearLayout) inputView.findViewById(R.id.ll_e5);
        emojiLayout6 = (LinearLayout) inputView.findViewById(R.id.ll_e6);
        emojiLayout7 = (LinearLayout) inputView.findViewById(R.id.ll_e7);
        emojiLayout8 = (LinearLayout) inputView.findViewById(R.id.ll_e8);
        emojiLayout9 = (LinearLayout) inputView.findViewById(R.id.ll_e9);

        // One typeface from the app assets is shared by all nine tab labels.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TAU_BHON.TTF");

        // Each tab label is built from a Unicode code point. Points above 0xFFFF, such as 0x1F600,
        // become two-char surrogate pairs, while 0x270C becomes a single char.
        emojiText1 = (TextView) inputView.findViewById(R.id.tv_e1);
        emojiText1.setTypeface(typeface);
        emojiText1.setText(emojiFromCodePoint(0x1F600));

        emojiText2 = (TextView) inputView.findViewById(R.id.tv_e2);
        emojiText2.setTypeface(typeface);
        emojiText2.setText(emojiFromCodePoint(0x1F49A));

        emojiText3 = (TextView) inputView.findViewById(R.id.tv_e3);
        emojiText3.setTypeface(typeface);
        emojiText3.setText(emojiFromCodePoint(0x270C));

        emojiText4 = (TextView) inputView.findViewById(R.id.tv_e4);
        emojiText4.setTypeface(typeface);
        emojiText4.setText(emojiFromCodePoint(0x1F429));

        emojiText5 = (TextView) inputView.findViewById(R.id.tv_e5);
        emojiText5.setTypeface(typeface);
        emojiText5.setText(emojiFromCodePoint(0x1f349));

        emojiText6 = (TextView) inputView.findViewById(R.id.tv_e6);
        emojiText6.setTypeface(typeface);
        emojiText6.setText(emojiFromCodePoint(0x1f3e0));

        emojiText7 = (TextView) inputView.findViewById(R.id.tv_e7);
        emojiText7.setTypeface(typeface);
        emojiText7.setText(emojiFromCodePoint(0x1f384));

        emojiText8 = (TextView) inputView.findViewById(R.id.tv_e8);
        emojiText8.setTypeface(typeface);
        emojiText8.setText(emojiFromCodePoint(0x1f45c));

        emojiText9 = (TextView) inputView.findViewById(R.id.tv_e9);
        emojiText9.setTypeface(typeface);
        emojiText9.setText(emojiFromCodePoint(0x1f4f5));


        // Tabs 1 to 9 each get their own listener class; the pager's page listener below keeps the
        // highlight in step when the user swipes instead.
        emojiLayout1.setOnClickListener(new PagerTabListener0(this));

        emojiLayout2.setOnClickListener(new PagerTabListener1(this));

        emojiLayout3.setOnClickListener(new PagerTabListener2(this));

        emojiLayout4.setOnClickListener(new PagerTabListener3(this));

        emojiLayout5.setOnClickListener(new PagerTabListener4(this));

        emojiLayout6.setOnClickListener(new SelectTab5Listener(this));
        emojiLayout7.setOnClickListener(new SelectTab6Listener(this));
        emojiLayout8.setOnClickListener(new SelectTab7Listener(this));
        emojiLayout9.setOnClickListener(new SelectTab8Listener(this));


        emojiPagerAdapter = new EmojiPagerAdapter(this, emojiList);

        emojiPager = ((ViewPager) inputView.findViewById(R.id.pager));
        emojiPager.setAdapter(emojiPagerAdapter);


        // No page-change event fires for the first page, so the first tab is highlighted by hand
        // here.
        emojiPager.setCurrentItem(0);
        selectEmojiTab(0);

        backgroundView = (KenBurnsView) inputView.findViewById(R.id.iv_bg_image);
        darkOverlayImage = (ImageView) inputView.findViewById(R.id.iv_dark_image);

        // Uses the portrait keys at creation; onStartInputView and onConfigurationChanged later
        // switch to the landscape keys when needed.
        applyBackground(
                settingsPrefs.getString("bg_uri", ""),
                settingsPrefs.getInt("theme_bg", 0),
                settingsPrefs.getInt("bg_color", 0)
        );


        backgroundView.setTransitionListener(new KenBurnsView.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
            }
        });

        // Each Ken Burns pan and zoom lasts 3000 ms and eases in and out through the interpolator.
        long duration = 3000L; // milliseconds
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        backgroundView.setTransitionGenerator(new RandomTransitionGenerator(duration, interpolator));

        // Restart the background animation from now
        backgroundView.resume();


        // Only onPageSelected acts: it moves the tab highlight to the page the user swiped to.
        emojiPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                selectEmojiTab(position);
            }
        });

        emojiRelative = (RelativeLayout) inputView.findViewById(R.id.rel_emoji);

        return inputView;
    }

    // Character.toChars yields one char for code points up to 0xFFFF and two for points above, and
    // the String wraps either form.
    public static String emojiFromCodePoint(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    // Runs for each field that gains focus, so it refreshes the input connection and brings the
    // keyboard back to its default view whatever panel was open before.
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        currentInputConnection = getCurrentInputConnection();


        // Clears the panel flags so each field starts with the plain keyboard shown.
        categoryPanelOpen = false;
        emojiPanelOpen = false;
        settingsPanelOpen = false;


        // Shows only the keyboard rows and the custom key strip, and hides the message, settings,
        // language and emoji panels.
        moreSettingLayout.setVisibility(View.GONE);
        selectedLanguageLayout.setVisibility(View.GONE);
        keyboardLayout.setVisibility(View.VISIBLE);
        customKeyboardLayout.setVisibility(View.VISIBLE);
        defaultMsgLayout.setVisibility(View.GONE);
        emojiRelative.setVisibility(View.GONE);


        // Any exception here, such as a bad saved layout id, is swallowed so the input view still
        // opens.
        try {
            int langKeyboardId = settingsPrefs.getInt("selected_lang_id", R.xml.qwerty);

            setKeyboardLayout(langKeyboardId);

            // 0 is written by onConfigurationChanged for portrait and 1 for landscape; when
            // nothing is saved, the portrait keys are used.
            int orientation = settingsPrefs.getInt("orientation", 0);

            int alpha;
            if (orientation == 0) {
                applyBackground(
                        settingsPrefs.getString("bg_uri", ""),
                        settingsPrefs.getInt("theme_bg", 0),
                        settingsPrefs.getInt("bg_color", 0)
                );
                alpha = settingsPrefs.getInt("dark_bg_transparancy", 0);
            } else {
                applyBackground(
                        settingsPrefs.getString("bg_uri2", ""),
                        settingsPrefs.getInt("theme_bg2", 0),
                        settingsPrefs.getInt("bg_color2", 0)
                );
                alpha = settingsPrefs.getInt("dark_bg_transparancy2", 2);
            }

            // The two branches share this call; only the preference key and its default (0
            // portrait, 2 landscape) differ.
            setDarkOverlayAlpha(alpha);
            refreshKeyboardView();

        } catch (Exception e) {
        }
    }


    // Records the orientation in preferences and re-applies the matching background and overlay at
    // once, so the change shows without waiting for a new field.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            // Guards against a configuration change that arrives before onCreateInputView has
            // created the editor.
            if (prefsEditor == null) {
                prefsEditor = settingsPrefs.edit();
            }

            int currentOrientation = newConfig.orientation;
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait mode
                prefsEditor.putInt("orientation", 0);
                // commit writes synchronously, so the orientation value is stored before
                // onStartInputView reads it.
                prefsEditor.commit();

                applyBackground(
                        settingsPrefs.getString("bg_uri", ""),
                        settingsPrefs.getInt("theme_bg", 0),
                        settingsPrefs.getInt("bg_color", 0));

                int alphaPortrait = settingsPrefs.getInt("dark_bg_transparancy", 0);
                setDarkOverlayAlpha(alphaPortrait);

            } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape mode
                prefsEditor.putInt("orientation", 1);
                prefsEditor.commit();

                applyBackground(
                        settingsPrefs.getString("bg_uri2", ""),
                        settingsPrefs.getInt("theme_bg2", 0),
                        settingsPrefs.getInt("bg_color2", 0));

                int alphaLandscape = settingsPrefs.getInt("dark_bg_transparancy2", 2);
                setDarkOverlayAlpha(alphaLandscape);

                // Landscape also swaps to the qwerty_configuration layout, which resets shiftOn
                // through setKeyboardLayout.
                setKeyboardLayout(R.xml.qwerty_configuration);
                Log.e("Confugration Change", "------LandScape");
            }

        } catch (Exception ignored) {

        }
    }


    // Called for each key once it is typed. Digits and layout codes (5001 to 6046) commit nothing
    // here, because onRelease and onPress handle them.
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        // The key sound defaults to on when the preference was never set.
        if (settingsPrefs.getBoolean("sound", true)) {
            // The previous key's player is released before the next one is made.
            if (keySoundPlayer != null) {
                keySoundPlayer.release();
            }
            keySoundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.key);
            keySoundPlayer.start();
        }

        try {
            // 6001, done, delete and space (32) never show a preview. The catch returns early, so
            // no text, sound effect or vibration follows a failure here.
            if (primaryCode == 6001 || primaryCode == Keyboard.KEYCODE_DONE || primaryCode == Keyboard.KEYCODE_DELETE || primaryCode == 32) {
                hidePreview();
            }

        } catch (Exception e) {
            return;
        }


        currentInputConnection = getCurrentInputConnection();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // This system click plays for every key, apart from the "sound" preference. Delete and
        // done have their own sounds; newline (10) shares the return sound; everything else uses
        // the spacebar sound.
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE);
                break;
            case Keyboard.KEYCODE_DONE:
            case 10:
                audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN);
                break;
            default:
                audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR);
                break;
        }

        // Only one character before the cursor is read. When the editor returns nothing, for
        // example at the start of a field, nothing is deleted.
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            hidePreview();
            CharSequence lastChar = currentInputConnection.getTextBeforeCursor(1, 0);

            if (!TextUtils.isEmpty(lastChar)) {
                char c = lastChar.charAt(0);
                // Identifier-start characters, such as letters, and any character whose direction
                // is not left-to-right delete one char. For example, 'a' deletes 1 and the digit
                // '5', whose direction is European number, also deletes 1. Other characters delete
                // two.
                if (Character.isUnicodeIdentifierStart(c) || Character.getDirectionality(c) != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {

                    currentInputConnection.deleteSurroundingText(1, 0);
                } else {

                    currentInputConnection.deleteSurroundingText(2, 0);
                }
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            hidePreview();
            int options = getCurrentInputEditorInfo().imeOptions;
            // The low byte of imeOptions holds the editor action; 2, 3 and 4 are EditorInfo's
            // IME_ACTION_GO, IME_ACTION_SEARCH and IME_ACTION_SEND. Those run the field's own
            // action, and every other value gets a plain Enter key press, down and up, instead.
            int actionId = options & EditorInfo.IME_MASK_ACTION;
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND) {

                sendDefaultEditorAction(true);
            } else {

                currentInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                currentInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            }
        } else if (primaryCode != Keyboard.KEYCODE_SHIFT) {
            // The key code is used as the character itself. With shift on, a lowercase letter such
            // as 'q' (113) is committed as 'Q'.
            char code = (char) primaryCode;
            if (Character.isLetter(code) && shiftOn) {
                code = Character.toUpperCase(code);
            }
            // Digits 48 to 57 and layout codes 5001 to 6046 are skipped here. Codes from 65 to 90,
            // the capital letters A to Z, need a caps mode, and all other codes are committed at
            // once.
            if ((primaryCode < 48 || primaryCode > 57) && (primaryCode < 5001 || primaryCode > 6046)) {
                if (primaryCode < 65 || primaryCode > 90) {

                    currentInputConnection.commitText(String.valueOf(code), 1);
                } else {
                    // One-shot capitals: after 'A' (65) is committed, the layout returns to qwerty
                    // and capsMode returns to 0, so the next letter is lowercase.
                    if (capsMode == 1) {
                        currentInputConnection.commitText(String.valueOf(code), 1);
                        setKeyboardLayout(R.xml.qwerty);
                        this.capsMode = 0;
                    }
                    // Caps lock: capitals keep being committed and the layout stays the same.
                    if (capsMode == 2) {
                        currentInputConnection.commitText(String.valueOf(code), 1);
                    }
                }
            }
        } else {
            hidePreview();
            // Shift flips the flag and the keyboard's shifted state together; invalidateAllKeys
            // redraws the labels in the new case.
            this.shiftOn = !this.shiftOn;
            currentKeyboard.setShifted(this.shiftOn);
            keyboardView.invalidateAllKeys();
        }

        // Each key buzzes for 50 ms unless turned off; the preference key is spelled as stored.
        // API 26 and later need a VibrationEffect, and older devices take the plain duration.
        if (settingsPrefs.getBoolean("viberation", true)) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(50L);
            }
        }
    }


    // Text from multi-character keys is ignored; every character arrives through onKey.
    @Override
    public void onText(CharSequence text) {
    }


    // Swipe gestures over the keys have no effect.
    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    // Runs when a key goes down, before onKey, so a layout change happens on press. Codes 6001,
    // done and delete skip the switch and only hide the preview.
    @Override
    public void onPress(int primaryCode) {
        if (!(primaryCode == 6001 || primaryCode == Keyboard.KEYCODE_DONE || primaryCode == Keyboard.KEYCODE_DELETE)) {
            switch (primaryCode) {
                // 5001 and 5011 choose capitals: 5001 is one-shot (capsMode 1) and 5011 is caps
                // lock (capsMode 2), which onKey honours for codes 65 to 90.
                case 5001:
                    this.capsMode = 1;
                    hidePreview();
                    setKeyboardLayout(R.xml.eng_qwerty_captial);
                    break;
                case 5002:
                    this.capsMode = 0;
                    hidePreview();
                    setKeyboardLayout(R.xml.qwerty);
                    break;
                case 5003:
                    hidePreview();
                    setKeyboardLayout(R.xml.sym_qwerty1);
                    break;
                case 5004:
                    hidePreview();
                    // Returns to the user's saved language layout, with qwerty as the fallback.
                    setKeyboardLayout(settingsPrefs.getInt("selected_lang_id", R.xml.qwerty));
                    break;
                case 5005:
                    hidePreview();
                    setKeyboardLayout(R.xml.sym_qwerty2);
                    break;
                case 5006:
                    hidePreview();
                    setKeyboardLayout(R.xml.sym_qwerty1);
                    break;
                case 5007:
                    hidePreview();
                    setKeyboardLayout(R.xml.hindi_qwerty1);
                    break;
                case 5008:
                    hidePreview();
                    setKeyboardLayout(R.xml.hindi_qwerty2);
                    break;
                case 5009:
                    hidePreview();
                    setKeyboardLayout(R.xml.guj_qwerty2);
                    break;
                case 5010:
                    hidePreview();
                    setKeyboardLayout(R.xml.guj_qwerty1);
                    break;
                case 5011:
                    this.capsMode = 2;
                    hidePreview();
                    setKeyboardLayout(R.xml.eng_qwert_cap_lock);
                    break;
                case 5013:
                    this.capsMode = 1;
                    hidePreview();
                    setKeyboardLayout(R.xml.eng_qwerty_captial_confugration);
                    break;
                case 5014:
                    this.capsMode = 2;
                    hidePreview();
                    setKeyboardLayout(R.xml.eng_qwert_cap_lock_confugration);
                    break;
                // 5013 to 5017 and 6045 to 6046 pick the "_confugration" variants, including
                // qwerty_configuration, the layout that onConfigurationChanged loads in landscape.
                case 5015:
                    this.capsMode = 0;
                    hidePreview();
                    setKeyboardLayout(R.xml.qwerty_configuration);
                    break;
                case 5016:
                    this.capsMode = 1;
                    hidePreview();
                    setKeyboardLayout(R.xml.sym_qwerty1_confugration);
                    break;
                case 5017:
                    this.capsMode = 1;
                    hidePreview();
                    setKeyboardLayout(R.xml.sym_qwerty2_confugration);
                    break;
                // Codes 6011 to 6044 come in pairs per language; the even code of each pair loads
                // page 1 and the odd code loads page 2, for example 6011 hindi2 and 6012 hindi1.
                case 6011:
                    hidePreview();
                    setKeyboardLayout(R.xml.hindi2);
                    break;
                case 6012:
                    hidePreview();
                    setKeyboardLayout(R.xml.hindi1);
                    break;
                case 6013:
                    hidePreview();
                    setKeyboardLayout(R.xml.gujarati2);
                    break;
                case 6014:
                    hidePreview();
                    setKeyboardLayout(R.xml.gujarati1);
                    break;
                case 6015:
                    hidePreview();
                    setKeyboardLayout(R.xml.urdu2);
                    break;
                case 6016:
                    hidePreview();
                    setKeyboardLayout(R.xml.urdu1);
                    break;
                case 6017:
                    hidePreview();
                    setKeyboardLayout(R.xml.bulgarian2);
                    break;
                case 6018:
                    hidePreview();
                    setKeyboardLayout(R.xml.bulgarian1);
                    break;
                case 6019:
                    hidePreview();
                    setKeyboardLayout(R.xml.georgian2);
                    break;
                case 6020:
                    hidePreview();
                    setKeyboardLayout(R.xml.georgian1);
                    break;
                case 6021:
                    hidePreview();
                    setKeyboardLayout(R.xml.greek2);
                    break;
                case 6022:
                    hidePreview();
                    setKeyboardLayout(R.xml.greek1);
                    break;
                case 6023:
                    hidePreview();
                    setKeyboardLayout(R.xml.japanese2);
                    break;
                case 6024:
                    hidePreview();
                    setKeyboardLayout(R.xml.japanese1);
                    break;
                case 6025:
                    hidePreview();
                    setKeyboardLayout(R.xml.korean2);
                    break;
                case 6026:
                    hidePreview();
                    setKeyboardLayout(R.xml.korean1);
                    break;
                case 6027:
                    hidePreview();
                    setKeyboardLayout(R.xml.norwegian2);
                    break;
                case 6028:
                    hidePreview();
                    setKeyboardLayout(R.xml.norwegian1);
                    break;
                case 6029:
                    hidePreview();
                    setKeyboardLayout(R.xml.russian2);
                    break;
                case 6030:
                    hidePreview();
                    setKeyboardLayout(R.xml.russian1);
                    break;
                case 6031:
                    hidePreview();
                    setKeyboardLayout(R.xml.serbian2);
                    break;
                case 6032:
                    hidePreview();
                    setKeyboardLayout(R.xml.serbian1);
                    break;
                case 6033:
                    hidePreview();
                    setKeyboardLayout(R.xml.swedish2);
                    break;
                case 6034:
                    hidePreview();
                    setKeyboardLayout(R.xml.swedish1);
                    break;
                case 6035:
                    hidePreview();
                    setKeyboardLayout(R.xml.thai2);
                    break;
                case 6036:
                    hidePreview();
                    setKeyboardLayout(R.xml.thai1);
                    break;
                case 6037:
                    hidePreview();
                    setKeyboardLayout(R.xml.turkish2);
                    break;
                case 6038:
                    hidePreview();
                    setKeyboardLayout(R.xml.turkish1);
                    break;
                case 6039:
                    hidePreview();
                    setKeyboardLayout(R.xml.ukrainian2);
                    break;
                case 6040:
                    hidePreview();
                    setKeyboardLayout(R.xml.ukrainian1);
                    break;
                case 6041:
                    hidePreview();
                    setKeyboardLayout(R.xml.azerty2);
                    break;
                case 6042:
                    hidePreview();
                    setKeyboardLayout(R.xml.azerty1);
                    break;
                case 6043:
                    hidePreview();
                    setKeyboardLayout(R.xml.qwertzy2);
                    break;
                case 6044:
                    hidePreview();
                    setKeyboardLayout(R.xml.qwertzy1);
                    break;
                case 6045:
                    hidePreview();
                    setKeyboardLayout(R.xml.qwertzy2_confugration);
                    break;
                case 6046:
                    hidePreview();
                    setKeyboardLayout(R.xml.qwertzy1_confugration);
                    break;
                // Ordinary keys, digits included, show the popup only when the "preview"
                // preference is on; it is off when never set.
                default:
                    if (settingsPrefs.getBoolean("preview", false)) {
                        showPreview();
                    } else {
                        hidePreview();
                    }
                    break;
            }
        } else {
            hidePreview();
        }
        // Each digit press starts a 3-second timer that ticks every second; onRelease cancels it.
        if (primaryCode >= 48 && primaryCode <= 57) {
            digitHoldTimer = new SecondsCountdownTimer(this, 3000L, 1000L);
            digitHoldTimer.start();
        }
    }

    // Commits digits on release, after the hold timer has run. Exactly one of the two commits
    // happens, depending on pendingDigitCount at release time.
    @Override
    public void onRelease(int keyCode) {
        try {

            // Non-digit keys and releases before any digit press leave the state untouched.
            if (keyCode < 48 || keyCode > 57 || digitHoldTimer == null) {
                return;
            }

            // Counter ran down: commit the saved text for this digit
            if (pendingDigitCount <= 1) {
                // Each digit maps to its own saved text: key 48 reads "ed0", key 53 reads "ed5",
                // and an unset entry commits an empty string.
                if (keyCode == 48) {
                    currentInputConnection.commitText(settingsPrefs.getString("ed0", ""), 1);
                }
                if (keyCode == 49) {
                    currentInputConnection.commitText(settingsPrefs.getString("ed1", ""), 1);
                }
                if (keyCode == 50) {
                    currentInputConnection.commitText(settingsPrefs.getString("ed2", ""), 1);
                }
                if (keyCode == 51) {
                    currentInputConnection.commitText(settingsPrefs.getString("ed3", ""), 1);
                }
                if (keyCode == 52) {
                    currentInputConnection.commitText(settingsPrefs.getString("ed4", ""), 1);
                }
                if (keyCode == 53) {
                    currentInputConnection.commitText(settingsPrefs.getString("ed5", ""), 1);
                }
                if (keyCode == 54) {
                    currentInputConnection.commitText(settingsPrefs.getString("ed6", ""), 1);
                }
                if (keyCode == 55) {
                    currentInputConnection.commitText(settingsPrefs.getString("ed7", ""), 1);
                }
                if (keyCode == 56) {
                    currentInputConnection.commitText(settingsPrefs.getString("ed8", ""), 1);
                }
                if (keyCode == 57) {
                    currentInputConnection.commitText(settingsPrefs.getString("ed9", ""), 1);
                }
            }

            // Otherwise commit the plain digit
            if (pendingDigitCount >= 2) {
                // Example: key 55 is committed as the character '7'.
                currentInputConnection.commitText(String.valueOf((char) keyCode), 1);
            }

            // Reset state
            pendingDigitCount = 4;
            digitHoldTimer.cancel();

        } catch (NullPointerException e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    // Returns true for every key, so the service reports all hardware long presses as handled.
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_META_LEFT) {

            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    // Colours tab position 0 to 8 as selected and the other eight as unselected. Any other
    // position leaves every tab's colour unchanged. The colours are read from resources on each
    // call.
    public void selectEmojiTab(int position) {
        int selectedColor = getApplicationContext().getResources().getColor(R.color.emoji_selected);
        int unselectedColor = getApplicationContext().getResources().getColor(R.color.emoji_unselected);

        if (position == 0) {
            emojiLayout1.setBackgroundColor(selectedColor);
            emojiLayout2.setBackgroundColor(unselectedColor);
            emojiLayout3.setBackgroundColor(unselectedColor);
            emojiLayout4.setBackgroundColor(unselectedColor);
            emojiLayout5.setBackgroundColor(unselectedColor);
            emojiLayout6.setBackgroundColor(unselectedColor);
            emojiLayout7.setBackgroundColor(unselectedColor);
            emojiLayout8.setBackgroundColor(unselectedColor);
            emojiLayout9.setBackgroundColor(unselectedColor);
        }
        if (position == 1) {
            emojiLayout1.setBackgroundColor(unselectedColor);
            emojiLayout2.setBackgroundColor(selectedColor);
            emojiLayout3.setBackgroundColor(unselectedColor);
            emojiLayout4.setBackgroundColor(unselectedColor);
            emojiLayout5.setBackgroundColor(unselectedColor);
            emojiLayout6.setBackgroundColor(unselectedColor);
            emojiLayout7.setBackgroundColor(unselectedColor);
            emojiLayout8.setBackgroundColor(unselectedColor);
            emojiLayout9.setBackgroundColor(unselectedColor);
        }
        if (position == 2) {
            emojiLayout1.setBackgroundColor(unselectedColor);
            emojiLayout2.setBackgroundColor(unselectedColor);
            emojiLayout3.setBackgroundColor(selectedColor);
            emojiLayout4.setBackgroundColor(unselectedColor);
            emojiLayout5.setBackgroundColor(unselectedColor);
            emojiLayout6.setBackgroundColor(unselectedColor);
            emojiLayout7.setBackgroundColor(unselectedColor);
            emojiLayout8.setBackgroundColor(unselectedColor);
            emojiLayout9.setBackgroundColor(unselectedColor);
        }
        if (position == 3) {
            emojiLayout1.setBackgroundColor(unselectedColor);
            emojiLayout2.setBackgroundColor(unselectedColor);
            emojiLayout3.setBackgroundColor(unselectedColor);
            emojiLayout4.setBackgroundColor(selectedColor);
            emojiLayout5.setBackgroundColor(unselectedColor);
            emojiLayout6.setBackgroundColor(unselectedColor);
            emojiLayout7.setBackgroundColor(unselectedColor);
            emojiLayout8.setBackgroundColor(unselectedColor);
            emojiLayout9.setBackgroundColor(unselectedColor);
        }
        if (position == 4) {
            emojiLayout1.setBackgroundColor(unselectedColor);
            emojiLayout2.setBackgroundColor(unselectedColor);
            emojiLayout3.setBackgroundColor(unselectedColor);
            emojiLayout4.setBackgroundColor(unselectedColor);
            emojiLayout5.setBackgroundColor(selectedColor);
            emojiLayout6.setBackgroundColor(unselectedColor);
            emojiLayout7.setBackgroundColor(unselectedColor);
            emojiLayout8.setBackgroundColor(unselectedColor);
            emojiLayout9.setBackgroundColor(unselectedColor);
        }
        if (position == 5) {
            emojiLayout1.setBackgroundColor(unselectedColor);
            emojiLayout2.setBackgroundColor(unselectedColor);
            emojiLayout3.setBackgroundColor(unselectedColor);
            emojiLayout4.setBackgroundColor(unselectedColor);
            emojiLayout5.setBackgroundColor(unselectedColor);
            emojiLayout6.setBackgroundColor(selectedColor);
            emojiLayout7.setBackgroundColor(unselectedColor);
            emojiLayout8.setBackgroundColor(unselectedColor);
            emojiLayout9.setBackgroundColor(unselectedColor);
        }
        if (position == 6) {
            emojiLayout1.setBackgroundColor(unselectedColor);
            emojiLayout2.setBackgroundColor(unselectedColor);
            emojiLayout3.setBackgroundColor(unselectedColor);
            emojiLayout4.setBackgroundColor(unselectedColor);
            emojiLayout5.setBackgroundColor(unselectedColor);
            emojiLayout6.setBackgroundColor(unselectedColor);
            emojiLayout7.setBackgroundColor(selectedColor);
            emojiLayout8.setBackgroundColor(unselectedColor);
            emojiLayout9.setBackgroundColor(unselectedColor);
        }
        if (position == 7) {
            emojiLayout1.setBackgroundColor(unselectedColor);
            emojiLayout2.setBackgroundColor(unselectedColor);
            emojiLayout3.setBackgroundColor(unselectedColor);
            emojiLayout4.setBackgroundColor(unselectedColor);
            emojiLayout5.setBackgroundColor(unselectedColor);
            emojiLayout6.setBackgroundColor(unselectedColor);
            emojiLayout7.setBackgroundColor(unselectedColor);
            emojiLayout8.setBackgroundColor(selectedColor);
            emojiLayout9.setBackgroundColor(unselectedColor);
        }
        if (position == 8) {
            emojiLayout1.setBackgroundColor(unselectedColor);
            emojiLayout2.setBackgroundColor(unselectedColor);
            emojiLayout3.setBackgroundColor(unselectedColor);
            emojiLayout4.setBackgroundColor(unselectedColor);
            emojiLayout5.setBackgroundColor(unselectedColor);
            emojiLayout6.setBackgroundColor(unselectedColor);
            emojiLayout7.setBackgroundColor(unselectedColor);
            emojiLayout8.setBackgroundColor(unselectedColor);
            emojiLayout9.setBackgroundColor(selectedColor);
        }
    }


}
