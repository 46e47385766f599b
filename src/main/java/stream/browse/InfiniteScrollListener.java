/*
 * Asks GeneroaActivity for the next page when its grid is scrolled near the end, and records the
 * first visible position on each scroll. The activity's isLoading flag blocks further requests
 * while it is set.
 */
package stream.browse;

import android.widget.AbsListView;

class InfiniteScrollListener implements AbsListView.OnScrollListener {
    final GeneroaActivity activity;

    InfiniteScrollListener(GeneroaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty grid never triggers loading, so nothing is requested before the first page has
        // rows.
        if (totalItemCount == 0) return;

        // Save the first visible position
        activity.firstVisiblePosition = firstVisibleItem;

        // Load the next page when we are near the end
        boolean shouldLoadMore = (firstVisibleItem + visibleItemCount >= totalItemCount - 5);

        if (shouldLoadMore && !activity.isLoading) {
            activity.loadNextPage();
        }
    }
}
