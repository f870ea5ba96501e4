// Stand-in for a rate-dialog library helper (not served here): the ok button and the store link.
package d.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

public class b_2 implements View.OnClickListener {
    private final int threshold;
    private final Activity activity;
    private final String thanks, rateMessage, clickHere, cancel;
    private final Dialog dialog;
    private final TextView content, googleText;
    private final View starsLayout;
    private final ImageView googleImage;
    private final AppCompatButton okButton;
    private final Button laterButton;

    public b_2(int threshold, Activity activity, String thanks, Dialog dialog, TextView title, TextView content,
               View starsLayout, Button stopButton, TextView googleText, ImageView googleImage, String rateMessage,
               AppCompatButton okButton, String clickHere, Button laterButton, String cancel,
               View.OnClickListener unused) {
        this.threshold = threshold;
        this.activity = activity;
        this.thanks = thanks;
        this.dialog = dialog;
        this.content = content;
        this.starsLayout = starsLayout;
        this.googleText = googleText;
        this.googleImage = googleImage;
        this.rateMessage = rateMessage;
        this.okButton = okButton;
        this.clickHere = clickHere;
        this.laterButton = laterButton;
        this.cancel = cancel;
    }

    @Override
    public void onClick(View view) {
        if (view != okButton) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            dialog.dismiss();
        } else if ((Integer) okButton.getTag() >= threshold) {
            content.setText(rateMessage);
            starsLayout.setVisibility(View.GONE);
            googleText.setText(clickHere);
            googleText.setVisibility(View.VISIBLE);
            googleImage.setVisibility(View.VISIBLE);
            googleText.setOnClickListener(this);
            googleImage.setOnClickListener(this);
            okButton.setVisibility(View.GONE);
            laterButton.setText(cancel);
        } else {
            Toast.makeText(activity, thanks, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
