/*
 * Click handler that dismisses the dialog given at construction, whichever view in it was clicked.
 */
package app.keyboard.theme;

import android.app.Dialog;
import android.view.View;

// OnClickListener
public class CancelDialogListener implements View.OnClickListener {
	public final Dialog dialog;

	public CancelDialogListener(KeyboardThemeFragment fragment, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
