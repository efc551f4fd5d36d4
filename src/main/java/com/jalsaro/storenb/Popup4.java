/*
 * A dimmed, titleless popup menu that routes each button to another screen, an external web page,
 * an app store listing or app exit. onCreate wires the clickable buttons to the single onClick,
 * which switches on the view id. The menu button is only styled as the current item and gets no
 * listener. Several launches use CLEAR_TOP with SINGLE_TOP so an existing instance in the task is
 * reused, and two cases clear the shared sequence value in the application object first.
 * callBrowser opens a URL in one named browser package, or that package's market page if the
 * intent cannot resolve.
 */
package com.jalsaro.storenb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class Popup4 extends Activity implements View.OnClickListener {
	
	TextView textview;
    Intent intent;
    Bundle extraBundle;
	
	@SuppressLint("InlinedApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Above Gingerbread, a thread policy that permits everything is installed, so disk or
		// network work on the main thread is not flagged or rejected.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
	        .permitAll().build();
	        StrictMode.setThreadPolicy(policy);
			}
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// Dims whatever lies behind the popup; dimAmount runs from 0, no dimming, to 1, fully
		// dark.
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0.7f;
		getWindow().setAttributes(lp);
		setContentView(R.layout.popup4);
	
		MyApp global = (MyApp) getApplicationContext();

		Button mcmdorder = (Button) findViewById(R.id.mcmdorder);
		mcmdorder.setOnClickListener(this);

		Button mcmduse = (Button) findViewById(R.id.mcmduse);
		mcmduse.setOnClickListener(this);

		Button mcarduse = (Button) findViewById(R.id.mcarduse);
		mcarduse.setOnClickListener(this);
		
		Button cmdmenu = (Button) findViewById(R.id.mcmdmenu);
		// Styled as the active entry; with no click listener, tapping it does nothing here.
		cmdmenu.setTextColor(Color.RED);
		cmdmenu.setBackgroundResource(R.drawable.rounded_corner1);
		
		Button cmdpopup = (Button) findViewById(R.id.cmdpopupclose);
		cmdpopup.setOnClickListener(this);

		Button cmd = (Button) findViewById(R.id.cmd);
		cmd.setOnClickListener(this);

		Button cmd1 = (Button) findViewById(R.id.cmd1);
		cmd1.setOnClickListener(this);

		Button cmd2 = (Button) findViewById(R.id.cmd2);
		cmd2.setOnClickListener(this);

		Button cmd4 = (Button) findViewById(R.id.cmd4);
		cmd4.setOnClickListener(this);
		
		Button cmd5 = (Button) findViewById(R.id.cmd5);
		cmd5.setOnClickListener(this);
		
		Button cmd6 = (Button) findViewById(R.id.cmd6);
		cmd6.setOnClickListener(this);
		
		Button cmdexit = (Button) findViewById(R.id.cmdexit);
		cmdexit.setOnClickListener(this);
		
		Button cmdcardvan = (Button) findViewById(R.id.cmdcardvan);
		cmdcardvan.setOnClickListener(this);
		
	}

	@Override
	public void onDestroy() {
		textview = null;
		super.onDestroy();
	}
	
	/**
	 * The view intent is pinned to one browser package, and NEW_TASK starts the page in that app's
	 * own task.
	 */
	protected void callBrowser(String url) {
		Intent mIntent = new Intent(Intent.ACTION_VIEW);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mIntent.setPackage("com.android.chrome");
		mIntent.setData(Uri.parse(url));
		// 크롬이 없으면 마켓의 크롬 페이지로 이동
		PackageManager packageManager = getPackageManager();
		// The intent is limited to the browser package. An empty result means that package is not
		// installed or is disabled, so the market page for it opens instead.
		final List<ResolveInfo> activities = packageManager.queryIntentActivities(mIntent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isIntentSafe = activities.size() > 0;
        if (isIntentSafe) {
            startActivity(mIntent);
        } else {
        	// The fallback opens the store details page for the same package through a market:
        	// URI.
        	String appPackageName = "com.android.chrome";
        	Intent intent = new Intent(Intent.ACTION_VIEW);
    		intent.setData(Uri.parse("market://details?id=" + appPackageName));
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		startActivity(intent);
        }
    }

	public void onClick(View v) {
		MyApp global = (MyApp) getApplicationContext();
		switch (v.getId()) {
		case R.id.cmdpopupclose:
			finish();
			break;

		case R.id.mcarduse:
			// The shared sequence value is cleared before opening MyCard; the same happens before
			// Orddetail.
			global.set_v_seq("");
			Intent i1 = new Intent(Popup4.this, MyCard.class);
			i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i1);
			break;
		case R.id.cmdexit:
			new AlertDialog.Builder(Popup4.this)
					.setTitle("프로그램 종료")
					.setMessage("프로그램을 종료 하시겠습니까?")
					.setPositiveButton("예",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// On Yes, a broadcast with action "MyUse" is sent before this
									// popup finishes. No passes a null listener, which only
									// dismisses the dialog.
									Intent intent2 = new Intent("MyUse");
									sendBroadcast(intent2);
									finish();
								}
							}).setNegativeButton("아니오", null).show();
			break;
		case R.id.mcmdorder:

			global.set_v_seq("");
			Intent i3 = new Intent(Popup4.this, Orddetail.class);
			i3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i3);
			break;

		case R.id.mcmduse:
			// Closes the popup, the same as the close button.
			finish();
			break;
		case R.id.cmdcardvan:
			
			// The web page is launched first, and for matching card codes a store listing is
			// started right after it. Codes "4", "7" and "9" open one listing, while "5", "8",
			// "10" and "13" open another. Any other code, such as "1", opens only the page.
			callBrowser("http://p.paynshop.co.kr");
			
			if(global.get_m_bran_cardgb().equals("4") ||global.get_m_bran_cardgb().equals("7") || global.get_m_bran_cardgb().equals("9")){
				Intent market = new Intent( Intent.ACTION_VIEW );
				market.addCategory(Intent.CATEGORY_DEFAULT);
				market.setData( Uri.parse( "https://play.google.com/store/apps/details?id=com.smartro.saltmobile") );
				startActivity(market);
			}
			if(global.get_m_bran_cardgb().equals("5") ||global.get_m_bran_cardgb().equals("8") || global.get_m_bran_cardgb().equals("10") || global.get_m_bran_cardgb().equals("13")){
				Intent market = new Intent( Intent.ACTION_VIEW );
				market.addCategory(Intent.CATEGORY_DEFAULT);
				market.setData( Uri.parse( "https://play.google.com/store/apps/details?id=kr.co.kicc.easyshop") );
				startActivity(market);
			}
			break;
		case R.id.cmd:
			// With CLEAR_TOP and SINGLE_TOP, if Myinfo is already in the task, the screens above
			// it are closed and that instance receives the intent instead of a new copy being
			// created.
			Intent i5 = new Intent(Popup4.this, Myinfo.class);
			i5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i5);
			break;
		case R.id.cmd1:
			// Started without the reuse flags, so each tap adds a new Mysale instance.
			Intent i6 = new Intent(Popup4.this, Mysale.class);
			startActivity(i6);
			break;
		case R.id.cmd2:
			Intent i7 = new Intent(Popup4.this, Myset.class);
			i7.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i7);
			break;

		case R.id.cmd4:
			Intent i9 = new Intent(Popup4.this, Myamt.class);
			i9.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i9);
			// Unlike the other navigation cases, the popup closes itself after launching Myamt.
			finish();
			break;

		}
	}

}
