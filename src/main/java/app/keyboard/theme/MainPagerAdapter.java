/*
 * Pager adapter whose page count comes from the caller; it holds a ThemeFragment at position 0 and
 * a KeyboardThemeFragment at position 1.
 */
package app.keyboard.theme;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public int count;

    public MainPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {

        // Each call builds a new fragment; only positions 0 and 1 produce one, and any other
        // position gets null.
        switch (position) {
            case 0:
                return new ThemeFragment();
            case 1:
                return new KeyboardThemeFragment();
        }
        return null;
    }
}
