/*
 * Shows a static screen that does no network work. After binding views and initializing Firebase
 * and mobile ads, initScreen makes the status bar translucent, hides the scroll view's bars and
 * applies bundled fonts to the text views. Back calls finishAffinity, which closes this activity
 * and those below it in the same task.
 */
package stream.browse;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

public class ManutecActivity extends AppCompatActivity  {
	
	
	
	private LinearLayout rootLayout;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	private TextView titleText;
	private ImageView logoImage;
	private LinearLayout footerLayout;
	private TextView subtitleText;
	private TextView headingText;
	private TextView bodyText;
	private TextView captionText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manutec);
		bindViews(savedInstanceState);
		
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		
		initScreen();
	}
	
	private void bindViews ( Bundle savedInstanceState) {
		rootLayout = (LinearLayout) findViewById(R.id.Tab2);
		scrollView = (ScrollView) findViewById(R.id.GlobalScroll);
		contentLayout = (LinearLayout) findViewById(R.id.Contenido);
		titleText = (TextView) findViewById(R.id.texto_da_secao_);
		logoImage = (ImageView) findViewById(R.id.imageView1);
		footerLayout = (LinearLayout) findViewById(R.id.tab_one);
		subtitleText = (TextView) findViewById(R.id.texto_descricao);
		headingText = (TextView) findViewById(R.id.textoInicializando);
		bodyText = (TextView) findViewById(R.id.mensagem);
		captionText = (TextView) findViewById(R.id.erro);
	}
	
	
	private void initScreen()
	{
		// All three steps use fields set in bindViews, so initScreen must run after it, as
		// onCreate does.
		setTranslucentStatus();
       _removeScrollBar(scrollView);
       applyFonts();
	};
	
	
	public void _removeScrollBar (final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	public void applyFonts() {
        // Each call loads the font file from assets again. Four views share the bold face, and
        // only subtitleText uses a different font.
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/touche_bold.ttf"), Typeface.BOLD);
        bodyText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/touche_bold.ttf"), Typeface.BOLD);
        captionText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/touche_bold.ttf"), Typeface.BOLD);
        headingText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/touche_bold.ttf"), Typeface.BOLD);
        subtitleText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/en_medium.ttf"), Typeface.BOLD);
    }
    
    
    public void setTranslucentStatus() {
         Window window = getWindow();
         // Only the translucent flag is added here, so the layout is drawn under a see-through
         // status bar.
         window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        
    }
    
    
    @Override
    public void onBackPressed() {
    
        // finishAffinity closes the whole task stack, so back from this screen never returns to an
        // earlier activity.
        finishAffinity();
        
    }
    
    
    @Override
    public void onStart() {
        super.onStart();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
