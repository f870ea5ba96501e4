// Stand-in for a rate-dialog library helper (not served here): "never ask again".
package d.a;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class d_2 implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;

    public d_2(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.getSharedPreferences("SP_RATE_LIBRARY", 0).edit().putBoolean("SP_KEY_NEVER_ASK_AGAIN", true).apply();
        dialog.dismiss();
    }
}
