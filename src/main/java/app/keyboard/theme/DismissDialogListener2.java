/*
 * Dialog button handler that ignores the fragment it is given and does nothing when clicked; the
 * color picker uses it as its cancel button.
 */
package app.keyboard.theme;

import android.content.DialogInterface;

public class DismissDialogListener2 implements DialogInterface.OnClickListener {

    public DismissDialogListener2(KeyboardThemeFragment page) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
