package app.keyboard.theme;

import android.view.View;

import androidx.appcompat.app.AlertController;

import b.i.c.a_2;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class ChooseKeyColorListener implements View.OnClickListener {
    public final KeyboardThemeFragment page;

    public ChooseKeyColorListener(KeyboardThemeFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        // The colour picker starts at white and uses the flower style with density 12.
        c.c.a.h.c_2 colorPicker = new c.c.a.h.c_2(page.e());
        colorPicker.a.a.d = "Choose Key's color";
        colorPicker.e(a_2.b(page.e(), R.color.white));
        colorPicker.f(c.c.a.c_2.b_2.FLOWER);
        colorPicker.c_4.setDensity(12);

        // Picked colours go to TextColorListener, which saves them under "text_color2".
        final c.c.a.e_2 keyColorChangeListener = new TextColorListener(page);
        colorPicker.c_4.B.add(keyColorChangeListener);

        // negative button of the picker dialog
        AlertController.b_2 dialogParams = colorPicker.a.a;
        dialogParams.h = "cancel";
        // DismissDialogListener2.onClick is empty.
        dialogParams.i = new DismissDialogListener2(page);
        colorPicker.a().show();
    }
}
