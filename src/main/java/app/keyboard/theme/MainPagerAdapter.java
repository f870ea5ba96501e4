package app.keyboard.theme;

import androidx.fragment.app.Fragment;

public class MainPagerAdapter extends b.n.a.r {

    public int count;

    public MainPagerAdapter(b.n.a.j fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int c() {
        return count;
    }

    @Override
    public Fragment k(int position) {

        // Only positions 0 and 1 have fragments, and any other position returns null, so count
        // must stay at 2 or below.
        switch (position) {
            case 0:
                return new ThemeFragment();
            case 1:
                return new KeyboardThemeFragment();
        }
        return null;
    }
}
