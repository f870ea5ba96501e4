/*
 * Runs a three-page onboarding pager whose fragments are chosen by position. Page changes and the
 * next, finish and enable buttons are handed to separate listener objects that receive this
 * activity. Either Next or Finish shows, depending on the current page.
 */
package com.brilevel.light.key.board.Onboarding.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.onboard.fragments.InformationFragment;
import app.onboard.fragments.KeyboardDesignFragment;
import app.onboard.fragments.PopitKeyboardFragment;
import app.onboard.listeners.OnboardEnableClickListener;
import app.onboard.listeners.OnboardFinishClickListener;
import app.onboard.listeners.OnboardNextClickListener;
import app.onboard.listeners.OnboardPageChangeListener;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class OnboardActivity extends AppCompatActivity {
    public int currentPage;
    public ViewPager viewPager;
    public Button nextButton, finishButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_onboard);
        viewPager = findViewById(R.id.vp_onboard);
        nextButton = findViewById(R.id.btn_next);
        finishButton = findViewById(R.id.btn_finish);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Fixed at three pages, matching the last-page index 2 that updateNavigation
                // tests.
                return 3;
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new InformationFragment();
                }
                // Any position other than 0 or 1 gives the third fragment. A new instance is made
                // on each call, and the pager adapter asks only when it holds no fragment for that
                // position.
                return position == 1 ? new PopitKeyboardFragment() : new KeyboardDesignFragment();
            }
        });
        viewPager.addOnPageChangeListener(new OnboardPageChangeListener(this));
        nextButton.setOnClickListener(new OnboardNextClickListener(this));
        finishButton.setOnClickListener(new OnboardFinishClickListener(this));
        findViewById(R.id.btn_enable).setOnClickListener(new OnboardEnableClickListener(this));
        updateNavigation();
    }

    /**
     * Next shows on pages 0 and 1 and Finish only from page 2, never both. currentPage starts at
     * 0, so the first call shows Next. The pager is not read here, so this must be called again
     * whenever currentPage changes.
     */
    public void updateNavigation() {
        nextButton.setVisibility(currentPage < 2 ? View.VISIBLE : View.GONE);
        finishButton.setVisibility(currentPage < 2 ? View.GONE : View.VISIBLE);
    }
}
