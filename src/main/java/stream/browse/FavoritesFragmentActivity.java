/*
 * Sends one GET request for a catalog page and loads an AdMob banner and an HTML ad page, keeping
 * loadingLayout shown and genresLayout hidden once the request goes out. onCreateView inflates
 * R.layout.home and calls initViews, which binds the views and builds the HttpRequest and its
 * GenreListCallback. It then calls loadGenres, which sends the request with that callback, tints
 * the progress bar and configures and loads the WebView. initViews must run before loadGenres,
 * because loadGenres uses the loader, callback and views that initViews sets. The banner is paused
 * and resumed with the fragment, and the callback field is cleared in onDestroy.
 */
package stream.browse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoritesFragmentActivity extends Fragment {
	
	
	private LinearLayout topLayout;
	private LinearLayout bottomLayout;
	/**
	 * Package-private, unlike most fields here, so other classes in stream.browse can reach it;
	 * loadGenres makes it visible.
	 */
	LinearLayout loadingLayout;
	/**
	 * Also package-private; loadGenres hides it when the request is sent.
	 */
	LinearLayout genresLayout;
	private WebView webView;
	private LinearLayout headerLayout;
	private LinearLayout footerLayout;
	private ProgressBar progressBar;
	private TextView titleText;
	private LinearLayout searchLayout;
	private LinearLayout emptyLayout;
	private LinearLayout buttonLayout;
	private TextView messageText;
	GridView gridView;
	private AdView adView;
	
	/**
	 * Both are set in initViews; loadGenres sends through loader and hands it callback as the
	 * response handler.
	 */
	private HttpRequest loader;
	private ResponseCallback callback;
	
	String baseUrl = "";
	
	private ArrayList<HashMap<String, Object>> items = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> cachedItems = new ArrayList<>();
	
	Intent shareIntent = new Intent();
	
	
	private void loadGenres() {
		// The third argument, "A", is passed through unchanged; the response goes to the
		// GenreListCallback built in initViews.
		loader.send("GET", "https://media-catalog.example/generos/", "A", callback);
		// Tints the bar through setProgressColor; Color.parseColor accepts this #RRGGBB form and
		// throws IllegalArgumentException on a malformed string.
		setProgressColor(progressBar, "#ff4433");
		removeScrollBars(gridView);
		// loadingLayout stays shown and genresLayout hidden while the request is in flight.
		loadingLayout.setVisibility(View.VISIBLE);
		genresLayout.setVisibility(View.GONE);
		// A fresh AdRequest with default settings loads the banner.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// JavaScript and zoom support were enabled in initViews. These settings add DOM storage
		// and database storage and make the page fit the width of the view.
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setDisplayZoomControls(false);
		// A WebView keeps one client, so this replaces the IntentWebViewClient set in initViews.
		webView.setWebViewClient(new IntentWebViewClient(this));
		// Loaded last, after the settings and client are in place, so the page opens with them
		// applied.
		webView.loadUrl("https://ad-banner.example/ads.html");
	}
	
	
	/**
	 * Binds each view from the inflated layout and creates the loader and callback that loadGenres
	 * needs.
	 */
	private void initViews(Bundle bundle, View view) {
		topLayout = view.findViewById(R.id.tl);
		bottomLayout = view.findViewById(R.id.bl);
		loadingLayout = view.findViewById(R.id.results);
		genresLayout = view.findViewById(R.id.erro);
		webView = view.findViewById(R.id.ads_v);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		headerLayout = view.findViewById(R.id.header);
		footerLayout = view.findViewById(R.id.footer);
		progressBar = view.findViewById(R.id.p);
		titleText = view.findViewById(R.id.t);
		searchLayout = view.findViewById(R.id.sl);
		emptyLayout = view.findViewById(R.id.empty);
		buttonLayout = view.findViewById(R.id.bb);
		messageText = view.findViewById(R.id.mt);
		gridView = view.findViewById(R.id.gridview1);
		adView = view.findViewById(R.id.ad);
		// The cast throws ClassCastException if the fragment's context is not an Activity.
		loader = new HttpRequest((Activity)getContext());
		webView.setWebViewClient(new IntentWebViewClient(this));
		callback = new GenreListCallback(this);
	}
	
	
	/**
	 * Only hides the bars; the view still scrolls.
	 */
	public void removeScrollBars(View view) {
		view.setVerticalScrollBarEnabled(false);
		view.setHorizontalScrollBarEnabled(false);
	}
	
	
	/**
	 * The int casts truncate, so a stroke of 3.7 becomes 3. Glide is bound to this fragment, so
	 * a pending load is cancelled with it.
	 */
	public void loadImage(ImageView imageView, double stroke, double radius, String url) {
		// The spinner is built with the application context rather than the fragment's own
		// context.
		CircularProgressDrawable progressDrawable = new CircularProgressDrawable(getContext().getApplicationContext());
		progressDrawable.setStrokeWidth((int) stroke);
		progressDrawable.setCenterRadius((int) radius);
		// Eight hex digits are read as #AARRGGBB, so the first pair is the alpha.
		progressDrawable.setColorSchemeColors(Color.parseColor("#FFF71B24"));
		progressDrawable.start();
		Glide.with(this)
		.load(Uri.parse(url))
		.placeholder(progressDrawable)
		.into(imageView);
	}
	
	
	public void setProgressColor(ProgressBar progressBar, String color) {
		// SRC_IN keeps the drawable's shape and alpha and replaces its colour with the parsed one.
		progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(color), android.graphics.PorterDuff.Mode.SRC_IN);
	}


	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment returns the view and the host attaches it.
		View _view = inflater.inflate(R.layout.home, container, false);
		initViews(savedInstanceState, _view);
		
		// Runs each time the view is created, before any request is sent.
		FirebaseApp.initializeApp(getContext());
		
		loadGenres();
		
		return _view;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field does not reach a request already sent, which keeps the callback it
        // was given.
        callback = null;
    }
	
	
	@Override
	public void onPause() {
        super.onPause();
        // The banner is paused here and resumed in onResume, following the AdMob lifecycle for
        // AdView.
        if (adView != null) {
            adView.pause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
