/*
 * Tests PlayerActivity, which loads its link extra in a WebView with extra headers, injects
 * scripts when a page finishes, exposes a JavaScript bridge named ANDROID, and handles fullscreen
 * video and back. play() starts the activity with LINK. The tests then drive the WebView's client,
 * chrome client and bridge directly through Robolectric shadows. They check the started intents
 * and view visibility.
 */
package stream.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The web player: headers, offline page, injected hooks, download dialog, fullscreen and back. */
public class PlayerTest extends AppTestCase {
    private static final String LINK = "https://media.example/player/o-farol-do-norte/";

    private PlayerActivity play() throws InterruptedException {
        return start(PlayerActivity.class, intent(PlayerActivity.class).putExtra("link", LINK));
    }

    @Test
    public void loadsLinkWithHeadersAndFinishedPageGetsHooksAndStopsSpinner() throws Exception {
        PlayerActivity a = play();
        assertEquals(LINK, shadowOf(a.webView).getLastLoadedUrl());
        // Both headers are LINK's scheme and host with a trailing slash.
        assertEquals(Map.of("Referer", "https://media.example/", "Origin", "https://media.example/"),
                shadowOf(a.webView).getLastAdditionalHttpHeaders());
        assertTrue(shadowOf(a.webView).getJavascriptInterface("ANDROID") instanceof PlayerJsBridge);

        List<String> scripts = new ArrayList<>();
        // Swapping a.webView for a subclass that records scripts lets the test see what the
        // activity injects. The WebView in the layout keeps its client.
        a.webView = new WebView(a) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                scripts.add(script);
            }
        };
        a.refreshLayout.setRefreshing(true);
        // The client is taken from the layout's R.id.vidro view, because a.webView now points to
        // the recording view. That recording view is then passed in as the page's view.
        shadowOf((WebView) a.findViewById(R.id.vidro)).getWebViewClient().onPageFinished(a.webView, LINK);
        assertFalse(a.refreshLayout.isRefreshing());
        // Exactly two scripts are injected: first the hook that sends download-list links to
        // ANDROID.openDialog, then the fullscreen-change hook.
        assertEquals(2, scripts.size());
        assertTrue(scripts.get(0).contains("#down-list li a") && scripts.get(0).contains("ANDROID.openDialog(url)"));
        assertTrue(scripts.get(1).contains("fullscreenchange"));
    }

    @Test
    public void offlineShowsNoInternetPage() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        PlayerActivity a = play();
        // When offline, no URL is loaded at all; the page comes from loadDataWithBaseURL instead.
        assertNull(shadowOf(a.webView).getLastLoadedUrl());
        assertTrue(shadowOf(a.webView).getLastLoadDataWithBaseURL().data.contains("<h2>Sem Internet</h2>"));
    }

    @Test
    public void downloadLinkOpensDialogWhoseRowsOpenTheAppOrItsStorePage() throws Exception {
        // With checkActivities on, startActivity throws when no activity resolves the intent. So
        // only registered apps can be started, and the other rows must open store pages instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers two packages whose activities accept https VIEW intents, so resolving the
        // download link finds them.
        for (String app : new String[] {"com.dv.adm", "com.android.browser"}) {
            ComponentName viewer = new ComponentName(app, app + ".View");
            pm.addActivityIfNotPresent(viewer);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("https");
            pm.addIntentFilterForActivity(viewer, filter);
        }
        PlayerActivity a = play();
        ((PlayerJsBridge) shadowOf(a.webView).getJavascriptInterface("ANDROID")).openDialog("https://media.example/dl/farol.mp4");
        // openDialog is called from the test thread; idle lets any queued work run before the
        // dialog is read.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.adm).performClick();
        Intent started = nextStarted();
        assertEquals("com.dv.adm", started.getPackage());
        assertEquals("https://media.example/dl/farol.mp4", started.getDataString());
        dialog.findViewById(R.id.idm).performClick();
        // No activity was registered for idm's package, so its row opens the store page link.
        assertEquals("https://play.google.com/store/apps/details?id=idm.internet.download.manager", nextStarted().getDataString());
        dialog.findViewById(R.id.videodownloader).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=video.downloader.videodownloader", nextStarted().getDataString());
        // The three taps start exactly three intents and nothing more.
        assertNull(nextStarted());
    }

    @Test
    public void fullscreenVideoFillsViewerAndBackLeavesItThenGoesBackThenCloses() throws Exception {
        PlayerActivity a = play();
        View video = new View(a);
        boolean[] hidden = {false};
        // The callback records that the activity asked for the custom view to be hidden.
        shadowOf(a.webView).getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(View.VISIBLE, a.fullscreenContainer.getVisibility());
        assertEquals(video, a.fullscreenContainer.getChildAt(0));
        assertEquals(View.GONE, a.webView.getVisibility());

        // Even with history available, the first back press must only leave fullscreen: the
        // callback fires and goBack is not called.
        shadowOf(a.webView).setCanGoBack(true);
        a.onBackPressed();
        assertTrue(hidden[0]);
        assertEquals(View.GONE, a.fullscreenContainer.getVisibility());
        assertEquals(View.VISIBLE, a.webView.getVisibility());
        assertEquals(0, shadowOf(a.webView).getGoBackInvocations());

        // Only the second back press goes back in the WebView history. Once no history is left,
        // the third one finishes the activity.
        a.onBackPressed();
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        assertFalse(a.isFinishing());
        shadowOf(a.webView).setCanGoBack(false);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
