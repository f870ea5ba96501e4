/*
 * Handles a color picker dialog button: the selected color is saved as "text_color" with a
 * synchronous commit. It is then shown on the preview swatch, and the running keyboard view is
 * refreshed.
 */
package app.keyboard.theme;

import android.content.DialogInterface;

import com.brilevel.light.key.board.KeyboardSetting;
import com.brilevel.light.key.board.SimpleIME;

public class KeyboardSettingColorCallback implements com.flask.colorpicker.builder.ColorPickerClickListener {
	public final KeyboardSetting setting;

	public KeyboardSettingColorCallback(KeyboardSetting keyboardSetting) {
		setting = keyboardSetting;
	}

	@Override
	public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
		setting.prefsEditor.putInt("text_color", selectedColor);
		setting.prefsEditor.commit();
		setting.keyColorPreview.setBackgroundColor(selectedColor);
		SimpleIME.refreshKeyboardView();
	}
}
