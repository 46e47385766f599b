/*
 * Tapping moves MainActivity's viewPager to page 0, the page for which MainPageChangeListener
 * shows home_2 instead of home_1.
 */
package stream.browse;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    HomeTabClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.viewPager.setCurrentItem(0);
    }
}
