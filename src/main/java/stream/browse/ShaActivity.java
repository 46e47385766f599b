/*
 * Runs the app's startup work behind a small screen. bindViews creates two requester-callback
 * pairs and sets the WebView to load through AnalyticsWebViewClient. setupStartup then sends a GET
 * for the remote JSON, handled by UpdateCheckCallback, and reads this app's versionName. It also
 * requests notification permission, subscribes to the "news" messaging topic when online and loads
 * a tag script in the WebView. onCreate and onResume share permissionRequested, so the runtime
 * permission prompt is shown at most once per activity instance.
 */
package stream.browse;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class ShaActivity extends AppCompatActivity  {
	
	
	
	private Timer refreshTimer = new Timer();
	private LinearLayout topBarLayout;
	private LinearLayout bottomBarLayout;
	private WebView webView;
	private LinearLayout drawerLayout;
	private ImageView logoImage;
	private LinearLayout buttonLayout;
	private TextView titleText;
	private HttpRequest requester;
	private ResponseCallback responseCallback;
	HttpRequest secondRequester;
	ResponseCallback secondCallback;
	
	private String pendingTitle = "";
	private String pendingMessage = "";
	private String packageName = "";
	private boolean permissionRequested = false;
	private String contentUrl = "";
	private String versionName = "";
	private String apiKey = "";
	private String endpointUrl = "";
	private String lastError = "";
	private String lastResponse = "";
	private HashMap<String, java.lang.Object> extras = new HashMap<>();
	private ArrayList<String> topics = new ArrayList<>();
	
	private Intent startIntent = new Intent();
	private Intent shareIntent = new Intent();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sha);
	    bindViews(savedInstanceState);
		
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		
		setupStartup();
	}
	
	private void bindViews ( Bundle savedInstanceState) {
		topBarLayout = (LinearLayout) findViewById(R.id.Payer);
		bottomBarLayout = (LinearLayout) findViewById(R.id.Contenido);
		webView = (WebView) findViewById(R.id.WebSetting);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		drawerLayout = (LinearLayout) findViewById(R.id.adm);
		logoImage = (ImageView) findViewById(R.id.imageView2);
		buttonLayout = (LinearLayout) findViewById(R.id.animacao_carregar_layout);
		titleText = (TextView) findViewById(R.id.texto_da_secao_);
		// Two separate requesters are created, each with its own callback. Only the first pair is
		// used by the code below.
		requester = new HttpRequest(this);
		secondRequester = new HttpRequest(this);
		webView.setWebViewClient(new AnalyticsWebViewClient(this));
		responseCallback = new UpdateCheckCallback(this);
		secondCallback = new RedirectCallback(this);
	}
	
	private void setupStartup()
	{
		// The request is sent before the rest of setup. UpdateCheckCallback handles the response
		// whenever it arrives, independent of the steps that follow.
		requester.send("GET", "https://config.example/app.json", "A", responseCallback);
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/touche_regular.ttf"), Typeface.BOLD_ITALIC);
        packageName = "stream.browse";
        try {
            // The package name is fixed, so this reads the installed app's own version. On failure
            // the exception text is shown as a toast and versionName stays "".
            versionName = getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).versionName;
            
        } catch (Exception e) {
            showToast(e.toString());
            
        }
        // Notification permission exists as a runtime permission only from API 33 (TIRAMISU) on.
        // Below that nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !permissionRequested) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                // The flag is set before requesting, so onResume, which runs after the dialog
                // closes, does not prompt a second time.
                permissionRequested = true;
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1111);
                
            }
        }
        // The topic subscription is attempted only when ConnectionUtils reports a connection.
        // Otherwise the user just sees the message.
        if (ConnectionUtils.isConnected(getApplicationContext())) {
            FirebaseMessaging.getInstance().subscribeToTopic("news")
            .addOnCompleteListener(new TaskCompleteListener(this));
            
        } else {
            ConnectionUtils.showMessage(getApplicationContext(), "No Internet Connection...");
            
        }
        webView.loadUrl("www.googletagmanager.com/gtag/js?id=YOUR_GTAG_ID");
        webView.getSettings().setJavaScriptEnabled(true);
	};
	
	
	@Deprecated
    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        
    }
    
    
    @Override
    public void onBackPressed() {
       
        finish();
    }
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Repeats the startup check for the case where onCreate did not reach the prompt. Because
		// permissionRequested is never reset here, a denied request is not asked again until the
		// activity is recreated.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !permissionRequested) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                permissionRequested = true;
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1111);
                
            }
        }
		
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer is cancelled on destroy so its background thread does not outlive the
		// activity.
		refreshTimer.cancel();
	}
	
	
	@Override
    public void onStart() {
        super.onStart();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
