/*
 * Carries an HTTP failure from OkHttp's callback thread to the UI thread. When run, it passes the
 * request tag and the exception message to the ResponseCallback. The message can be null if the
 * IOException has none.
 */
package stream.browse;

import java.io.IOException;

class FailureRunnable implements Runnable {
    final HttpCallback parent;
    private final ResponseCallback callback;
    private final String tag;
    private final IOException error;
    
    FailureRunnable(HttpCallback parent, ResponseCallback callback, String tag, IOException error) {
        this.parent = parent;
        this.callback = callback;
        this.tag = tag;
        this.error = error;
    }
    
    @Override
    public void run() {
        callback.onFailure(tag, error.getMessage());
    }
}
