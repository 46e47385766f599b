/*
 * Keeps MainActivity's four bottom icons in step with the selected ViewPager page. Selecting any
 * page from 0 to 3 sets all four icons again, so nothing from the previous page is left over. Any
 * other index leaves the icons as they were, and the two scroll callbacks do nothing.
 */
package stream.browse;

import androidx.viewpager.widget.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The checks are separate ifs, but because the positions differ, at most one block runs
        // per call.
        if (position == 0) {
            this.activity.homeIcon.setImageResource(R.drawable.home_2);
            this.activity.searchIcon.setImageResource(R.drawable.ic_search_on_line_24);
            this.activity.libraryIcon.setImageResource(R.drawable.learn);
            this.activity.settingsIcon.setImageResource(R.drawable.person);
        }
        // Page 1 swaps searchIcon from the search icon to tv. Page 2, for example, shows home_1,
        // search, tag and person.
        if (position == 1) {
            this.activity.homeIcon.setImageResource(R.drawable.home_1);
            this.activity.searchIcon.setImageResource(R.drawable.tv);
            this.activity.libraryIcon.setImageResource(R.drawable.learn);
            this.activity.settingsIcon.setImageResource(R.drawable.person);
        }
        if (position == 2) {
            this.activity.homeIcon.setImageResource(R.drawable.home_1);
            this.activity.searchIcon.setImageResource(R.drawable.ic_search_on_line_24);
            this.activity.libraryIcon.setImageResource(R.drawable.tag);
            this.activity.settingsIcon.setImageResource(R.drawable.person);
        }
        // Page 3 is the only page that swaps settingsIcon, changing it from person to reload.
        if (position == 3) {
            this.activity.homeIcon.setImageResource(R.drawable.home_1);
            this.activity.searchIcon.setImageResource(R.drawable.ic_search_on_line_24);
            this.activity.libraryIcon.setImageResource(R.drawable.learn);
            this.activity.settingsIcon.setImageResource(R.drawable.reload);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
