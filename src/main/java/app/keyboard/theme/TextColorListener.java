package app.keyboard.theme;

import com.brilevel.light.key.board.SimpleIME;

public class TextColorListener implements c.c.a.e_2 {
    public final KeyboardThemeFragment settings;

    public TextColorListener(KeyboardThemeFragment settings) {
        this.settings = settings;
    }

    @Override
    public void a(int color) {
        settings.prefsEditor.putInt("text_color2", color);
        // commit is synchronous, so the colour is saved before the keyboard and preview refresh.
        settings.prefsEditor.commit();
        SimpleIME.refreshKeyboardView();
        settings.refreshPreview();

        settings.fontColorView.setBackgroundColor(color);
    }
}
