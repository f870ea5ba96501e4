/*
 * Leaves onboarding for EnableActivity: it starts that activity with an explicit Intent from the
 * stored OnboardActivity, then finishes OnboardActivity so that Back from EnableActivity does not
 * return to onboarding.
 */
package app.onboard.listeners;

import android.content.Intent;
import android.view.View;

import com.brilevel.light.key.board.EnableActivity;
import com.brilevel.light.key.board.Onboarding.Activity.OnboardActivity;

public class OnboardEnableClickListener implements View.OnClickListener {

    public final OnboardActivity activity;

    public OnboardEnableClickListener(OnboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EnableActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
