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
		// The view id is an index into bgList. bg_uri2 and bg_color2 are reset so the chosen theme
		// drawable takes effect.
		int pos = view.getId();
		fragment.edit.putInt("theme_bg2", fragment.bgList.get(pos));
		fragment.edit.putString("bg_uri2", "");
		fragment.edit.putInt("bg_color2", 0);
		fragment.edit.putInt("theme_pos2", pos);
		fragment.edit.commit();
		// Preferences are committed before both redraws so each reads the new theme.
		SimpleIME.refreshKeyboardView();
		fragment.refreshPreview();
	}
}
