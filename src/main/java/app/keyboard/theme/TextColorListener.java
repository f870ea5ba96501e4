/*
 * Saves each color from the key color wheel as text_color2, redraws the keyboard and the preview,
 * and then paints the fontColorView swatch with it.
 */
package app.keyboard.theme;

import com.brilevel.light.key.board.SimpleIME;
import com.flask.colorpicker.OnColorChangedListener;

public class TextColorListener implements OnColorChangedListener {
    public final KeyboardThemeFragment settings;

    public TextColorListener(KeyboardThemeFragment settings) {
        this.settings = settings;
    }

    @Override
    public void onColorChanged(int color) {
        settings.edit.putInt("text_color2", color);
        // commit is synchronous, so text_color2 is stored before the two redraw calls run.
        settings.edit.commit();
        SimpleIME.refreshKeyboardView();
        settings.refreshPreview();

        settings.fontColorView.setBackgroundColor(color);
    }
}
