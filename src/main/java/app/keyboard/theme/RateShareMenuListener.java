/*
 * Handles taps in the main drawer menu. Items are matched by identity against the
 * PrimaryDrawerItem instances given to the constructor. The rate item records the current time in
 * a preferences file and builds a custom rating dialog with five star buttons. Share sends plain
 * text to any app that accepts ACTION_SEND, privacy opens a web page and support opens a mail
 * link. After any of the five known items, including the one that does nothing, an interstitial is
 * shown through the activity's adHelper; an unknown item returns at once.
 */
package app.keyboard.theme;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;


import com.brilevel.light.key.board.MainPage;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class RateShareMenuListener implements Drawer.OnDrawerItemClickListener {
    public final MainPage activity;
    /**
     * These are compared with == in onItemClick, so they must be the same objects that were added
     * to the drawer.
     */
    public final PrimaryDrawerItem noneItem, rateItem, shareItem, privacyItem, supportItem;

    public RateShareMenuListener(MainPage activity, PrimaryDrawerItem noneItem, PrimaryDrawerItem rateItem, PrimaryDrawerItem shareItem, PrimaryDrawerItem privacyItem, PrimaryDrawerItem supportItem) {
        this.activity = activity;
        this.noneItem = noneItem;
        this.rateItem = rateItem;
        this.shareItem = shareItem;
        this.privacyItem = privacyItem;
        this.supportItem = supportItem;
    }

    /**
     * Every path returns true, whether or not the item was recognised.
     */
    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        if (drawerItem == noneItem) {
            // do nothing
        } else if (drawerItem == rateItem) {
            // build and show the rate-us dialog
            int accentColor = Color.parseColor("#06AAF4");
            d.a.e_2.b = false;
            // Stores the current time under SP_KEY_LAST_ASK_TIME in SP_RATE_LIBRARY each time the
            // dialog is opened from the menu; apply writes in the background.
            long now = System.currentTimeMillis();
            SharedPreferences.Editor editor = activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit();
            editor.putLong("SP_KEY_LAST_ASK_TIME", now);
            editor.apply();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_rate, null);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            // Back presses and outside taps do not close this dialog, so it can only be left
            // through its buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            RelativeLayout backLayout = (RelativeLayout) dialogView.findViewById(R.id.alert_LAY_back);
            AppCompatButton okButton = (AppCompatButton) dialogView.findViewById(R.id.alert_BTN_ok);
            Button laterButton = (Button) dialogView.findViewById(R.id.alert_BTN_later);
            Button stopButton = (Button) dialogView.findViewById(R.id.alert_BTN_stop);
            TextView titleText = (TextView) dialogView.findViewById(R.id.alert_LBL_title);
            TextView contentText = (TextView) dialogView.findViewById(R.id.alert_LBL_content);
            TextView googleText = (TextView) dialogView.findViewById(R.id.alert_LBL_google);
            View starsLayout = dialogView.findViewById(R.id.alert_LAY_stars);
            ImageView googleImage = (ImageView) dialogView.findViewById(R.id.alert_IMG_google);
            ImageButton star1 = (ImageButton) dialogView.findViewById(R.id.alert_BTN_star_1);
            ImageButton star2 = (ImageButton) dialogView.findViewById(R.id.alert_BTN_star_2);
            ImageButton star3 = (ImageButton) dialogView.findViewById(R.id.alert_BTN_star_3);
            ImageButton star4 = (ImageButton) dialogView.findViewById(R.id.alert_BTN_star_4);
            ImageButton star5 = (ImageButton) dialogView.findViewById(R.id.alert_BTN_star_5);
            ImageButton[] stars = {star1, star2, star3, star4, star5};
            // The google label and image start hidden; the ok button's handler below receives both
            // views.
            googleText.setVisibility(View.GONE);
            googleImage.setVisibility(View.GONE);
            backLayout.setBackgroundColor(accentColor);
            // MULTIPLY tints the button's existing background with the accent color instead of
            // replacing it.
            okButton.getBackground().setColorFilter(accentColor, PorterDuff.Mode.MULTIPLY);
            titleText.setTextColor(accentColor);
            contentText.setTextColor(accentColor);
            // Masking with 0xffffff drops the alpha byte, so the format gives exactly six hex
            // digits. For example, 0xFF06AAF4 becomes 0x06AAF4 and then the string #06AAF4.
            int rgb = accentColor & 0xffffff;
            laterButton.setTextColor(Color.parseColor(d.a.e_2.a(String.format("#%06X", rgb), -33)));
            stopButton.setTextColor(Color.parseColor(d.a.e_2.a(String.format("#%06X", rgb), -33)));
            // One listener object is attached to all five stars and is given the whole array, so a
            // single handler sees every star.
            d.a.a_2 starClickListener = new d.a.a_2(stars, R.drawable.star_full, R.drawable.star_empty, okButton, "Continue");
            star1.setOnClickListener(starClickListener);
            star2.setOnClickListener(starClickListener);
            star3.setOnClickListener(starClickListener);
            star4.setOnClickListener(starClickListener);
            star5.setOnClickListener(starClickListener);
            titleText.setText("Rate Us");
            contentText.setText("Tell others what you think about this app");
            okButton.setText("Continue");
            // This replaces the Continue text set just above, so the button opens showing ?/5 over
            // Continue.
            okButton.setText("?/5\nContinue");
            okButton.setOnClickListener(new d.a.b_2(4, activity, "Thanks for the feedback", dialog, titleText,
                    contentText, starsLayout, stopButton, googleText, googleImage,
                    "Please take a moment and rate us on Google Play", okButton, "click here", laterButton, "Cancel",
                    null));
            // The ok button starts disabled, and nothing in this method enables it.
            okButton.setEnabled(false);
            laterButton.setText("Ask me later");
            laterButton.setOnClickListener(new d.a.c_2(dialog));
            stopButton.setText("Never ask again");
            stopButton.setOnClickListener(new d.a.d_2(activity, dialog));
            // This replaces Ask me later, so the later button reads Cancel when the dialog opens.
            laterButton.setText("Cancel");
            // The never-ask button is wired above but hidden when the dialog opens.
            stopButton.setVisibility(View.GONE);
            dialog.show();

        } else if (drawerItem == shareItem) {
            // ACTION_SEND with type text/plain lets any app that accepts shared text handle it; no
            // chooser is wrapped around the intent.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.vgs.popitkeyboard.fidgetbutton.calmingapp");
            sendIntent.setType("text/plain");
            activity.startActivity(sendIntent);
        } else if(drawerItem == this.privacyItem) {
            // ACTION_VIEW on a web address opens it in whichever app handles that scheme.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/privacy-policy/"));
            activity.startActivity(browserIntent);
        } else if(drawerItem == this.supportItem) {
            // Any exception from startActivity here, such as ActivityNotFoundException when no app
            // handles mailto, is caught and ignored, and the interstitial below still runs.
            try {
                Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:support@company.example"));
                activity.startActivity(emailIntent);
            }
            catch(Exception e) {
            }

        } else {
            // Items not matched above return here without showing the interstitial.
            return true;
        }

        // This is reached after each of the five known items, noneItem included.
        activity.adHelper.showInterstitial();
        return true;
    }
}
