/*
 * Screen showing an update message with a styled install button and a WebView. onCreate sets the
 * layout first, because initViews looks views up with findViewById. initViews wires the WebView
 * client and the button listener, Firebase and Mobile Ads are initialized next, and setupStyles
 * styles the views last. Back closes the whole task, and each start applies slide transitions.
 */
package stream.browse;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateActivity extends AppCompatActivity {
	
	Intent intent = new Intent();
	private LinearLayout headerLayout;
	private LinearLayout bottomLayout;
	private WebView webView;
	private LinearLayout contentLayout;
	private ImageView logoImage;
	private LinearLayout menuLayout;
	private LinearLayout shareLayout;
	private LinearLayout updateButton;
	private ImageView iconImage;
	private TextView messageText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		// Must follow setContentView, or findViewById returns null and the WebView setup throws.
		initViews(savedInstanceState);
		com.google.firebase.FirebaseApp.initializeApp(this);
		com.google.android.gms.ads.MobileAds.initialize(this);
		
		setupStyles();
	}
	
	private void setupStyles() {
		// A teal fill with a black ripple, corner radius 100 and a 1px white stroke.
		applyRippleStyle(
			updateButton,
			"#00b3b3",
			"#000000",
			100,
			1,
			"#FFFFFF");
		
		// The font file must exist under assets or createFromAsset throws.
		messageText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/touche_regular.ttf"), Typeface.BOLD);
	}
	
	/**
	 * savedInstanceState is accepted but not read.
	 */
	private void initViews(Bundle savedInstanceState) {
		headerLayout = (LinearLayout) findViewById(R.id.header);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_menu_layout);
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		contentLayout = (LinearLayout) findViewById(R.id.content);
		logoImage = (ImageView) findViewById(R.id.logo_image);
		menuLayout = (LinearLayout) findViewById(R.id.menu);
		shareLayout = (LinearLayout) findViewById(R.id.menu_share);
		updateButton = (LinearLayout) findViewById(R.id.update_button);
		iconImage = (ImageView) findViewById(R.id.icon_image);
		messageText = (TextView) findViewById(R.id.message_text);
		
		webView.setWebViewClient(new UpdateWebViewClient(this));
		
		updateButton.setOnClickListener(new InstallClickListener(this));
	}
	
	/**
	 * Grows the view from 90% to full size over 300 ms, pivoting at its horizontal center and 70%
	 * of its height. fillAfter keeps the final scale.
	 */
	public void _clickAnimation(final View _view) {
		ScaleAnimation scale = new ScaleAnimation(
			0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.7f);
		scale.setDuration(300);
		scale.setFillAfter(true);
		_view.startAnimation(scale);
	}
	
	
	public void _removeScrollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	/**
	 * Color strings must parse with Color.parseColor, or it throws IllegalArgumentException. The
	 * radius is cast to float and the stroke width truncated to int.
	 */
	public void applyRippleStyle(View _view, String _color1, String _color2, double _radius, double _stroke, String _strokeColor) {
		android.graphics.drawable.GradientDrawable gradient = new android.graphics.drawable.GradientDrawable();
		gradient.setColor(Color.parseColor(_color1));
		gradient.setCornerRadius((float) _radius);
		// Any "#" is stripped before one is added back, so "FFFFFF" and "#FFFFFF" both work.
		gradient.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		// The single empty state set matches every state, so the ripple always uses _color2.
		int[][] states = new int[][]{new int[]{}};
		int[] colors = new int[]{Color.parseColor(_color2)};
		android.content.res.ColorStateList colorStateList = new android.content.res.ColorStateList(states, colors);
		// With a null mask, the ripple is clipped to the rounded gradient that serves as its
		// content.
		android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(colorStateList, gradient, null);
		
		_view.setBackground(rippleDrawable);
	}
	
	@Override
	public void onBackPressed() {
		// Finishes this activity and every activity below it in the task, so back leaves the app
		// instead of returning to an earlier screen.
		finishAffinity();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Applies the platform slide-in-left and slide-out-right animations each time the activity
		// starts.
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
