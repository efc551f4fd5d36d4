/*
 * Shows a dimmed, title-less popup that lists customer records fetched as JSON over HTTP and lets
 * the user pick one. Each search clears the table, draws a header row, then starts
 * CheckTypesTask1. The first search runs from onCreate and later ones from the search button. The
 * task's doInBackground calls order_asyncsearch, which stores the response text in jsonString1,
 * and its onPostExecute calls order_asyncsearchend on the UI thread to add one row per record.
 * Tapping a row copies its cells into static fields of Orddetail and closes the screen. isOnline
 * reaches the connectivity service through the static currentActivity, which onCreate sets.
 */
package com.jalsaro.storenb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mycust extends Activity implements OnClickListener {
	/**
	 * Static so the static isOnline can reach a Context; it holds the most recently created
	 * instance, so onCreate must run before any isOnline call.
	 */
	private static Activity currentActivity;

    /**
     * Response text handed from the background fetch to the UI-thread table builder; empty means
     * there is nothing to show, whether the fetch failed, got a non-OK status or returned no body.
     */
    private String jsonString1 = "";
    ArrayList<String> arraylist;
    
    
    TextView textview;
	Intent intent; 
	Bundle extraBundle;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		// Lifts the thread policy restrictions on this thread for API levels above Gingerbread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
		super.onCreate(savedInstanceState);
		
		
		
		// Must come before setContentView, since the framework throws when a window feature is
		// requested after content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		// Dims what lies behind the window by 0.7 so the screen sits as a popup over the previous
		// one.
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.7f;
        getWindow().setAttributes(lpWindow);
				
		
		setContentView(R.layout.mycust);

		
		// Set before the first search so isOnline already has a Context.
		currentActivity = this;
	
		((Button) findViewById(R.id.mcdmsearch)).setOnClickListener(this);
		((Button) findViewById(R.id.cmdclose)).setOnClickListener(this);
	    // The first search runs immediately, so the list appears without a button press.
	    order_search();

  }

	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		
		// Close ends the screen without writing anything to Orddetail; search reruns the whole
		// clear-and-fetch cycle.
		switch(id)
		{
			case R.id.cmdclose:
				finish();
				break;				
			case R.id.mcdmsearch:
				order_search();
				break;
				
		}
		
	}
	
	
	// Builds the header row and starts the background search
	private void order_search()
	{
        // When offline, the alert is shown and the table keeps whatever it already holds.
        if (isOnline() == false) {
            Net_Fail();
            return;
        }
		TableLayout displayLayout=(TableLayout)findViewById(R.id.TableLayout1);
		// Removes every row, header included, so repeated searches don't stack results; the header
		// is rebuilt below.
		displayLayout.removeViews(0, displayLayout.getChildCount());
		   
		   //--- Set table row
		   TableRow row = new TableRow(this);
		
		   // Fills both directions with weight 2; data rows use the same params so their columns
		   // line up with this header.
		   LayoutParams lp = new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT , 2);
		   row.setLayoutParams( lp);
		   
		   //--- Set first table cell
		   TextView tvData0 = new TextView(this);
		   // Header column order must match the cell order built in order_asyncsearchend and the
		   // child indexes read by its row click listener.
		   tvData0.setText("seq");
		   tvData0.setBackgroundResource(R.drawable.rounded_corner6);
		   tvData0.setTextAppearance(this, R.style.HeaderText);
		   tvData0.setTextSize(5);
		   row.addView(tvData0);
		   
		   //--- Set second table cell
		   TextView tvData1 = new TextView(this);
		   tvData1.setText("\uace0\uac1d\uc804\ud654");
		   tvData1.setBackgroundResource(R.drawable.rounded_corner6);

		   tvData1.setTextAppearance(this, R.style.HeaderText);
		   tvData1.setWidth(500);
		   tvData1.setTextSize(16);
		   tvData1.setSingleLine();
		   tvData1.setGravity(Gravity.CENTER_VERTICAL);
		   row.addView(tvData1);
		   
		   //--- Set third table cell
		   TextView tvData2 = new TextView(this);
		   tvData2.setText("\uc8fc\uc18c");
		   tvData2.setBackgroundResource(R.drawable.rounded_corner6);

		   tvData2.setTextAppearance(this, R.style.HeaderText);
		   tvData2.setSingleLine();
		   tvData2.setWidth(1500);
		   tvData2.setTextSize(16);
		   tvData2.setGravity(Gravity.CENTER_VERTICAL);

		   row.addView(tvData2);
		   
		   TextView tvData3 = new TextView(this);
		   tvData3.setText("\ub3d9\uba85");
		   tvData3.setBackgroundResource(R.drawable.rounded_corner6);

		   tvData3.setTextAppearance(this, R.style.HeaderText);
		   tvData3.setWidth(500);
		   tvData3.setTextSize(16);
		   tvData3.setSingleLine();
		    tvData3.setGravity(Gravity.CENTER_VERTICAL);
			    row.addView(tvData3);
		   TextView tvData4 = new TextView(this);
		   tvData4.setText("\uc0c1\uc138\uc8fc\uc18c");
		   tvData4.setBackgroundResource(R.drawable.rounded_corner6);

		   tvData4.setTextAppearance(this, R.style.HeaderText);
		   tvData4.setWidth(500);
		   tvData4.setTextSize(16);
		   tvData4.setSingleLine();
		    tvData4.setGravity(Gravity.CENTER_VERTICAL);
		    row.addView(tvData4);
		    TextView tvData5 = new TextView(this);
		   tvData5.setText("\ubc88\uc9c0");
		   tvData5.setBackgroundResource(R.drawable.rounded_corner6);

		   tvData5.setTextAppearance(this, R.style.HeaderText);
		   tvData5.setWidth(500);
		   tvData5.setTextSize(16);
		   tvData5.setSingleLine();
		    tvData5.setGravity(Gravity.CENTER_VERTICAL);
			  
		   row.addView(tvData5);
		   TextView tvData6 = new TextView(this);
			   tvData6.setText("\ub3d9\ud638");
			   tvData6.setBackgroundResource(R.drawable.rounded_corner6);

			   tvData6.setTextAppearance(this, R.style.HeaderText);
			   tvData6.setWidth(500);
			   tvData6.setTextSize(16);
			   tvData6.setSingleLine();
			    tvData6.setGravity(Gravity.CENTER_VERTICAL);
			  
			   row.addView(tvData6);
		   
		   //--- Add the table row to the table
		   displayLayout.addView(row);
	       // A new task on each search, because an AsyncTask instance can execute only once.
	       new CheckTypesTask1().execute();
	}
	
	// Fetches the customer list as JSON; leaves jsonString1 empty on failure
	private void order_asyncsearch()
	{

	    // Reset first so a failed or non-OK fetch leaves the empty marker rather than the previous
	    // response.
	    jsonString1="";
		
		MyApp appState = ((MyApp)getApplicationContext());

	    StringBuilder sb = new StringBuilder();
		try {
		    // The query carries the app's stored sequence value and the value in
		    // Orddetail.s_txtcust, appended without encoding.
		    URL url = new URL("https://www.store-admin.example/admin/store/mycust.asp?cust_seq="+appState.get_m_SEQ()+"&hpno="+Orddetail.s_txtcust);
		    HttpURLConnection conn = (HttpURLConnection)url.
		        openConnection();
		    
		    if (conn != null) {
		    	conn.setConnectTimeout(10000);
		    	conn.setUseCaches(false);
		    	// getResponseCode sends the request; any status other than 200 skips reading the
		    	// body and leaves sb empty.
		    	if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
		    		BufferedReader br = 
		    				new BufferedReader(new InputStreamReader(conn.getInputStream()));
		    		
		    		for (;;) {
		    			String line = br.readLine();
		    			if (line == null) break;
		    			
		    			sb.append(line + "\n");
		    		}
			            		
		    		br.close();
		    	}
		    
		    	conn.disconnect();
		    }
		} catch (Exception e) {
			// Any exception, including a connect timeout after 10 seconds, returns with
			// jsonString1 still empty, so the table keeps only its header.
			return;
		}
		 
		jsonString1 = sb.toString();
		
   }
	
	// Fills the table with one clickable row per customer from the JSON response
	private void order_asyncsearchend()
	{
    JSONArray jarray;
    

	// Empty marker from order_asyncsearch: nothing to parse, and no message is shown.
	if (jsonString1.equals("")) 
		return;
	
	TableLayout displayLayout = (TableLayout) findViewById(R.id.TableLayout1);

	try {
		// The response must be a top-level JSON array of objects; anything else throws
		// JSONException and ends in the toast below.
		jarray = new JSONArray(jsonString1);
		int count=jarray.length();
		for (int jindex = 0; jindex < count; jindex++) { 
						
			JSONObject json = jarray.getJSONObject(jindex);
			TableRow row = new TableRow(this);
			
			   LayoutParams lp = new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT , 2);
			   row.setLayoutParams( lp);
		       // Clickable so the listener set below fires for a tap anywhere on the row.
		       row.setClickable(true);
			   //--- Set first table cell
			   TextView tvData0 = new TextView(this);
			   // getString throws when a key is missing, which ends the loop; rows already added
			   // stay in the table.
			   tvData0.setText(json.getString("F_SEQ1"));
			   tvData0.setBackgroundResource(R.drawable.border);
			   tvData0.setTextAppearance(this, R.style.HeaderText);
			   tvData0.setTextSize(5);
			   row.addView(tvData0);
			   
			   //--- Set second table cell
			   TextView tvData1 = new TextView(this);
			   tvData1.setText(json.getString("f_hpno"));
			   tvData1.setBackgroundResource(R.drawable.border);

			   tvData1.setTextAppearance(this, R.style.HeaderText);
			   tvData1.setWidth(400);
			   tvData1.setTextSize(18);
			   tvData1.setTextColor(Color.BLUE);
			   tvData1.setSingleLine();
			   tvData1.setGravity(Gravity.CENTER_VERTICAL);
			   row.addView(tvData1);
			   
			   //--- Set third table cell
			   TextView tvData2 = new TextView(this);
			   tvData2.setText(json.getString("f_addr1"));
			   tvData2.setBackgroundResource(R.drawable.border);

			   tvData2.setTextAppearance(this, R.style.HeaderText);
			   tvData2.setSingleLine();
			   tvData2.setWidth(0);
			   tvData2.setTextSize(18);
			   tvData2.setGravity(Gravity.CENTER_VERTICAL);

			   row.addView(tvData2);
			   
			   TextView tvData3 = new TextView(this);
			   tvData3.setText(json.getString("F_CUST_ADDRDONGNM3"));
			   tvData3.setBackgroundResource(R.drawable.border);

			   tvData3.setTextAppearance(this, R.style.HeaderText);
			   tvData3.setWidth(400);
			   tvData3.setTextSize(18);
			   tvData3.setTextColor(Color.BLUE);
			   tvData3.setSingleLine();
			    tvData3.setGravity(Gravity.CENTER_VERTICAL);
				    row.addView(tvData3);
			   TextView tvData4 = new TextView(this);
			   tvData4.setText(json.getString("F_CUST_BLD2"));
			   tvData4.setBackgroundResource(R.drawable.border);
			   tvData4.setTextAppearance(this, R.style.HeaderText);
			   tvData4.setWidth(400);
			   tvData4.setTextSize(18);
			   tvData4.setTextColor(Color.BLUE);

			   tvData4.setSingleLine();
			    tvData4.setGravity(Gravity.CENTER_VERTICAL);
			    row.addView(tvData4);
			   TextView tvData5 = new TextView(this);
			   tvData5.setText(json.getString("F_BUNGI2"));
			   tvData5.setBackgroundResource(R.drawable.border);

			   tvData5.setTextAppearance(this, R.style.HeaderText);
			   tvData5.setWidth(400);
			   tvData5.setTextSize(18);
			   tvData5.setTextColor(Color.BLUE);
			   tvData5.setSingleLine();
			    tvData5.setGravity(Gravity.CENTER_VERTICAL);
				  
			   row.addView(tvData5);
			   TextView tvData6 = new TextView(this);
				   tvData6.setText(json.getString("F_CUST_DONGHO2"));
				   tvData6.setBackgroundResource(R.drawable.border);

				   tvData6.setTextAppearance(this, R.style.HeaderText);
				   tvData6.setWidth(400);
				   tvData6.setTextSize(18);
				   tvData6.setTextColor(Color.BLUE);
				   tvData6.setSingleLine();
				    tvData6.setGravity(Gravity.CENTER_VERTICAL);
				  
				   row.addView(tvData6);
			   
			   //--- Add the table row to the table
			   displayLayout.addView(row);
		     //-- Set onClickListener: hands the selected customer's fields back to Orddetail
		     row.setOnClickListener(new OnClickListener(){
		      @Override
		      public void onClick(View v) {
			  	if (new CheckTypesTask1().getStatus() == AsyncTask.Status.RUNNING){
					return;
					}else{
			    	  // The listener is attached to the row itself, so v is that TableRow.
			    	  TableRow tr = (TableRow)v;  // Get the clicked row
                      MyApp appState = ((MyApp)getApplicationContext());
			          // Being offline also blocks the selection, even though no request is made
			          // here.
			          if (isOnline() == false){
			    		  Net_Fail();
			    		  return;
			    	  }
		               
					// Child indexes follow the cell order built above: 1 f_hpno, 3
					// F_CUST_ADDRDONGNM3, 4 F_CUST_BLD2, 5 F_BUNGI2, 6 F_CUST_DONGHO2; cells 0 and
					// 2 are not passed on.
					TextView tvHpno = (TextView)tr.getChildAt(1);
					TextView tvDong = (TextView)tr.getChildAt(3);
					TextView tvBld = (TextView)tr.getChildAt(4);
					TextView tvBungi = (TextView)tr.getChildAt(5);
					TextView tvDongho = (TextView)tr.getChildAt(6);

					
					// The choice goes back through static fields rather than an activity result,
					// then finish closes the popup.
					Orddetail.s_child_k= tvHpno.getText().toString();
					Orddetail.s_child_k1=tvDong.getText().toString();
					Orddetail.s_child_k2=tvBld.getText().toString();
					Orddetail.s_child_k3=tvBungi.getText().toString();
					Orddetail.s_child_k4=tvDongho.getText().toString();
					finish();
		}  
		            
		      }
		     });

		}
	} catch (JSONException e) {
		// Shows the parser's message; records before the bad one are already displayed.
		Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
	}
}
	
/**
 * Runs one fetch: the dialog shows first, the network work runs off the UI thread, then the table
 * is filled; the params, progress and result types carry no data.
 */
private class CheckTypesTask1 extends AsyncTask<String , Integer , Double>{
	/**
	 * Built when the task is constructed, which happens on the UI thread in order_search.
	 */
	ProgressDialog asyncDialog = new ProgressDialog(
			Mycust.this);
	@Override
	protected void onPreExecute() {
		// Keeps the message from dimming the already dimmed popup again, with a transparent
		// background anchored at the bottom.
		asyncDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		asyncDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		asyncDialog.getWindow().setGravity(Gravity.BOTTOM);

		asyncDialog.setMessage("\uc870\ud68c\uc911\uc785\ub2c8\ub2e4...");
		
		// show dialog
		asyncDialog.show();
		super.onPreExecute();
	};

	

	@Override
	protected void onPostExecute(Double result) {
		// A screen closed meanwhile has no window left for the dialog or the table.
		if (isDestroyed()) return;
		asyncDialog.dismiss();

		order_asyncsearchend();

		super.onPostExecute(result);
	}
	
	@Override
	protected void onCancelled() {
		// A cancelled task skips onPostExecute, so the dialog has to be dismissed here.
		asyncDialog.dismiss();
		super.onCancelled();
	}
	
	@Override
	protected Double doInBackground(String... params) {
		order_asyncsearch();
		
		// No result value; order_asyncsearch passes its output through jsonString1.
		return null;
	}
	


 
}

	  /**
	   * Returns true when Wi-Fi or mobile data is connected or connecting, checking Wi-Fi first. A
	   * null currentActivity, or a null from getNetworkInfo for a network type the device lacks,
	   * lands in the catch and yields false.
	   */
	  private static boolean isOnline() {
	        try{
	        ConnectivityManager cm = (ConnectivityManager) currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo.State network = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
	        if (network == NetworkInfo.State.CONNECTED || network == NetworkInfo.State.CONNECTING) {
	            return true;
	        }
	        network = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
	        if (network == NetworkInfo.State.CONNECTED || network == NetworkInfo.State.CONNECTING) {
	            return true;
	        }
	        } catch (NullPointerException e) {
	        	return false;
	        }
	        return false;
	    }
	  
	  /**
	   * setCancelable(false) keeps the back key from closing the alert, so only its button
	   * dismisses it; the button does nothing else.
	   */
	  private void Net_Fail() {
		  AlertDialog.Builder builder = new AlertDialog.Builder(
					this);
			builder.setMessage("\ub124\ud2b8\uc6cc\ud06c \ubbf8\uc811\uc18d \uc0c1\ud0dc\uc785\ub2c8\ub2e4").setCancelable(false)
					.setPositiveButton("\ud655\uc778", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			AlertDialog aDlg = builder.create();
			
			// Create an alert box
			aDlg.setTitle(
					"\ub124\ud2b8\uc6cc\ud06c \uc811\uc18d\uc0c1\ud0dc"
					);
			aDlg.show();
	  }
	  
	  
		
	  // Formats a numeric string with thousands separators
	  protected String makeStringComma(String str) {
		    // Empty input gives an empty string, and a non-numeric string makes parseLong throw
		    // NumberFormatException; for example, "1234567" becomes "1,234,567" and "-5000"
		    // becomes "-5,000".
		    if (str.length() == 0)
		        return "";
		    long value = Long.parseLong(str);
		    DecimalFormat format = new DecimalFormat("###,###");
		    return format.format(value);}

}
