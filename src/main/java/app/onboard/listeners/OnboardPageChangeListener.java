/*
 * Keeps OnboardActivity.currentPage in step with the ViewPager and calls updateNavigation after
 * every change, both when a page is selected and on each scroll frame.
 */
package app.onboard.listeners;

import androidx.viewpager.widget.ViewPager;

import com.brilevel.light.key.board.Onboarding.Activity.OnboardActivity;

public class OnboardPageChangeListener implements ViewPager.OnPageChangeListener {

    public final OnboardActivity activity;

    public OnboardPageChangeListener(OnboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0, 1 and 2 are copied; any other position leaves currentPage as it was,
        // though updateNavigation still runs.
        if (position == 0) {
            activity.currentPage = 0;
        }
        if (position == 1) {
            activity.currentPage = 1;
        }
        if (position == 2) {
            activity.currentPage = 2;
        }

        activity.updateNavigation();
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the leftmost visible page, so a swipe from page 1 toward page
        // 2 keeps currentPage at 1 until the new page is selected.
        if (position == 0) {
            activity.currentPage = 0;
        }
        if (position == 1) {
            activity.currentPage = 1;
        }
        if (position == 2) {
            activity.currentPage = 2;
        }

        activity.updateNavigation();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
