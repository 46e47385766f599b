/*
 * Shows a web page inside a WebView and lets the user leave it. onCreate configures the settings
 * and installs FullscreenChromeClient, PlayerWebViewClient and a script bridge named "ANDROID".
 * loadPage then opens the "link" intent extra with Referer and Origin headers, or shows a local
 * offline message when there is no network, and pull-to-refresh calls it again. injectLinkHandler
 * passes a download link's href to the bridge, while showDownloadDialog offers a URL to external
 * download apps. isFullscreen and customView decide what back, onResume, onPause and focus changes
 * do.
 */
package stream.browse;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PlayerActivity extends AppCompatActivity  {
	
	
	SwipeRefreshLayout refreshLayout;
	WebView webView;
	FrameLayout fullscreenContainer;
	
	
	
	String currentUrl = "";
	boolean isFullscreen = false;
	WebChromeClient.CustomViewCallback customViewCallback;
	View customView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player);
		// Orientation starts unspecified. onResume switches to sensor-driven rotation only while
		// isFullscreen is set.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
		webView = (WebView)findViewById(R.id.vidro);
		fullscreenContainer = (FrameLayout)findViewById(R.id.viewer);
		WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        // Media may start playing without a tap, so page scripts can autoplay video.
        s.setMediaPlaybackRequiresUserGesture(false);
        s.setBuiltInZoomControls(false);
        s.setDisplayZoomControls(false);
        s.setAllowFileAccess(true);
        s.setAllowContentAccess(true);
        // File access stays on, but pages loaded from file URLs cannot reach other origins or
        // other local files.
        s.setAllowUniversalAccessFromFileURLs(false);
        s.setAllowFileAccessFromFileURLs(false);
        webView.setWebChromeClient(new FullscreenChromeClient(this));
        // The bridge name must match the ANDROID object that injectLinkHandler's script calls.
        webView.addJavascriptInterface(new PlayerJsBridge(this), "ANDROID");
        webView.setWebViewClient(new PlayerWebViewClient(this));
        
        // Each refresh goes back through loadPage, so the network check is repeated before the
        // link is reloaded.
        refreshLayout.setOnRefreshListener(this::loadPage);
        loadPage();
		
	}
	
	/**
	 * Each of the three rows tries to open the URL in one specific external app, chosen by package
	 * name. If startActivity throws, for example because that package is not installed, the row
	 * opens the store page for the same package instead.
	 */
	final void showDownloadDialog(final String url) {
		android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
		View view = getLayoutInflater().inflate(R.layout.popup, null);
		dialog.setView(view);
		LinearLayout adm = (LinearLayout) view.findViewById(R.id.adm);
		LinearLayout vd = (LinearLayout) view.findViewById(R.id.videodownloader);
		LinearLayout idm = (LinearLayout) view.findViewById(R.id.idm);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		// One Intent is shared by all three listeners. Each click sets the action, data and
		// package again before starting, so the package from an earlier click never carries over.
		android.content.Intent t = new android.content.Intent();
		adm.setOnClickListener((_v) -> {
			try {
				t.setAction(Intent.ACTION_VIEW);
				t.setData(Uri.parse(url));
				t.setPackage("com.dv.adm");
				startActivity(t);
			} catch (Exception e) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dv.adm")));
			}
		});
		idm.setOnClickListener((_v) -> {
			try {
				t.setAction(Intent.ACTION_VIEW);
				t.setData(Uri.parse(url));
				t.setPackage("idm.internet.download.manager");
				startActivity(t);
			} catch (Exception e) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=idm.internet.download.manager")));
			}
		});
		vd.setOnClickListener((_v) -> {
			try {
				t.setAction(Intent.ACTION_VIEW);
				t.setData(Uri.parse(url));
				t.setPackage("video.downloader.videodownloader");
				startActivity(t);
			} catch (Exception e) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=video.downloader.videodownloader")));
			}
		});
		dialog.show();
	}
	
	/**
	 * Returns false when there is no active network, and also when looking up the connectivity
	 * service throws.
	 */
	private boolean isNetworkAvailable() {
        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) getSystemService(
            Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
    
    
    private void loadPage() {
        if (!isNetworkAvailable()) {
            // The offline page has a null base URL and no request headers. Returning here means
            // the "link" extra is never read while offline.
            webView.loadDataWithBaseURL(null,
            "<html><head><style>body{background:#000;color:#fff;text-align:center;font-family:sans-serif;padding:40px;}</style></head><body>"
            + "<h2>Sem Internet</h2><p>Verifique sua conexão e tente novamente.</p></body></html>",
            "text/html", "utf-8", null);
            return;
        }
        String url = getIntent().getStringExtra("link");
        java.util.HashMap<String, String> headers = new java.util.HashMap<>();
        // These headers go only with this top-level load. Subresources the page fetches afterwards
        // do not get them.
        headers.put("Referer", "https://media.example/");
        headers.put("Origin", "https://media.example/");
        webView.loadUrl(url, headers);
    }
    
    
    /**
     * Only the first element matching '#down-list li a' is changed, and if none exists nothing
     * happens. preventDefault keeps the WebView from following the href; the href is handed to
     * ANDROID.openDialog instead. The element must already be in the DOM, so this only has an
     * effect on a loaded page.
     */
    final void injectLinkHandler() {
        String js = "javascript:(function() {"
        + "var a = document.querySelector('#down-list li a');"
        + "if(a) {"
        + "   a.onclick = function(e) {"
        + "       e.preventDefault();"
        + "       var url = a.getAttribute('href');"
        + "       ANDROID.openDialog(url);"
        + "   }"
        + "}"
        + "})();";
        // Inside evaluateJavascript, the leading "javascript:" parses as a statement label, so the
        // wrapped function still runs.
        webView.evaluateJavascript(js, null);
    }
    
    /**
     * The script only logs fullscreen changes to the console. Per-video listeners attach only to
     * video elements present at the time of the call. Each call also adds new document-level
     * listeners, so calling it twice logs every change twice.
     */
    final void injectFullscreenHooks() {
        String js = "javascript:(function() {"
        + "var videos = document.getElementsByTagName('video');"
        + "for(var i = 0; i < videos.length; i++) {"
        + "   videos[i].addEventListener('webkitbeginfullscreen', function() {"
        + "       console.log('Fullscreen iniciado via webkit');"
        + "   });"
        + "   videos[i].addEventListener('webkitendfullscreen', function() {"
        + "       console.log('Fullscreen finalizado via webkit');"
        + "   });"
        + "}"
        + "document.addEventListener('fullscreenchange', handleFullscreen);"
        + "document.addEventListener('webkitfullscreenchange', handleFullscreen);"
        + "function handleFullscreen() {"
        + "   if(document.fullscreenElement || document.webkitFullscreenElement) {"
        + "       console.log('Entrou em fullscreen');"
        + "   } else {"
        + "       console.log('Saiu do fullscreen');"
        + "   }"
        + "}"
        + "})();";
        webView.evaluateJavascript(js, null);
    }
    
    
	
	@Override
	public void onBackPressed() {
		
		// Back first leaves fullscreen through the chrome client, then steps back through WebView
		// history, and finishes only when neither applies.
		if (isFullscreen && customView != null) {
            webView.getWebChromeClient().onHideCustomView();
            
        } else if (webView.canGoBack()) {
            webView.goBack();
            
        } else {
            finish();
            
        }
		
		
	}
	
	
	@Override
	protected void onPause() {
	    super.onPause();
	    
	    if (isFullscreen) {
            // Keep-screen-on is added only when pausing in fullscreen. Nothing in onResume clears
            // it.
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            
        }
	}
	
	
	@Override
	protected void onResume() {
	    super.onResume();
	    
	    // The orientation is reapplied on every resume, so returning in fullscreen restores sensor
	    // rotation and returning otherwise restores the default.
	    if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            
        }
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    
	    // The immersive flags are reapplied each time the window regains focus, because dialogs or
	    // swipes can bring the system bars back. The sticky flag lets bars that are swiped in hide
	    // again by themselves.
	    if (hasFocus && isFullscreen) {
            getWindow().getDecorView().setSystemUiVisibility(
                        android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN);
            
        }
	}
	
	
}
