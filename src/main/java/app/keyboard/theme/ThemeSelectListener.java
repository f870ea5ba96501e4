package app.keyboard.theme;

import android.view.View;

import com.brilevel.light.key.board.SimpleIME;

public class ThemeSelectListener implements View.OnClickListener {
    public final ThemeFragment fragment;

    public ThemeSelectListener(ThemeFragment themeFragment) {
        this.fragment = themeFragment;
    }

    /**
     * The view id is the index into bgs. The URI and color are cleared so the theme
     * wins. commit writes synchronously before refreshKeyboardView runs.
     */
    public void onClick(View view) {
        int i = view.getId();
        fragment.prefsEditor.putInt("theme_bg", fragment.bgs.get(i));
        fragment.prefsEditor.putString("bg_uri", "");
        fragment.prefsEditor.putInt("bg_color", 0);
        fragment.prefsEditor.putInt("theme_pos", i);
        fragment.prefsEditor.commit();
        SimpleIME.refreshKeyboardView();
        fragment.refreshAppearance();
    }
}
