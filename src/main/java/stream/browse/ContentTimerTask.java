/*
 * Runs on a java.util.Timer thread and hands ContentRunnable to runOnUiThread, because views may
 * only be changed there.
 */
package stream.browse;

import java.util.TimerTask;

class ContentTimerTask extends TimerTask {
	final TmdbSearchCallback callback;

	ContentTimerTask(TmdbSearchCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.runOnUiThread(new ContentRunnable(this));
	}
}
