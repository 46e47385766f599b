/*
 * Hosts the four-tab main screen: a ViewPager fed by MainPagerAdapter, plus four tab layouts.
 * initViews builds the adapter and gives this activity to a page-change listener and to one click
 * listener per tab, so all of them can drive the pager and icons. After Firebase and mobile ads
 * are initialized, setupPager sets the page count, attaches the adapter and styles the header and
 * system bars. Back does not leave directly; it opens a bottom-sheet confirmation whose yes and no
 * buttons get their own listeners. applyRippleStyle builds the rounded, stroked ripple backgrounds
 * used in that sheet.
 */
package stream.browse;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

public class MainActivity extends AppCompatActivity  {
	
	
	
	ViewPager viewPager;
	ImageView homeIcon;
	ImageView searchIcon;
	ImageView libraryIcon;
	ImageView settingsIcon;
	
	private MainPagerAdapter pagerAdapter;
	private LinearLayout navLayout;
	private LinearLayout headerLayout;
	private LinearLayout tabOneLayout;
	private LinearLayout tabTwoLayout;
	private LinearLayout tabThreeLayout;
	private LinearLayout tabFourLayout;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews(savedInstanceState);
		
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		
		setupUi();
	}
	
	private void initViews ( Bundle savedInstanceState) {
		viewPager = (ViewPager) findViewById(R.id.view_content);
		navLayout = (LinearLayout) findViewById(R.id.nav_holder);
		headerLayout = (LinearLayout) findViewById(R.id.Header);
		tabOneLayout = (LinearLayout) findViewById(R.id.tab_one);
		tabTwoLayout = (LinearLayout) findViewById(R.id.Tab2);
		tabThreeLayout = (LinearLayout) findViewById(R.id.tab_three);
		tabFourLayout = (LinearLayout) findViewById(R.id.Tab4);
		homeIcon = (ImageView) findViewById(R.id.imageView1);
		searchIcon = (ImageView) findViewById(R.id.imageView2);
		libraryIcon = (ImageView) findViewById(R.id.imageView3);
		settingsIcon = (ImageView) findViewById(R.id.icon4);
		
		// The adapter is only created here. It is attached in setupPager, after its page count has
		// been set.
		pagerAdapter = new MainPagerAdapter(MainActivity.this, getApplicationContext(), getSupportFragmentManager());
		viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
		tabOneLayout.setOnClickListener(new HomeTabClickListener(this));
		tabTwoLayout.setOnClickListener(new SearchTabClickListener(this));
		tabThreeLayout.setOnClickListener(new LibraryTabClickListener(this));
		tabFourLayout.setOnClickListener(new SettingsTabClickListener(this));
	}
	
	
	private void setupUi()
	{
		setupPager();
	};
	
	
	public void setupPager() {
       // The count must be set before setAdapter, because the pager asks the adapter for its size
       // when it is attached.
       pagerAdapter.setCount(4);
       viewPager.setAdapter(pagerAdapter);
       // The pager background and both system bars use the same dark color, so the bars blend into
       // the page area.
       viewPager.setBackgroundColor(0xFF060908);
       headerLayout.setBackground(new StrokedRoundedDrawable(this).applyStyle(60, 3, 0xFF222021, 0xFF131314));
       setStatusAndNavColors("#FF060908", "#FF060908");
       // Only the first tab's icon is set at startup. The other three keep the images from the
       // layout.
       homeIcon.setImageResource(R.mipmap.ic_home);
    }
    
    
    /**
     * bgColor and rippleColor go straight into Color.parseColor, so they must carry a leading '#'.
     * strokeColor has every '#' removed and one added back, so "B71c1c" and "#B71c1c" both parse.
     * The corner radius is cast to float and the stroke width is truncated to whole pixels.
     */
    public void applyRippleStyle(View target, String bgColor, String rippleColor, double cornerRadius, double strokeWidth, String strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(bgColor));
        shape.setCornerRadius((float)cornerRadius);
        shape.setStroke((int)strokeWidth, Color.parseColor("#" + strokeColor.replace("#", "")));
        // A single empty state set matches every view state, so the ripple always uses
        // rippleColor, whether pressed or focused.
        ColorStateList rippleList = new ColorStateList(
        new int[][] { new int[] {} },
        new int[] { Color.parseColor(rippleColor) });
        // No separate mask layer is given. The ripple's bounds follow the shape drawable passed as
        // content.
        target.setBackground(new RippleDrawable(rippleList, shape, null));
    }
    
    
    public void setStatusAndNavColors(String statusColor, String navColor) {
        Window window = getWindow();
        // The translucent flag is cleared and bar background drawing is enabled first. The window
        // only applies status and navigation bar colors once both are in place.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(statusColor));
        window.setNavigationBarColor(Color.parseColor(navColor));
    }
    
    
    @Override
    public void onBackPressed() {
        final com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(MainActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.exit_dialog, null);
        dialog.setContentView(dialogView);
        // The sheet's default container is made transparent so the rounded background of
        // main_layout shows without a square backing behind it.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        TextView titleTv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView msgTv  = (TextView) dialogView.findViewById(R.id.msg_tv);
        TextView noTv = (TextView) dialogView.findViewById(R.id.no_tv);
        TextView yesTv = (TextView) dialogView.findViewById(R.id.yes_tv);
        LinearLayout mainLayout = (LinearLayout)dialogView.findViewById(R.id.main_layout);
        titleTv.setText("Sair do aplicativo? ");
        msgTv.setText("Tem certeza de que deseja sair deste aplicativo?  ");
        noTv.setText("Não ");
        yesTv.setText("Sim");
        applyRippleStyle(mainLayout, "#000000", "#000000", 15, 2, "#B71c1c");
        applyRippleStyle(noTv, "#FFFFFF", "#EEEEEE", 15, 2, "#B71c1c");
        // The yes button's ripple "#40FFFFFF" is white at alpha 0x40, a light overlay on the red
        // fill.
        applyRippleStyle(yesTv, "#B71c1c", "#40FFFFFF", 15, 2, "#FFFFFF");
        titleTv.setTextColor(0xFF9E9E9E);
        msgTv.setTextColor(0xFFB71C1C);
        // The dismiss listener receives the dialog itself so it can close the sheet without
        // leaving the app.
        noTv.setOnClickListener(new BottomSheetDismissListener(this, dialog));
        yesTv.setOnClickListener(new ExitAppClickListener(this));
        // Because the sheet is cancelable, tapping outside or pressing back again also closes it,
        // just like the "no" button.
        dialog.setCancelable(true);
        dialog.show();
        
    }
    
    
    @Override
    public void onStart() {
        super.onStart();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
