package app.keyboard.theme;

import android.view.View;

import com.brilevel.light.key.board.SimpleIME;

// OnClickListener
public class ThemeClickListener implements View.OnClickListener {
	public final KeyboardThemeFragment fragment;

	public ThemeClickListener(KeyboardThemeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The view id is an index into bgIds. bg_uri2 and bg_color2 are reset so the chosen theme
		// drawable takes effect.
		int pos = view.getId();
		fragment.prefsEditor.putInt("theme_bg2", fragment.bgIds.get(pos));
		fragment.prefsEditor.putString("bg_uri2", "");
		fragment.prefsEditor.putInt("bg_color2", 0);
		fragment.prefsEditor.putInt("theme_pos2", pos);
		fragment.prefsEditor.commit();
		// Preferences are committed before both redraws so each reads the new theme.
		SimpleIME.refreshKeyboardView();
		fragment.refreshPreview();
	}
}
