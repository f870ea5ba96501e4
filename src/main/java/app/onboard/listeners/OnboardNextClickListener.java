/*
 * Moves onboarding forward one page by incrementing OnboardActivity.currentPage, pointing the
 * ViewPager at it, and then refreshing the navigation controls to match.
 */
package app.onboard.listeners;

import android.view.View;

import com.brilevel.light.key.board.Onboarding.Activity.OnboardActivity;

public class OnboardNextClickListener implements View.OnClickListener {
    public final OnboardActivity activity;

    public OnboardNextClickListener(OnboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentPage += 1;
        activity.viewPager.setCurrentItem(activity.currentPage);
        activity.updateNavigation();
    }
}
