/*
 * Builds a screen of horizontal rows, each a RecyclerView, alongside AdMob banners and an HTML ad
 * page in a WebView. onCreateView inflates R.layout.parea, and initViews binds the views and
 * creates four HttpRequest loaders, each paired with its own callback. loadContent then sets up
 * the rows, applies asset fonts to the titles and sends four GET requests built on one base URL.
 * loadingLayout is shown and rowsLayout hidden when the requests go out. onDestroy clears the
 * callback fields and destroys every banner and the WebView, while onPause and onResume act on
 * releasesAd.
 */
package stream.browse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragmentActivity extends Fragment {
	
	
	private LinearLayout contentLayout;
	/**
	 * Package-private, as are rowsLayout, viewPager, the RecyclerViews and several lists, so other
	 * classes in stream.browse can reach them.
	 */
	LinearLayout loadingLayout;
	LinearLayout rowsLayout;
	/**
	 * JavaScript and zoom support are set on it in initViews, and the remaining settings in
	 * loadContent.
	 */
	private WebView adWebView;
	private LinearLayout footerLayout;
	private ProgressBar progressBar;
	private TextView titleText;
	private LinearLayout sectionLayout;
	private ScrollView scrollView;
	private LinearLayout featuredLayout;
	private LinearLayout recentLayout;
	private LinearLayout popularLayout;
	private RelativeLayout pagerContainer;
	ViewPager viewPager;
	private LinearLayout dotsLayout;
	private LinearLayout bannerLayout;
	RecyclerView releasesRecycler;
	private LinearLayout releasesListLayout;
	private AdView releasesAd;
	private LinearLayout recentListLayout;
	RecyclerView genresRecycler;
	private LinearLayout genresListLayout;
	RecyclerView dubbedRecycler;
	private LinearLayout dubbedListLayout;
	private AdView dubbedAd;
	private LinearLayout featuredListLayout;
	RecyclerView featuredRecycler;
	private LinearLayout popularListLayout;
	RecyclerView popularRecycler;
	private LinearLayout popularAdLayout;
	private AdView popularAd;
	private LinearLayout seriesListLayout;
	RecyclerView seriesRecycler;
	private LinearLayout trailersListLayout;
	RecyclerView trailersRecycler;
	private AdView seriesAd;
	private TextView releasesTitle;
	private LinearLayout releasesHeader;
	private TextView genresTitle;
	private LinearLayout genresHeader;
	private TextView featuredTitle;
	private LinearLayout featuredHeader;
	private TextView recentTitle;
	private LinearLayout recentHeader;
	private TextView popularTitle;
	private LinearLayout popularHeader;
	private TextView seriesTitle;
	private LinearLayout seriesHeader;
	private TextView dubbedTitle;
	private LinearLayout dubbedHeader;
	private TextView trailersTitle;
	private LinearLayout trailersHeader;
	
	/**
	 * Each request has its own loader and its own callback object, so the four responses are
	 * handled separately.
	 */
	private HttpRequest releasesLoader;
	private ResponseCallback releasesCallback;
	
	private HttpRequest genresLoader;
	private ResponseCallback genresCallback;
	
	private HttpRequest trailersLoader;
	private ResponseCallback trailersCallback;
	
	private HttpRequest dubbedLoader;
	private ResponseCallback dubbedCallback;
	
	/**
	 * Empty until loadContent sets it; every request URL is built from it.
	 */
	private String baseUrl = "";
	String currentUrl = "";
	
	ArrayList<HashMap<String, Object>> releases = new ArrayList<>();
	
	ArrayList<HashMap<String, Object>> genres = new ArrayList<>();
	
	ArrayList<HashMap<String, Object>> featured = new ArrayList<>();
	
	ArrayList<HashMap<String, Object>> recent = new ArrayList<>();
	
	private ArrayList<HashMap<String, Object>> popular = new ArrayList<>();
	
	private ArrayList<HashMap<String, Object>> series = new ArrayList<>();
	
	private ArrayList<HashMap<String, Object>> dubbed = new ArrayList<>();
	
	ArrayList<HashMap<String, Object>> trailers = new ArrayList<>();
	
	ArrayList<HashMap<String, Object>> lancamentos = new ArrayList<>();
	
	Intent detailsIntent = new Intent();
	
	Intent releaseIntent = new Intent();
	
	Intent categoryIntent = new Intent();
	
	
	/**
	 * The bundle is not read. Every view used by loadContent is bound here, so this must run
	 * first. rowsLayout (R.id.erro) holds the rows, and loadingLayout (R.id.results) the loader.
	 */
	private void initViews(Bundle savedInstanceState, View view) {
		contentLayout = view.findViewById(R.id.tl);
		loadingLayout = view.findViewById(R.id.results);
		rowsLayout = view.findViewById(R.id.erro);
		adWebView = view.findViewById(R.id.ads_v);
		adWebView.getSettings().setJavaScriptEnabled(true);
		adWebView.getSettings().setSupportZoom(true);
		footerLayout = view.findViewById(R.id.footer);
		progressBar = view.findViewById(R.id.p);
		titleText = view.findViewById(R.id.t);
		sectionLayout = view.findViewById(R.id.sl);
		scrollView = view.findViewById(R.id.scrollview1);
		featuredLayout = view.findViewById(R.id.featured);
		recentLayout = view.findViewById(R.id.recent);
		popularLayout = view.findViewById(R.id.popular);
		pagerContainer = view.findViewById(R.id.moz);
		viewPager = view.findViewById(R.id.vp);
		dotsLayout = view.findViewById(R.id.dots);
		bannerLayout = view.findViewById(R.id.banner);
		releasesRecycler = view.findViewById(R.id.rv);
		releasesListLayout = view.findViewById(R.id.relp);
		releasesAd = view.findViewById(R.id.ad);
		recentListLayout = view.findViewById(R.id.rp);
		genresRecycler = view.findViewById(R.id.grv);
		genresListLayout = view.findViewById(R.id.gp);
		dubbedRecycler = view.findViewById(R.id.dubbedrv);
		dubbedListLayout = view.findViewById(R.id.dp);
		dubbedAd = view.findViewById(R.id.dubbedsad);
		featuredListLayout = view.findViewById(R.id.fp);
		featuredRecycler = view.findViewById(R.id.frv);
		popularListLayout = view.findViewById(R.id.pp);
		popularRecycler = view.findViewById(R.id.prv);
		popularAdLayout = view.findViewById(R.id.popularp);
		popularAd = view.findViewById(R.id.popularsad);
		seriesListLayout = view.findViewById(R.id.sp);
		seriesRecycler = view.findViewById(R.id.srv);
		trailersListLayout = view.findViewById(R.id.tp);
		trailersRecycler = view.findViewById(R.id.trv);
		seriesAd = view.findViewById(R.id.seriessad);
		releasesTitle = view.findViewById(R.id.trr);
		releasesHeader = view.findViewById(R.id.alr);
		genresTitle = view.findViewById(R.id.tg);
		genresHeader = view.findViewById(R.id.lg);
		featuredTitle = view.findViewById(R.id.trf);
		featuredHeader = view.findViewById(R.id.af);
		recentTitle = view.findViewById(R.id.tar);
		recentHeader = view.findViewById(R.id.ar);
		popularTitle = view.findViewById(R.id.tap);
		popularHeader = view.findViewById(R.id.ap);
		seriesTitle = view.findViewById(R.id.tas);
		seriesHeader = view.findViewById(R.id.ass);
		dubbedTitle = view.findViewById(R.id.tld);
		dubbedHeader = view.findViewById(R.id.ald);
		trailersTitle = view.findViewById(R.id.tut);
		trailersHeader = view.findViewById(R.id.aut);
		// Each cast throws ClassCastException if the fragment's context is not an Activity.
		releasesLoader = new HttpRequest((Activity)getContext());
		genresLoader = new HttpRequest((Activity)getContext());
		trailersLoader = new HttpRequest((Activity)getContext());
		dubbedLoader = new HttpRequest((Activity)getContext());
		// loadContent later sets a new AppWebViewClient, which replaces this one.
		adWebView.setWebViewClient(new AppWebViewClient(this));
		// There are four distinct callback types, one per loader, and each receives this fragment.
		releasesCallback = new HomeDataCallback(this);
		genresCallback = new GenreCallback(this);
		trailersCallback = new MovieListCallback(this);
		dubbedCallback = new SeriesListCallback(this);
	}
	
	
	private void loadContent() {
		setupRecyclers();
		// Each call loads the font file from assets again. All titles use touche_regular except
		// titleText, which uses en_med. Typeface.BOLD makes TextView synthesize bold if the font
		// has no bold face.
		featuredTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/touche_regular.ttf"), Typeface.BOLD);
		recentTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/touche_regular.ttf"), Typeface.BOLD);
		popularTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/touche_regular.ttf"), Typeface.BOLD);
		seriesTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/touche_regular.ttf"), Typeface.BOLD);
		dubbedTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/touche_regular.ttf"), Typeface.BOLD);
		titleText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/en_med.ttf"), Typeface.BOLD);
		genresTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/touche_regular.ttf"), Typeface.BOLD);
		trailersTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/touche_regular.ttf"), Typeface.BOLD);
		// Set before the requests, because all four URLs are derived from it.
		baseUrl = "https://media-catalog.example/";
		setProgressColor(progressBar, "#ff4433");
		// The rows stay hidden and the loader shown while the requests are out.
		loadingLayout.setVisibility(View.VISIBLE);
		rowsLayout.setVisibility(View.GONE);
		// The third argument, "A", is passed through unchanged, as in the other three sends.
		releasesLoader.send("GET", baseUrl, "A", releasesCallback);
		genresLoader.send("GET", baseUrl.concat("generos/"), "A", genresCallback);
		trailersLoader.send("GET", baseUrl.concat("trailer-genre/lancamentos/"), "A", trailersCallback);
		dubbedLoader.send("GET", baseUrl.concat("trailer-genre/doramas-dublados/"), "A", dubbedCallback);
		// Each banner gets its own fresh AdRequest with default settings.
		AdRequest releasesAdRequest = new AdRequest.Builder().build();
		releasesAd.loadAd(releasesAdRequest);
		AdRequest dubbedAdRequest = new AdRequest.Builder().build();
		dubbedAd.loadAd(dubbedAdRequest);
		AdRequest popularAdRequest = new AdRequest.Builder().build();
		popularAd.loadAd(popularAdRequest);
		AdRequest seriesAdRequest = new AdRequest.Builder().build();
		seriesAd.loadAd(seriesAdRequest);
		// These add DOM storage and database storage and fit the page to the view width, on top of
		// the JavaScript and zoom support set in initViews.
		adWebView.getSettings().setDomStorageEnabled(true);
		adWebView.getSettings().setDatabaseEnabled(true);
		adWebView.getSettings().setLoadWithOverviewMode(true);
		adWebView.getSettings().setUseWideViewPort(true);
		adWebView.getSettings().setBuiltInZoomControls(false);
		adWebView.getSettings().setDisplayZoomControls(false);
		adWebView.setWebViewClient(new AppWebViewClient(this));
		// Loaded after the settings and the client, so the page opens with them applied.
		adWebView.loadUrl("https://ad-banner.example/ads.html");
	}
	
	
	/**
	 * Each row gets a horizontal, non-reversed LinearLayoutManager; the second setLayoutManager
	 * call on a view is the one left in effect. setHasFixedSize(true) tells RecyclerView that
	 * adapter changes do not alter its own size, so it need not lay itself out again.
	 */
	public void setupRecyclers() {
		genresRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
		genresRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
		genresRecycler.setHasFixedSize(true);
		removeScrollBars(genresRecycler);
		dubbedRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
		dubbedRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
		dubbedRecycler.setHasFixedSize(true);
		removeScrollBars(dubbedRecycler);
		featuredRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
		featuredRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
		featuredRecycler.setHasFixedSize(true);
		removeScrollBars(featuredRecycler);
		popularRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
		popularRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
		popularRecycler.setHasFixedSize(true);
		removeScrollBars(popularRecycler);
		// The outer ScrollView also loses its scroll bars, though it still scrolls.
		removeScrollBars(scrollView);
		seriesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
		seriesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
		seriesRecycler.setHasFixedSize(true);
		removeScrollBars(seriesRecycler);
		// For the releases and trailers rows the bars are removed before the layout manager is
		// set; scroll-bar flags do not depend on the layout manager.
		removeScrollBars(releasesRecycler);
		releasesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
		releasesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
		releasesRecycler.setHasFixedSize(true);
		removeScrollBars(trailersRecycler);
		trailersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
		trailersRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
		trailersRecycler.setHasFixedSize(true);
	}
	
	
	public void removeScrollBars(View view) {
		view.setVerticalScrollBarEnabled(false);
		view.setHorizontalScrollBarEnabled(false);
	}
	
	
	/**
	 * The int casts truncate, so a radius of 20.9 becomes 20. Glide is bound to this fragment,
	 * so a pending load is cancelled with it.
	 */
	public void loadImage(ImageView imageView, double stroke, double radius, String url) {
		// The spinner is built with the application context, and its colour string is #AARRGGBB,
		// with alpha first.
		CircularProgressDrawable progressDrawable = new CircularProgressDrawable(getContext().getApplicationContext());
		progressDrawable.setStrokeWidth((int) stroke);
		progressDrawable.setCenterRadius((int) radius);
		progressDrawable.setColorSchemeColors(Color.parseColor("#FFF71B24"));
		progressDrawable.start();
		Glide.with(this)
		.load(Uri.parse(url))
		.placeholder(progressDrawable)
		.into(imageView);
	}
	
	
	public void setProgressColor(ProgressBar progressBar, String color) {
		// SRC_IN keeps the drawable's shape and alpha and replaces its colour; parseColor throws
		// IllegalArgumentException on a malformed string.
		progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(color), android.graphics.PorterDuff.Mode.SRC_IN);
	}
	
	
	/**
	 * Opens the system chooser for a plain-text share; the null title leaves the chooser's default
	 * heading. Fragment.startActivity throws IllegalStateException if the fragment is not
	 * attached.
	 */
	public void shareText(final String text) {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_TEXT, text);
		i.setType("text/plain");
		startActivity(Intent.createChooser(i, null));
	}


	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the host attaches the returned view.
		View _view = inflater.inflate(R.layout.parea, container, false);
		// Order matters: initViews binds everything loadContent uses, so calling loadContent first
		// would throw NullPointerException on unbound fields.
		initViews(savedInstanceState, _view);
		
		// Runs on every view creation, before the requests are sent.
		FirebaseApp.initializeApp(getContext());
		
		loadContent();
		
		return _view;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback fields are cleared; requests in flight keep the callbacks they were given.
        releasesCallback = null;
        genresCallback = null;
        trailersCallback = null;
        dubbedCallback = null;
        // The banners and the ad page are released with the fragment.
        for (AdView ad : new AdView[] {releasesAd, dubbedAd, popularAd, seriesAd}) {
            if (ad != null) {
                ad.destroy();
            }
        }
        // A destroyed WebView must not be used again, so loadContent must not run on this instance
        // afterwards.
        if (adWebView != null) {
            adWebView.destroy();
        }
    }
	
	
	@Override
	public void onPause() {
        super.onPause();
        // Only releasesAd is paused here and resumed in onResume; dubbedAd, popularAd and seriesAd
        // are not.
        if (releasesAd != null) {
            releasesAd.pause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (releasesAd != null) {
            releasesAd.resume();
        }
    }
}
