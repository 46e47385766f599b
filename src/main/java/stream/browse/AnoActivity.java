/*
 * Screen that sends a GET request built from the launching intent's "a" extra and shows a loading
 * state meanwhile. onCreate sets the layout, binds views and builds the request and its callback
 * in initViews, then load sends the request and shows only the loading layout. loadImage fills an
 * ImageView from a URL behind a spinning placeholder.
 */
package stream.browse;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;

public class AnoActivity extends AppCompatActivity {
	
	
	private ArrayList<HashMap<String, Object>> items = new ArrayList<>();
	
	private HttpRequest httpRequest;
	private ResponseCallback callback;
	
	LinearLayout contentLayout;
	LinearLayout loadingLayout;
	LinearLayout emptyLayout;
	private TextView titleText;
	private LottieAnimationView loadingAnimation;
	private TextView messageText;
	GridView gridView;
	
	Intent intent = new Intent();
	
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_ano);
		// initViews must follow setContentView, since findViewById finds nothing before the layout
		// is set, and must precede load, which uses the request, callback and views it assigns.
		initViews(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		
		load();
		
	}
	
	
	
	private void load() {
		// The "a" extra is appended to the base address as a path, so the launching intent must
		// carry it: String.concat throws NullPointerException on null.
		httpRequest.send("GET", "https://api.streaming.example/".concat(getIntent().getStringExtra("a")), "", callback);
		loadingAnimation.setAnimationFromUrl("https://assets4.lottiefiles.com/packages/lf20_usmfx6bp.json");
		loadingAnimation.loop(true);
		loadingAnimation.playAnimation();
		// Content and empty layouts are hidden, so only the loading layout shows until the
		// response is handled.
		contentLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		_removeScrollBar(gridView);
	}
	
	private void initViews(Bundle _savedInstanceState) {
		contentLayout = findViewById(R.id.content_layout);
		loadingLayout = findViewById(R.id.loadingLayout);
		emptyLayout = findViewById(R.id.emptyLayout);
		titleText = findViewById(R.id.titleText);
		loadingAnimation = findViewById(R.id.loadingAnimation);
		messageText = findViewById(R.id.messageText);
		gridView = findViewById(R.id.gridView);
		httpRequest = new HttpRequest(this);
		callback = new AnoCallback(this);
	}
	
	
	public void _removeScrollBar (View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	/**
	 * size and radius are truncated to int, so 2.9 gives a stroke of 2; Glide shows the spinner
	 * until the image loads, and the application context ties the request to the app's lifecycle.
	 */
	public void loadImage (final ImageView imageview ,final double size, final double radius, final String img) {
		CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(AnoActivity.this.getApplicationContext());
		circularProgressDrawable.setStrokeWidth((int)size); // Stroke width
		circularProgressDrawable.setCenterRadius((int)radius); // Radius
		circularProgressDrawable.setColorSchemeColors(Color.parseColor("#FFF71B24"));
		circularProgressDrawable.start();
		com.bumptech.glide.Glide.with(AnoActivity.this.getApplicationContext()).load(
			Uri.parse(img)).placeholder(circularProgressDrawable).into(imageview);
	}
	
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	}
}
