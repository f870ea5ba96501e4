// Stand-in for a rate-dialog library helper (not served here): closes the dialog.
package d.a;

import android.app.Dialog;
import android.view.View;

public class c_2 implements View.OnClickListener {
    private final Dialog dialog;

    public c_2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
