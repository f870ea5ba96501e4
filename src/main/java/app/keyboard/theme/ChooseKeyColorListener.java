/*
 * Opens a flower-style color wheel dialog, starting at white, for choosing the key text color.
 * Each color change goes straight to TextColorListener, which saves and applies it at once, so
 * there is no separate confirm step. The cancel button gets a handler that does no work.
 */
package app.keyboard.theme;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class ChooseKeyColorListener implements View.OnClickListener {
    public final KeyboardThemeFragment page;

    public ChooseKeyColorListener(KeyboardThemeFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(page.getActivity());
        colorPicker.setTitle("Choose Key's color");
        colorPicker.initialColor(ContextCompat.getColor(page.getActivity(), R.color.white));
        colorPicker.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPicker.density(12);

        // The same listener handles every change on the wheel, so each color passed to it is saved
        // and shown at once.
        colorPicker.setOnColorChangedListener(new TextColorListener(page));

        // negative button of the picker dialog
        // DismissDialogListener2.onClick is empty.
        colorPicker.setNegativeButton("cancel", new DismissDialogListener2(page));
        colorPicker.build().show();
    }
}
