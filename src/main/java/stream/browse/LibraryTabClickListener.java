/*
 * Tapping moves MainActivity's viewPager to page 2, the page for which MainPageChangeListener
 * shows the tag icon instead of learn.
 */
package stream.browse;

import android.view.View;

class LibraryTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    LibraryTabClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.viewPager.setCurrentItem(2);
    }
}
