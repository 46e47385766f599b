/*
 * Makes the callback activity's content layout visible and hides its loading layout;
 * ContentTimerTask posts it to the UI thread.
 */
package stream.browse;

import android.view.View;

class ContentRunnable implements Runnable {
	final ContentTimerTask task;

	ContentRunnable(ContentTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.callback.activity.contentLayout.setVisibility(View.VISIBLE);
		task.callback.activity.loadingLayout.setVisibility(View.GONE);
	}
}
