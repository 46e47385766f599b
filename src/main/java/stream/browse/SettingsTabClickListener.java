/*
 * Tapping moves MainActivity's viewPager to page 3, the page for which MainPageChangeListener
 * shows reload in place of person.
 */
package stream.browse;

import android.view.View;

class SettingsTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    SettingsTabClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.viewPager.setCurrentItem(3);
    }
}
