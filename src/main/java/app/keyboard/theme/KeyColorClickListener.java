/*
 * Opens a flower-wheel colour picker, starting at white, for the key text colour of the
 * ThemeFragment it holds. Every colour the picker reports is committed under text_color and shown
 * on the fragment's font colour swatch. It is then applied through SimpleIME.refreshKeyboardView
 * and refreshAppearance.
 */
package app.keyboard.theme;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.brilevel.light.key.board.SimpleIME;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class KeyColorClickListener implements View.OnClickListener {
    public final ThemeFragment fragment;

    public KeyColorClickListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ColorPickerDialogBuilder.with(fragment.getActivity())
                .setTitle("Choose Key's color")
                .initialColor(ContextCompat.getColor(fragment.getActivity(), R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        // Only text_color is written, with no orientation suffix. Unlike the
                        // background picker it resets no other key, and cancel leaves committed
                        // choices in place.
                        fragment.prefsEditor.putInt("text_color", color);
                        fragment.prefsEditor.commit();
                        fragment.iv_fontcolor.setBackgroundColor(color);
                        SimpleIME.refreshKeyboardView();
                        fragment.refreshAppearance();
                    }
                })
                .setNegativeButton("cancel", null)
                .build().show();
    }
}
