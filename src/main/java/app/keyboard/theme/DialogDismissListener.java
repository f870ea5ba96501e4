/*
 * Dismisses the given dialog when its view is clicked; the ThemeFragment argument is not stored.
 */
package app.keyboard.theme;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(ThemeFragment themeFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
