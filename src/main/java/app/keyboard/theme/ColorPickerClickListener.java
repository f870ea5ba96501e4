/*
 * Opens a flower-style color wheel dialog on the fragment's activity when a view is clicked,
 * starting from the white color resource. Each color change while picking goes to a
 * BackgroundColorListener for the fragment, and the cancel button gets a CancelDialogListener2.
 * The fragment must be attached, since the activity is needed for the builder.
 */
package app.keyboard.theme;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

// OnClickListener
public class ColorPickerClickListener implements View.OnClickListener {
	public final KeyboardThemeFragment fragment;

	@Override
	public void onClick(View view) {
		ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(fragment.getActivity());
		builder.setTitle("Choose Background color");
		builder.initialColor(ContextCompat.getColor(fragment.getActivity(), R.color.white));
		builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
		builder.density(12);
		builder.setOnColorChangedListener(new BackgroundColorListener(fragment));
		// negative button text and listener of the dialog
		builder.setNegativeButton("cancel", new CancelDialogListener2(fragment));
		// build() uses every setting made above, so all setters must run before this call.
		builder.build().show();
	}

	public ColorPickerClickListener(KeyboardThemeFragment fragment) {
		this.fragment = fragment;
	}
}
