/*
 * Shows a list screen whose data comes from one GET request. onCreate binds the views and builds
 * the requester and its CollectionsLoadListener. It then initializes Firebase and mobile ads, and
 * loadContent sends the request and puts the screen into its loading state. The request URL is a
 * fixed base plus the "a" intent extra, so the screen that launches this one must supply that
 * extra. loadImage fills an ImageView through Glide and shows a spinning placeholder until the
 * image arrives. Back only finishes the activity, and every start plays a slide transition.
 */
package stream.browse;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;

public class LegendadosActivity extends AppCompatActivity  {
	
	
	LinearLayout contentLayout;
	LinearLayout emptyLayout;
	LinearLayout loadingLayout;
	private TextView titleText;
	private LottieAnimationView loadingAnimation;
	private TextView subtitleText;
	ListView listView;
	private HttpRequest requester;
	private ResponseCallback responseCallback;
	private ArrayList<HashMap<String, Object>> items = new ArrayList<>();
	Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_legendados);
		initViews(savedInstanceState);
		
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		
		loadContent();
	}
	
	private void initViews ( Bundle savedInstanceState) {
		contentLayout = (LinearLayout) findViewById(R.id.Contenido);
		emptyLayout = (LinearLayout) findViewById(R.id.sem_informacao_);
		loadingLayout = (LinearLayout) findViewById(R.id.animacao_carregar_layout);
		titleText = (TextView) findViewById(R.id.texto_da_secao_);
		loadingAnimation = (LottieAnimationView) findViewById(R.id.animacao_carregar);
		subtitleText = (TextView) findViewById(R.id.textoTopico_da_secao);
		listView = (ListView) findViewById(R.id.lista_filme);
		requester = new HttpRequest(this);
		// The callback holds this activity, so it can reach the views bound above. initViews must
		// therefore run before loadContent sends the request.
		responseCallback = new CollectionsLoadListener(this);
	}
	
	
	private void loadContent()
	{
		final String baseUrl = "https://media.example/";
		// The caller must put a string extra "a". The request path is that extra appended to the
		// fixed base.
		requester.send("GET", baseUrl.concat(getIntent().getStringExtra("a")), "", responseCallback);
        // Scroll bars and system bars are set up right after sending. The request runs through the
        // callback, so these lines do not wait for a response.
        _removeScrollBar(listView);
        setupSystemBars();
        // Loading and content are both visible and the empty view is hidden. This is the state the
        // screen shows until the response is handled.
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        
	};
	
	
	public void _removeScrollBar (final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	public void setupSystemBars() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
    
    
    public void loadImage(ImageView _a, double _loadingstroke, double _loadinccenterradius, String _imageurl) {
        // The drawable is built on the application context, so the spinner is not tied to this
        // activity's lifecycle.
        CircularProgressDrawable cpd = new CircularProgressDrawable(getApplicationContext());
        // Stroke width and radius arrive as doubles and are truncated by the int casts, so 2.9
        // becomes a stroke of 2.
        cpd.setStrokeWidth((int) _loadingstroke);
        cpd.setCenterRadius((int) _loadinccenterradius);
        cpd.setColorSchemeColors(Color.parseColor("#FFF71B24"));
        cpd.start();
        
        // The placeholder is the already started spinner, so it animates until Glide replaces it
        // with the loaded image.
        Glide.with(getApplicationContext()).load(Uri.parse(_imageurl)).placeholder(cpd).into(_a);
        
    }
    
    
    @Override
    public void onBackPressed() {
        
        finish();
        
    }
    
    
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so the slide plays on every return,
        // not only on first launch.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
