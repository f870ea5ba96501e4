/*
 * Dialog button listener with an empty constructor and click handler; a click triggers no action
 * of its own.
 */
package app.keyboard.theme;

import android.content.DialogInterface;

import com.brilevel.light.key.board.KeyboardSetting;

// OnClickListener
public class KeyboardSettingDialogListener implements DialogInterface.OnClickListener {
	public KeyboardSettingDialogListener(KeyboardSetting keyboardSetting) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
