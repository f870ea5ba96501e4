package app.keyboard.theme;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.FragmentActivity;

import b.i.c.a_2;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

// OnClickListener
public class ColorPickerClickListener implements View.OnClickListener {
	/**
	 * Opens a background color picker dialog. Picked colors go to BackgroundColorListener, and the
	 * cancel button goes to CancelDialogListener2.
	 */
	public final KeyboardThemeFragment fragment;

	@Override
	public void onClick(View view) {
		FragmentActivity activity = fragment.e();
		c.c.a.h.c_2 builder = new c.c.a.h.c_2(activity);
		builder.a.a.d = "Choose Background color";
		builder.e(a_2.b(fragment.e(), R.color.white));
		builder.f(c.c.a.c_2.b_2.FLOWER);
		builder.c_4.setDensity(12);
		BackgroundColorListener colorListener = new BackgroundColorListener(fragment);
		// The color listener is registered before the dialog is shown, so the first pick is
		// delivered.
		builder.c_4.B.add(colorListener);
		CancelDialogListener2 cancelListener = new CancelDialogListener2(fragment);
		// negative button text and listener of the dialog
		AlertController.b_2 params = builder.a.a;
		params.h = "cancel";
		params.i = cancelListener;
		builder.a().show();
	}

	public ColorPickerClickListener(KeyboardThemeFragment fragment) {
		this.fragment = fragment;
	}
}
