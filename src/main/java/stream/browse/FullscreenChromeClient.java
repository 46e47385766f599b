/*
 * WebChromeClient that lets web video in PlayerActivity go full screen. onShowCustomView moves the
 * page's custom view into the activity's fullscreen container and hides the WebView and action
 * bar. It also sets the fullscreen and keep-screen-on window flags and lets the sensor choose the
 * orientation. onHideCustomView undoes each of these steps. The activity's customView,
 * customViewCallback and isFullscreen fields hold the state the two calls share, and customView is
 * non-null only while full screen is active.
 */
package stream.browse;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

class FullscreenChromeClient extends WebChromeClient {
    final PlayerActivity activity;
    

    FullscreenChromeClient(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one custom view can be shown at a time. A second request is declined at once by
        // telling its callback that the view is hidden.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.customView = view;
        activity.customViewCallback = callback;
        activity.isFullscreen = true;

        activity.fullscreenContainer.setVisibility(View.VISIBLE);
        activity.fullscreenContainer.addView(activity.customView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        activity.webView.setVisibility(View.GONE);

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        if (activity.getSupportActionBar() != null) activity.getSupportActionBar().hide();
    }

    @Override
    public void onHideCustomView() {
        // Ignores hide calls when no custom view is showing, so the undo steps never run twice.
        if (activity.customView == null) return;

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The view is removed before the reference is cleared, because removeView needs the same
        // instance that was added.
        activity.fullscreenContainer.removeView(activity.customView);
        activity.fullscreenContainer.setVisibility(View.GONE);
        activity.customView = null;
        activity.webView.setVisibility(View.VISIBLE);

        if (activity.getSupportActionBar() != null) activity.getSupportActionBar().show();

        // Notifying the stored callback lets the page's player leave full screen. The callback
        // field is not cleared here, but the next onShowCustomView replaces it.
        if (activity.customViewCallback != null) activity.customViewCallback.onCustomViewHidden();
        activity.isFullscreen = false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
