package app.keyboard.theme;

import com.brilevel.light.key.board.SimpleIME;

public class BackgroundColorListener implements c.c.a.e_2 {
    public final KeyboardThemeFragment settings;

    public BackgroundColorListener(KeyboardThemeFragment settings) {
        this.settings = settings;
    }

    @Override
    public void a(int color) {
        // Picking a colour also resets "theme_bg2" to 0 and clears "bg_uri2".
        settings.prefsEditor.putInt("bg_color2", color);
        settings.prefsEditor.putInt("theme_bg2", 0);
        settings.prefsEditor.putString("bg_uri2", "");

        settings.keyColorPreview.setBackgroundColor(color);
        // commit writes synchronously, so the values are saved before the refresh calls below.
        settings.prefsEditor.commit();

        SimpleIME.refreshKeyboardView();
        settings.refreshPreview();
    }
}
