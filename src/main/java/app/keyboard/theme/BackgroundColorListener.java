/*
 * Stores a color chosen on a color wheel as the keyboard background, paints the fragment's swatch
 * with it, and redraws the keyboard and the preview.
 */
package app.keyboard.theme;

import com.brilevel.light.key.board.SimpleIME;
import com.flask.colorpicker.OnColorChangedListener;

public class BackgroundColorListener implements OnColorChangedListener {
    public final KeyboardThemeFragment settings;

    public BackgroundColorListener(KeyboardThemeFragment settings) {
        this.settings = settings;
    }

    @Override
    public void onColorChanged(int color) {
        // Puts the color, theme_bg2 and bg_uri2 into the fragment's shared editor together, so all
        // three are written in the same commit below.
        settings.edit.putInt("bg_color2", color);
        settings.edit.putInt("theme_bg2", 0);
        settings.edit.putString("bg_uri2", "");

        settings.bgColorPreview.setBackgroundColor(color);
        settings.edit.commit();

        // Runs after commit, so both redraws happen once the new values are stored.
        SimpleIME.refreshKeyboardView();
        settings.refreshPreview();
    }
}
