/*
 * Click handler that closes the dialog supplied at construction; the clicked view itself is not
 * inspected.
 */
package app.keyboard.theme;

import android.app.Dialog;
import android.view.View;

// OnClickListener
public class DismissDialogListener implements View.OnClickListener {
	public final Dialog dialog;

	public DismissDialogListener(KeyboardThemeFragment fragment, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
