package app.keyboard.theme;

import c.c.a.h.a_2;

import com.brilevel.light.key.board.KeyboardSetting;

public class KeyboardSettingColorCallback implements a_2 {
	public KeyboardSettingColorCallback(KeyboardSetting keyboardSetting) {
	}
}
