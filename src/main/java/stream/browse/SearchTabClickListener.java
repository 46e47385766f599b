/*
 * Tapping moves MainActivity's viewPager to page 1, the page for which MainPageChangeListener
 * shows tv in place of the search icon.
 */
package stream.browse;

import android.view.View;

class SearchTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    SearchTabClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.viewPager.setCurrentItem(1);
    }
}
