/*
 * Does the same as OnboardEnableClickListener: it opens EnableActivity from the stored
 * OnboardActivity, then calls finish after startActivity so the onboarding screen leaves the back
 * stack.
 */
package app.onboard.listeners;

import android.content.Intent;
import android.view.View;

import com.brilevel.light.key.board.EnableActivity;
import com.brilevel.light.key.board.Onboarding.Activity.OnboardActivity;

public class OnboardFinishClickListener implements View.OnClickListener {
    public final OnboardActivity activity;

    public OnboardFinishClickListener(OnboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EnableActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
