/*
 * Shows a paged grid of catalog entries for a path taken from the launching intent's "a" extra.
 * loadData either rebuilds the grid from items restored in onCreate, or sends the first GET
 * request through HttpRequest with a GenreContentCallback while a Lottie animation plays. In both
 * cases it then installs an InfiniteScrollListener on the grid. loadNextPage builds the next
 * page's URL and uses isLoading to block repeat requests. onSaveInstanceState stores the list,
 * page number, base URL, loading flag and scroll position, and onCreate reads them back before
 * calling loadData, so a recreated activity shows its rows without fetching them again.
 */
package stream.browse;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class GeneroaActivity extends AppCompatActivity {
	
	
	/**
	 * Package-private, like gridView, items and the paging fields, so other classes in
	 * stream.browse can reach them.
	 */
	LinearLayout loadingLayout;
	LinearLayout contentLayout;
	
	private LottieAnimationView loadingAnimation;
	private TextView titleText;
	
	GridView gridView;
	
	private HttpRequest loader;
	private ResponseCallback callback;
	
	private String pageUrl = "";
	/**
	 * Empty means not yet set: loadData then builds it from the intent, while a restored state
	 * fills it in onCreate.
	 */
	private String baseUrl = "";
	/**
	 * The last page number requested; loadData sets it to 1 whenever it builds a new base URL.
	 */
	int pageNumber;
	/**
	 * While true, loadNextPage returns without sending; it is saved and restored along with the
	 * other state.
	 */
	boolean isLoading;
	
	ArrayList<HashMap<String, Object>> items = new ArrayList<>();
	
	Intent shareIntent = new Intent();
	
	/**
	 * Pixel top of the first visible child and index of the first visible row, both captured in
	 * onSaveInstanceState.
	 */
	private int scrollPosition = 0;
	int firstVisiblePosition = 0;
	
	
	private void loadData() {
		if (baseUrl.isEmpty()) {
			baseUrl = "https://media-catalog.example/".concat(getIntent().getStringExtra("a"));
			pageNumber = 1;
		}
		// items is null when the saved bundle held no list, since getSerializable returns null for
		// a missing key.
		if (items != null && !items.isEmpty()) {
			// Restored items are shown without a network call. loadingLayout (R.id.loading) is
			// visible while fetching, and contentLayout (R.id.tl) once items exist.
			gridView.setAdapter(new GenreGridAdapter(this, items));
			loadingLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		} else {
			// Replaces any null left by restoration with an empty list before the request is sent.
			items = new ArrayList<>();
			loader.send("GET", baseUrl, "", callback);
			loadingAnimation.setAnimationFromUrl("https://assets4.lottiefiles.com/packages/lf20_usmfx6bp.json");
			loadingAnimation.loop(true);
			loadingAnimation.playAnimation();
			contentLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
		}
		_removeScrollBar(gridView);
		// Installed on both paths, so paging works whether the rows came from the network or from
		// saved state.
		gridView.setOnScrollListener(new InfiniteScrollListener(this));
	}
	
	
	final void loadNextPage() {
		if (isLoading) {
			return;
		}
		isLoading = true;
		pageNumber++;
		pageUrl = baseUrl.concat("page/".concat(String.valueOf(pageNumber).concat("/")));
		loader.send("GET", pageUrl, "", callback);
	}
	
	
	public void _removeScrollBar(View view) {
		view.setVerticalScrollBarEnabled(false);
		view.setHorizontalScrollBarEnabled(false);
	}
	
	
	public void loadImage(ImageView imageView, double stroke, double radius, String url) {
		// Unlike the fragments, this uses the activity itself as the context, and Glide ties the
		// load to the activity's lifecycle.
		CircularProgressDrawable progressDrawable = new CircularProgressDrawable(this);
		progressDrawable.setStrokeWidth((int) stroke);
		progressDrawable.setCenterRadius((int) radius);
		progressDrawable.setColorSchemeColors(Color.parseColor("#FFF71B24"));
		progressDrawable.start();
		Glide.with(GeneroaActivity.this)
		.load(Uri.parse(url))
		.placeholder(progressDrawable)
		.into(imageView);
	}
	
	
	public void showToast(final String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}
	
	
	@Override
	public void onBackPressed() {
		finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pesquisar);

		loadingLayout = findViewById(R.id.loading);
		contentLayout = findViewById(R.id.tl);
		loadingAnimation = findViewById(R.id.loading_animation);
		titleText = findViewById(R.id.title_text);
		gridView = findViewById(R.id.gridview1);
		loader = new HttpRequest(this);
		callback = new GenreContentCallback(this);
		
		// Restoration runs before loadData, which then finds the list filled and skips the network
		// call.
		if (savedInstanceState != null) {
			
			// Unchecked cast: the bundle returns a Serializable, which onSaveInstanceState stored
			// as this list.
			items = (ArrayList<HashMap<String, Object>>) savedInstanceState.getSerializable("saved_data");
			pageNumber = savedInstanceState.getInt("pagina_atual", 1);
			baseUrl = savedInstanceState.getString("url_base", "");
			isLoading = savedInstanceState.getBoolean("carregando", false);
			scrollPosition = savedInstanceState.getInt("scroll_position", 0);
			firstVisiblePosition = savedInstanceState.getInt("first_visible_position", 0);
			
			if (items != null && !items.isEmpty()) {
				
				gridView.setAdapter(new GenreGridAdapter(this, items));
			
				loadingLayout.setVisibility(View.GONE);
				
				contentLayout.setVisibility(View.VISIBLE);
				
				// The 100 ms delay lets the grid lay out its new adapter before jumping. The count
				// check keeps the saved index in range.
				new Handler().postDelayed(() -> {
					if (firstVisiblePosition < gridView.getCount()) {
						gridView.setSelection(firstVisiblePosition);
					}
				}, 100);
			}
		}

		// Runs on both a fresh start and a restore; on a restore it sets the grid adapter a second
		// time.
		loadData();
	}
	
	
	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		
		if (gridView != null) {
			// getChildAt(0) is the first visible row, and its top is its offset from the grid's
			// top, which is negative when the row is partly scrolled off.
			firstVisiblePosition = gridView.getFirstVisiblePosition();
			View v = gridView.getChildAt(0);
			if (v != null) {
				scrollPosition = v.getTop();
			}
		}
		
		outState.putSerializable("saved_data", items);
		outState.putInt("pagina_atual", pageNumber);
		outState.putString("url_base", baseUrl);
		outState.putBoolean("carregando", isLoading);
		outState.putInt("scroll_position", scrollPosition);
		outState.putInt("first_visible_position", firstVisiblePosition);
	}
}
