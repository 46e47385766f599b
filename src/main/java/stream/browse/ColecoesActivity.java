/*
 * Screen that follows the same flow as AnoActivity: onCreate binds views and builds the request
 * with a collections callback, then load sends a GET built from the intent's "a" extra and shows
 * only the loading layout. It also makes the window edge-to-edge with transparent system bars, and
 * loadImage fills an ImageView from a URL behind a spinning placeholder.
 */
package stream.browse;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

public class ColecoesActivity extends AppCompatActivity {
	
	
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
		setContentView(R.layout.activity_colecoes);
		initViews(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		
		load();
		
	}
	
	
	
	private void load() {
		// Requires the "a" extra on the launching intent, because String.concat throws
		// NullPointerException when given null.
		httpRequest.send("GET", "https://api.streaming.example/".concat(getIntent().getStringExtra("a")), "", callback);
		_removeScrollBar(gridView);
		setupWindow();
		loadingAnimation.setAnimationFromUrl("https://assets4.lottiefiles.com/packages/lf20_usmfx6bp.json");
		loadingAnimation.loop(true);
		loadingAnimation.playAnimation();
		contentLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}
	
	private void initViews(Bundle _savedInstanceState) {
		contentLayout = findViewById(R.id.content_layout);
		loadingLayout = findViewById(R.id.loadingLayout);
		emptyLayout = findViewById(R.id.emptyLayout);
		titleText = findViewById(R.id.titleText);
		loadingAnimation = findViewById(R.id.loadingAnimation);
		messageText = findViewById(R.id.messageText);
		// The grid is bound from colecoesGrid rather than gridView, and the callback is a
		// CollectionsCallback; the rest of the binding matches AnoActivity.
		gridView = findViewById(R.id.colecoesGrid);
		httpRequest = new HttpRequest(this);
		callback = new CollectionsCallback(this);
	}
	
	
	public void _removeScrollBar (View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	public void setupWindow() {
		Window w = getWindow();
		// The translucent flags must be cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added
		// below, for setStatusBarColor and setNavigationBarColor to take effect.
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		// These layout flags let content draw behind the status and navigation bars, and keep the
		// layout stable when the bars show or hide.
		w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// 0x00000000 is fully transparent, so the content behind the bars shows through.
		w.setStatusBarColor(0x00000000);
		w.setNavigationBarColor(0x00000000);
	}
	
	/**
	 * The doubles are truncated to int, so 3.7 gives 3; Glide shows the spinner until the image
	 * loads, and the application context makes the load follow the app's lifecycle.
	 */
	public void loadImage (final ImageView imageview ,final double size, final double radius, final String img) {
		CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(ColecoesActivity.this.getApplicationContext());
		circularProgressDrawable.setStrokeWidth((int)size); // Stroke width
		circularProgressDrawable.setCenterRadius((int)radius); // Radius
		circularProgressDrawable.setColorSchemeColors(Color.parseColor("#FFF71B24"));
		circularProgressDrawable.start();
		com.bumptech.glide.Glide.with(ColecoesActivity.this.getApplicationContext()).load(
			Uri.parse(img)).placeholder(circularProgressDrawable).into(imageview);
	}
	
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
