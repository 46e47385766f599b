/*
 * Search screen shown as a Fragment. onCreateView inflates the explore layout, then initViews
 * binds views and creates one HttpRequest paired with a SearchLoaderCallback. setupSearch then
 * sends an initial GET to the search URL with an empty query, styles the input, attaches the
 * editor-action listener, loads a banner and loads an ad page in a WebView. Typed text goes to a
 * SearchTextWatcher, and tapping the logo feeds the current text to a new one. Pause and resume
 * are passed on to the banner, and onDestroy drops the callback field.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;

public class ExplreFragmentActivity extends Fragment {
	private LinearLayout headerLayout;
	private LinearLayout categoryLayout;
	private LinearLayout searchBoxLayout;
	private WebView searchWebView;
	ListView resultList;
	ImageView logoImage;
	
	EditText searchInput;
	
	HttpRequest httpLoader;
	ResponseCallback loaderCallback;
	
	
	
	String query = "";
	
	
	private ArrayList<HashMap<String, Object>> searchResults = new ArrayList<>();
	
	
	Intent searchIntent = new Intent();
	
	
	private AdView searchAd;
	
	private void initViews(Bundle savedInstanceState, View v) {
		//initialize views
		categoryLayout = v.findViewById(R.id.categoryLayout);
		headerLayout = v.findViewById(R.id.headerLayout);
		searchWebView = v.findViewById(R.id.searchWebView);
		searchWebView.getSettings().setJavaScriptEnabled(true);
		searchWebView.getSettings().setSupportZoom(true);
		searchBoxLayout = v.findViewById(R.id.searchBoxLayout);
		resultList = v.findViewById(R.id.resultList);
		searchAd = v.findViewById(R.id.searchAd);
		searchInput = v.findViewById(R.id.searchInput);
		logoImage = v.findViewById(R.id.logoImage);
		// Relies on the fragment's context being its host Activity, which HttpRequest takes.
		httpLoader = new HttpRequest((Activity) getContext());
		searchWebView.setWebViewClient(new SearchWebViewClient(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		// Builds a new SearchTextWatcher on each tap rather than reusing the registered one, and
		// runs its onTextChanged with the current text.
		logoImage.setOnClickListener(_view -> new SearchTextWatcher(this).onTextChanged(searchInput.getText(), 0, 0, 0));
		loaderCallback = new SearchLoaderCallback(this);
	}
	
	private void setupSearch() {
		 // Sent once, when the view is created, with nothing after the s= parameter.
		 httpLoader.send("GET", "https://catalog.example/?s=",  "A", loaderCallback);
		searchInput.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/en_light.ttf"), Typeface.NORMAL);
		searchBoxLayout.setBackground(new SearchBackgroundFactory(this).configure(30, 2, 0xFFFFFFFF, 0));
		searchInput.setSingleLine(true);
		
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		// Selecting all on focus means typing replaces the previous query instead of appending to
		// it.
		searchInput.setSelectAllOnFocus(true);
		hideScrollBars (resultList);
		AdRequest adRequest = new AdRequest.Builder().build();
		searchAd.loadAd(adRequest);

// Enable DOM storage and database storage
		searchWebView.getSettings().setDomStorageEnabled(true);
		searchWebView.getSettings().setDatabaseEnabled(true);

// Enable viewport scaling for better display
		searchWebView.getSettings().setLoadWithOverviewMode(true);
		searchWebView.getSettings().setUseWideViewPort(true);

// Disable zoom controls to prevent unwanted zooming
		searchWebView.getSettings().setBuiltInZoomControls(false);
		searchWebView.getSettings().setDisplayZoomControls(false);
		// Replaces the SearchWebViewClient set in initViews. It is set before loadUrl so it receives
		// the ad page's first navigation.
		searchWebView.setWebViewClient(new SearchWebViewClient(this));

		// Load the ad page into the WebView
		searchWebView.loadUrl("https://app-ads.example/ads.html");
	}
	
	
	
	
	public void hideScrollBars(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	public void showLoader(final ImageView _imageview, final double _width, final double _radius, final String _image) {
		androidx.swiperefreshlayout.widget.CircularProgressDrawable progressDrawable = new androidx.swiperefreshlayout.widget.CircularProgressDrawable(getContext().getApplicationContext());
		progressDrawable.setStrokeWidth((int)_width);
		progressDrawable.setCenterRadius((int)_radius);
		progressDrawable.setColorSchemeColors(Color.parseColor("#FFF71B24"));
		progressDrawable.start();
		// Glide.with(this) ties the request to this fragment's lifecycle, so Glide pauses or
		// clears it along with the fragment.
		com.bumptech.glide.Glide.with(this).load(Uri.parse(_image)). placeholder(progressDrawable).into(_imageview);
	}
	
	@NonNull
	@Override
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View _view = _inflater.inflate(R.layout.explore, _container, false);
		initViews(_savedInstanceState, _view);
		FirebaseApp.initializeApp(getContext());
		setupSearch();
		return _view;
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the field doesn't affect the callback reference already handed to
		// httpLoader.send in setupSearch.
		loaderCallback = null;
	}
	@Override
	public void onPause() {
		super.onPause();
		if (searchAd != null) {
			searchAd.pause();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		 if (searchAd != null) {
			searchAd.resume();
		 }
	}
}
