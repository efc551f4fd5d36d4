/*
 * Shows values held by the MyApp application object in a dimmed, title-less popup and closes when
 * the exit button is pressed. onCreate fills each text view once from a MyApp getter, and nothing
 * is fetched or edited here.
 */
package com.jalsaro.storenb;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class Myinfo extends Activity implements OnClickListener
{
	
	
	TextView textview;
	Intent intent; 
	Bundle extraBundle;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Same thread policy and popup window setup as Mycust; requestWindowFeature must still
		// come before setContentView.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		super.onCreate(savedInstanceState);
		
		
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.7f;
        getWindow().setAttributes(lpWindow);
		
		setContentView(R.layout.myinfo);
		
		// Values are read only once, so later changes in MyApp don't refresh this screen.
		MyApp appState = ((MyApp)getApplicationContext());
	    
	    ((TextView)findViewById(R.id.txtname)).setText(appState.get_m_CUST_ID());
		((TextView)findViewById(R.id.txtKISA_BUN)).setText(appState.get_m_CUST_PWD());
		((TextView)findViewById(R.id.txthpno)).setText(appState.get_m_CUST_HPNO());
		
	    ((TextView)findViewById(R.id.txtid)).setText(appState.get_m_CUST_COMPNM());
		((TextView)findViewById(R.id.txtpwd)).setText(appState.get_m_CUST_DEPT());
		((TextView)findViewById(R.id.txtcomp)).setText(appState.get_m_CUST_DEPNO_NAME());

		((TextView)findViewById(R.id.txtcomptelno)).setText(appState.get_m_CUST_ADDR());
		((TextView)findViewById(R.id.txtaddr)).setText(appState.get_m_CUST_ADDR_DETAIL());
		((TextView)findViewById(R.id.txtdepno)).setText(appState.get_m_banknm());
		((TextView)findViewById(R.id.txtbanknm)).setText(appState.get_m_CUST_DEPNO());		
		((TextView)findViewById(R.id.txtcardid)).setText(appState.get_m_F_LOGIN());
		((TextView)findViewById(R.id.txtcardpwd)).setText(appState.get_m_F_PWD());

		((TextView)findViewById(R.id.txtdepnm)).setText(appState.get_m_deponm());
		
		
		((Button)findViewById(R.id.cmdexit)).setOnClickListener(this);
	}

	
	@Override
	public void onDestroy()
	{
		textview = null;
		
		super.onDestroy();
	}

	
	/**
	 * Only the exit button is registered with this listener, so no other id reaches this switch.
	 */
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		
		switch(id)
		{
			case R.id.cmdexit:
				finish();
				break;
         }
	}
}
