/*
 * Listener called as the color wheel selection changes, not only on confirmation. Each color is
 * written to "text_color" with a synchronous commit, then shown on the preview swatch and pushed
 * to the live keyboard.
 */
package app.keyboard.theme;

import com.brilevel.light.key.board.KeyboardSetting;
import com.brilevel.light.key.board.SimpleIME;
import com.flask.colorpicker.OnColorChangedListener;

public class TextColorCallback implements OnColorChangedListener {
	public final KeyboardSetting setting;

	public TextColorCallback(KeyboardSetting keyboardSetting) {
		this.setting = keyboardSetting;
	}

	// Stores the picked text color and refreshes the keyboard
	@Override
	public void onColorChanged(int color) {
		setting.prefsEditor.putInt("text_color", color);
		setting.prefsEditor.commit();
		setting.keyColorPreview.setBackgroundColor(color);
		SimpleIME.refreshKeyboardView();
	}
}
