/*
 * Shows the detail page for the item whose URL arrives in the "link" intent extra. onCreate
 * inflates the layout and calls initViews, which binds the views and pairs six HttpRequest loaders
 * with callback objects that each receive this activity. It then sets adUnitId and calls
 * loadContent, which styles the page, shows the loading layout and fetches the same link twice
 * through loaders A and B. loadContent also loads two banners, an interstitial and an ad page in a
 * WebView. The lifecycle overrides pass pause, resume and destroy on to both banners, and
 * onDestroy also cancels the shared Timer.
 */
package stream.browse;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class DetailsActivity extends AppCompatActivity {
	
	private LinearLayout infoLayout;
	private LinearLayout webContainer;
	private TextView headingText;
	private LinearLayout metaLayoutB;
	private LinearLayout genreLayout;
	private LinearLayout metaLayout;
	/**
	 * Fields without private are package-visible, so classes in stream.browse, such as the
	 * callbacks built with this activity, can read and set them.
	 */
	ImageView posterImage;
	TextView yearText;
	private LinearLayout extraLayout;
	WebView detailWebView;
	TextView ratingText;
	private LinearLayout castBox;
	private LinearLayout downloadLayout;
	private LinearLayout extraInfoLayout;
	private LinearLayout playerLayout;
	private LinearLayout languageLayout;
	private LinearLayout ratingLayout;
	private LinearLayout headerLayout;
	private LinearLayout sourceLayout;
	private LinearLayout topLayout;
	private TextView genreText;
	private LinearLayout footerLayout;
	private LinearLayout durationBox;
	LinearLayout playButton;
	private LinearLayout headingLayout;
	private LinearLayout bottomLayout;
	private CardView relatedCard;
	private LinearLayout qualityLayout;
	private LinearLayout episodeLayout;
	private CardView summaryCard;
	private LinearLayout actorLayout;
	private ListView commentList;
	private LinearLayout tagLayout;
	private LinearLayout actionLayout;
	LinearLayout loadingLayout;
	private TextView tagText;
	private WebView webView;
	private LinearLayout watchLayout;
	private LinearLayout trailerLayout;
	private LinearLayout backLayout;
	private LinearLayout chipLayout;
	private CardView cardView;
	private LinearLayout reviewLayout;
	private LinearLayout yearLayout;
	private LinearLayout favoriteButton;
	private LinearLayout castLayout;
	RelativeLayout contentLayout;
	private ProgressBar progressBar;
	private TextView tipText;
	
	private ScrollView scrollView;
	private AdView topBannerAd;
	private AdView bottomBannerAd;
	
	private ImageView backButton;
	private ImageView favoriteIcon;
	private ImageView shareImage;
	ImageView backdropImage;
	
	TextView titleText;
	TextView subtitleText;
	TextView lengthLabel;
	TextView lengthText;
	TextView infoText;
	private TextView reviewText;
	TextView synopsisText;
	private TextView ratingLabel;
	private TextView durationLabel;
	private TextView releaseText;
	
	private ListView episodeList;
	
	
	RecyclerView castList;
	RecyclerView relatedList;
	
	
	
	/**
	 * Each loader is paired in initViews with the callback of the same letter. Only A and B are
	 * sent in this class; D, E and F, with their callbacks, are package-visible.
	 */
	private HttpRequest httpLoaderA;
	private ResponseCallback loaderCallbackA;
	
	private HttpRequest httpLoaderB;
	private ResponseCallback loaderCallbackB;
	
	private HttpRequest httpLoaderC;
	private ResponseCallback loaderCallbackC;
	
	HttpRequest httpLoaderD;
	ResponseCallback loaderCallbackD;
	
	HttpRequest httpLoaderE;
	ResponseCallback loaderCallbackE;
	
	HttpRequest httpLoaderF;
	ResponseCallback loaderCallbackF;
	
	
	/**
	 * Created with the activity and cancelled in onDestroy; a cancelled Timer rejects any later
	 * schedule call.
	 */
	Timer timer = new Timer();
	TimerTask timerTask;
	private String currentQuery = "";
	
	
	
	
	
	String resultsJson = "";
	String castJson = "";
	
	
	ArrayList<HashMap<String, Object>> itemsList = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> cachedItems = new ArrayList<>();
	ArrayList<HashMap<String, Object>> resultItems = new ArrayList<>();
	ArrayList<HashMap<String, Object>> castItems = new ArrayList<>();
	
	
	Intent linkIntent = new Intent();
	private Intent shareIntent = new Intent();
	private Intent openIntent = new Intent();
	private Intent downloadIntent = new Intent();
	private Intent playIntent = new Intent();
	
	
	
	private RelativeLayout adOverlay;
	InterstitialAd interstitialAd;
	private InterstitialAdLoadCallback adLoadCallback;
	FullScreenContentCallback adContentCallback;
	/**
	 * Set in onCreate before loadContent runs, because loadContent passes it straight to
	 * InterstitialAd.load.
	 */
	private String adUnitId;
	
	/**
	 * Must run after setContentView, since every findViewById searches the inflated details
	 * layout. It must also run before loadContent, which sends requests with the callbacks created
	 * at the end of this method.
	 */
	private void initViews(Bundle savedInstanceState) {
		//initialize views
		topLayout = findViewById(R.id.topLayout);
		loadingLayout = findViewById(R.id.loadingLayout);
		contentLayout = findViewById(R.id.contentLayout);
		webView = findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webContainer = findViewById(R.id.webContainer);
		progressBar = findViewById(R.id.progressBar);
		headingText = findViewById(R.id.headingText);
		headingLayout = findViewById(R.id.headingLayout);
		// Field names and view ids don't match here and below: backdropImage takes the posterImage
		// view, and posterImage takes headerIcon.
		backdropImage = findViewById(R.id.posterImage);
		scrollView = findViewById(R.id.scrollView);
		metaLayout = findViewById(R.id.metaLayout);
		metaLayoutB = findViewById(R.id.metaLayoutB);
		cardView = findViewById(R.id.cardView);
		ratingLayout = findViewById(R.id.ratingLayout);
		backLayout = findViewById(R.id.backLayout);
		backButton = findViewById(R.id.backButton);
		actorLayout = findViewById(R.id.actorLayout);
		infoLayout = findViewById(R.id.infoLayout);
		posterImage = findViewById(R.id.headerIcon);
		episodeLayout = findViewById(R.id.episodeLayout);
		episodeList = findViewById(R.id.episodeList);
		genreLayout = findViewById(R.id.genreLayout);
		castLayout = findViewById(R.id.castLayout);
		tagLayout = findViewById(R.id.tagLayout);
		sourceLayout = findViewById(R.id.sourceLayout);
		qualityLayout = findViewById(R.id.qualityLayout);
		languageLayout = findViewById(R.id.languageLayout);
		yearLayout = findViewById(R.id.yearLayout);
		summaryCard = findViewById(R.id.summaryCard);
		footerLayout = findViewById(R.id.footerLayout);
		headerLayout = findViewById(R.id.headerLayout);
		relatedCard = findViewById(R.id.relatedCard);
		titleText = findViewById(R.id.titleText);
		subtitleText = findViewById(R.id.subtitleText);
		chipLayout = findViewById(R.id.chipLayout);
		durationBox = findViewById(R.id.durationBox);
		castBox = findViewById(R.id.castBox);
		genreText = findViewById(R.id.genreText);
		yearText = findViewById(R.id.yearText);
		// lengthLabel and lengthText are bound to directorText and writerText.
		lengthLabel = findViewById(R.id.directorText);
		lengthText = findViewById(R.id.writerText);
		tagText = findViewById(R.id.tagText);
		// ratingText is bound to countryText, and synopsisText to commentCount.
		ratingText = findViewById(R.id.countryText);
		extraLayout = findViewById(R.id.extraLayout);
		commentList = findViewById(R.id.commentList);
		synopsisText = findViewById(R.id.commentCount);
		reviewLayout = findViewById(R.id.reviewLayout);
		reviewText = findViewById(R.id.reviewText);
		trailerLayout = findViewById(R.id.trailerLayout);
		watchLayout = findViewById(R.id.watchLayout);
		playButton = findViewById(R.id.playButton);
		downloadLayout = findViewById(R.id.downloadLayout);
		favoriteButton = findViewById(R.id.favoriteButton);
		favoriteIcon = findViewById(R.id.favoriteIcon);
		ratingLabel = findViewById(R.id.ratingLabel);
		shareImage = findViewById(R.id.shareImage);
		durationLabel = findViewById(R.id.durationLabel);
		// castList is bound to similarList, and relatedList to seasonList.
		castList = findViewById(R.id.similarList);
		topBannerAd = findViewById(R.id.topBannerAd);
		releaseText = findViewById(R.id.releaseText);
		adOverlay = findViewById(R.id.adOverlay);
		bottomLayout = findViewById(R.id.bottomLayout);
		playerLayout = findViewById(R.id.playerLayout);
		detailWebView = findViewById(R.id.detailWebView);
		detailWebView.getSettings().setJavaScriptEnabled(true);
		detailWebView.getSettings().setSupportZoom(true);
		infoText = findViewById(R.id.infoText);
		extraInfoLayout = findViewById(R.id.extraInfoLayout);
		bottomBannerAd = findViewById(R.id.bottomBannerAd);
		tipText = findViewById(R.id.tipText);
		actionLayout = findViewById(R.id.actionLayout);
		relatedList = findViewById(R.id.seasonList);
		httpLoaderA = new HttpRequest(DetailsActivity.this);
		httpLoaderB = new HttpRequest(DetailsActivity.this);
		httpLoaderC = new HttpRequest(DetailsActivity.this);
		httpLoaderD = new HttpRequest(DetailsActivity.this);
		httpLoaderE = new HttpRequest(DetailsActivity.this);
		httpLoaderF = new HttpRequest(DetailsActivity.this);
		// loadContent installs a fresh DetailsWebViewClient again just before webView loads its ad
		// page.
		webView.setWebViewClient(new DetailsWebViewClient(this));
		backButton.setOnClickListener(new CloseClickListener(this));
		favoriteButton.setOnClickListener(new DownloadPromptListener(this));
		detailWebView.setWebViewClient(new DetailsWebViewClient2(this));
		loaderCallbackA = new RelatedItemsCallback(this);
		loaderCallbackB = new DetailsPageCallback(this);
		loaderCallbackC = new NoOpCallback(this);
		loaderCallbackD = new TmdbSearchCallback(this);
		loaderCallbackE = new RelatedLoaderCallback(this);
		loaderCallbackF = new CastCallback(this);
		adLoadCallback = new AdLoadCallback(this);
		adContentCallback = new DonationAdCallback(this);
	}
	
	/**
	 * setupLayout runs first and gives both buttons a ripple background. The two setBackground
	 * calls that follow replace those backgrounds, so their drawables are the ones that end up on
	 * screen.
	 */
	private void loadContent() {
		setupLayout();
		tintProgress(progressBar, "#ff4433");
		_removeScrollBar(scrollView);
		playButton.setBackground(new DetailsRoundedDrawable(this).setCornerAndColor(10, -582876));
		favoriteButton.setBackground(new RoundedColorDrawable(this).setCornerAndColor(10, -12434878));
		// The style is applied on top of the asset font.
		headingText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/touche_regular.ttf"), Typeface.BOLD);
		// The loading layout becomes visible and the content is hidden before either request is
		// sent, so the spinner shows while the requests are in flight.
		loadingLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		// Both requests fetch the same link. Each response goes to its own callback, so A and B
		// handle the page independently. If the extra is absent, getStringExtra returns null and
		// that null is what gets sent.
		httpLoaderA. send ("GET", getIntent().getStringExtra("link"), "A", loaderCallbackA);
		httpLoaderB. send ("GET", getIntent().getStringExtra("link"), "A", loaderCallbackB);
		
		// Load an ad into the AdMob banner view.
		AdRequest adRequest = new AdRequest.Builder().build();
		topBannerAd.loadAd(adRequest);
		// Gửi request tải quảng cáo
		AdRequest bottomAdRequest = new AdRequest.Builder()
		.build();
		bottomBannerAd.loadAd(bottomAdRequest);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		// The interstitial loads asynchronously, and the result arrives in adLoadCallback.
		// adContentCallback is created in initViews but is not attached anywhere in this class.
		InterstitialAd.load(DetailsActivity.this, adUnitId, adRequest1,adLoadCallback);

// Enable DOM storage and database storage
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);

// Enable viewport scaling for better display
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);

// Disable zoom controls to prevent unwanted zooming
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setDisplayZoomControls(false);
		// Set before loadUrl so this client receives the ad page's first navigation.
		webView.setWebViewClient(new DetailsWebViewClient(this));

		// Load the ad page into the WebView
		webView.loadUrl("https://app-ads.example/ads.html");
	}
	
	
	
	/**
	 * Grows the view from 90% to full size over 300 ms, pivoting at its horizontal centre and 70%
	 * of its height. Because fill-after is set, the view keeps its final scale once the animation
	 * ends.
	 */
	public void _clickAnimation(final View _view) {
		ScaleAnimation clickAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.7f);
		clickAnimation.setDuration(300);
		clickAnimation.setFillAfter(true);
		_view.startAnimation(clickAnimation);
	}
	
	
	/**
	 * Hides both scrollbars while leaving scrolling itself working.
	 */
	public void _removeScrollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	/**
	 * Called once, from loadContent, before the page content arrives.
	 */
	public void setupLayout() {
		styleButton(playButton, 25, 10, "#FFF71B24", true);
		playButton.setEnabled(true);
		styleButton(favoriteButton, 25, 10, "#424242", true);
		favoriteButton.setEnabled(true);
		
		// The header starts (display width − 50) pixels to the right and slides to its normal
		// place over 5 seconds. On a display 1080 px wide, for example, it starts 1030 px to the
		// right.
		float size = getWindowManager().getDefaultDisplay().getWidth() - 50;
        TranslateAnimation moveAnimation = new TranslateAnimation(size, 0, 0, 0);
		moveAnimation.setDuration(5000);
        headerLayout.startAnimation(moveAnimation);
		
		// Together with the transparent status bar, these flags let the layout draw behind the
		// status bar.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		getWindow().setStatusBarColor(Color.TRANSPARENT);
		castList.setLayoutManager(new LinearLayoutManager(DetailsActivity.this));
		// This call replaces the vertical manager set on the line above, so the list scrolls
		// horizontally.
		castList.setLayoutManager( new LinearLayoutManager(DetailsActivity.this, LinearLayoutManager.HORIZONTAL, false) );
		castList.setHasFixedSize(true);
		
		_removeScrollBar(castList);
		cardView.setRadius(20);
		cardView.setCardElevation(0);
		relatedList.setLayoutManager(new LinearLayoutManager(DetailsActivity.this));
		// As with castList, the horizontal manager is the one that stays.
		relatedList.setLayoutManager( new LinearLayoutManager(DetailsActivity.this, LinearLayoutManager.HORIZONTAL, false) );
		cardView.setCardBackgroundColor(0xFF111111);
		relatedList.setHasFixedSize(true);
		_removeScrollBar(relatedList);
		ratingText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/en_light.ttf"), Typeface.NORMAL);
		lengthText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/en_light.ttf"), Typeface.NORMAL);
		titleText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/myname.ttf"), Typeface.BOLD);
		yearText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/en_light.ttf"), Typeface.NORMAL);
		titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A repeat limit of −1 makes the marquee repeat indefinitely. setSelected(true) is needed
		// because a TextView runs its marquee only while it is selected or focused.
		titleText.setMarqueeRepeatLimit(-1);
		titleText.setSingleLine(true);
		titleText.setSelected(true);
		ratingText.setMaxLines(1);
		ratingText.setEllipsize(TextUtils.TruncateAt.END);
		lengthText.setMaxLines(1);
		lengthText.setEllipsize(TextUtils.TruncateAt.END);
		yearText.setMaxLines(1);
		yearText.setEllipsize(TextUtils.TruncateAt.END);
		subtitleText.setMaxLines(1);
		subtitleText.setEllipsize(TextUtils.TruncateAt.END);
		lengthLabel.setMaxLines(1);
		lengthLabel.setEllipsize(TextUtils.TruncateAt.END);
		genreText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/en_light.ttf"), Typeface.BOLD);
		tagText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/en_light.ttf"), Typeface.BOLD);
		lengthLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/en_light.ttf"), Typeface.BOLD);
		subtitleText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/touche_regular.ttf"), Typeface.BOLD);
		ratingLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/touche_regular.ttf"), Typeface.BOLD);
		durationLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/touche_regular.ttf"), Typeface.BOLD);
	}
	
	
	/**
	 * Radius and elevation are cut to int before use. With _ripple set, the coloured rounded shape
	 * becomes the content of a RippleDrawable. Its grey ripple uses an empty state set, which
	 * matches every state, and a null mask, so the ripple is bounded by that shape.
	 * Color.parseColor throws IllegalArgumentException on a malformed colour string.
	 */
	public void styleButton(final View _view, final double _radius, final double _elevation, final String _color, final boolean _ripple) {
		if (_ripple) {
			android.graphics.drawable.GradientDrawable gradientDrawable = new android.graphics.drawable.GradientDrawable();
			gradientDrawable.setColor(Color.parseColor(_color));
			gradientDrawable.setCornerRadius((int)_radius);
			_view.setElevation((int)_elevation);
			android.content.res.ColorStateList ripple = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{0xFF9E9E9E});
			android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(ripple, gradientDrawable,null);
			_view.setClickable(true);
			_view.setBackground(rippleDrawable);
		}
		else {
			android.graphics.drawable.GradientDrawable gradientDrawable = new android.graphics.drawable.GradientDrawable();
			gradientDrawable.setColor(Color.parseColor(_color));
			gradientDrawable.setCornerRadius((int)_radius);
			_view.setBackground(gradientDrawable);
			_view.setElevation((int)_elevation);
		}
	}
	
	
	/**
	 * A spinning red progress drawable serves as Glide's placeholder until the image at _image
	 * replaces it.
	 */
	public void showLoader(final ImageView _imageview, final double _width, final double _radius, final String _image) {
		androidx.swiperefreshlayout.widget.CircularProgressDrawable progressDrawable = new androidx.swiperefreshlayout.widget.CircularProgressDrawable(getApplicationContext());
		progressDrawable.setStrokeWidth((int)_width);
		progressDrawable.setCenterRadius((int)_radius);
		progressDrawable.setColorSchemeColors(Color.parseColor("#FFF71B24"));
		progressDrawable.start();
		com.bumptech.glide.Glide.with(getApplicationContext()). load(Uri.parse(_image)).placeholder(progressDrawable).into(_imageview);
	}
	
	
	/**
	 * SRC_IN keeps the drawable's shape and alpha but paints it entirely in _color.
	 */
	public void tintProgress(final ProgressBar _prog, final String _color) {
		_prog.getIndeterminateDrawable().setColorFilter(Color.parseColor(_color), PorterDuff.Mode.SRC_IN);
	}
	
	
	/**
	 * A null chooser title leaves the system's default title in place.
	 */
	public void shareText(final String _text) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, _text);
		intent.setType("text/plain");
		startActivity(Intent.createChooser(intent, null));
	}
	
	@Override
	public void onBackPressed() {
		// Finishing directly closes this screen without any further back handling.
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews depends on this layout being set first.
		setContentView(R.layout.details);
		initViews(savedInstanceState);
		FirebaseApp.initializeApp(this);

		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this);

		// Must be assigned before loadContent, which reads it.
		adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			loadContent();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both banners receive destroy, pause and resume with the activity's lifecycle.
		if (topBannerAd != null) {
			topBannerAd.destroy();
		}
		if (bottomBannerAd != null) {
			bottomBannerAd.destroy();
		}
		// Cancelling in onDestroy stops any task still scheduled on the timer once the activity is
		// gone.
		timer.cancel();
	}
	@Override
	public void onPause() {
		super.onPause();
		if (topBannerAd != null) {
			topBannerAd.pause();
		}
		if (bottomBannerAd != null) {
			bottomBannerAd.pause();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		 if (topBannerAd != null) {
			topBannerAd.resume();
		 }
		if (bottomBannerAd != null) {
			bottomBannerAd.resume();
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		// onStart runs each time the activity becomes visible, including on return from another
		// activity, so this slide transition is applied each time.
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
