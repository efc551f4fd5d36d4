/*
 * Shows a ledger of one account's deposits, withdrawals, delivery fees and running balance for a
 * date range picked with two date buttons, both set to today's date on open. A search checks
 * connectivity and then starts a CheckTypesTask1. On a worker thread it downloads a JSON array and
 * stores it in jsonString1. Back on the UI thread it rebuilds the TableLayout as a header row plus
 * one row per entry and writes the totals onto summary buttons. s_gbn records which date button
 * opened the shared picker. The static currentActivity must be set in onCreate before isOnline can
 * run.
 */
package com.jalsaro.storenb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ScrollViewListener so the ScrollViewExt in the layout can report scroll changes to
 * this activity; the callback below ignores them.
 */
public class Myamt extends FragmentActivity implements View.OnClickListener  ,   ScrollViewListener{

	public String add_gbn="";
	public String e_seq="";
	EditText edittext;

	public String s_cmd1="N";
	public String s_cmd2="Y";
	public String s_cmd3="Y";
	public String s_cmd4="Y";
	public String s_cmd5="Y";
	public String s_cmd6="Y";
	public String s_cmd7="N";
	public String s_cmd8="N";
	public String s_cmd9="N";
	/**
	 * Holds "1" or "2" for the date button that opened the picker; ondate reads it to decide which
	 * button gets the chosen date.
	 */
	public String s_gbn;
	
	/**
	 * Carries the raw response body from the background fetch to the UI-thread table builder; an
	 * empty string means nothing usable was fetched.
	 */
	public String jsonString1="";
	ArrayList<String> arraylist;
/**
 * Set in onCreate so the static isOnline can reach a Context for the connectivity service.
 */
private static Activity currentActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// On API levels above 10, turns on StrictMode's default thread and VM policy checks for
		// this process.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			StrictMode.enableDefaults();
		}
		super.onCreate(savedInstanceState);

		setContentView(R.layout.myamt);
		currentActivity = this;

		long now = System.currentTimeMillis();
		Date date = new Date(now);
		
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy");
		SimpleDateFormat dateformat1 = new SimpleDateFormat("MM");
		SimpleDateFormat dateformat2 = new SimpleDateFormat("dd");

		// Builds a yyyy-MM-dd string from the device clock; the MM and dd patterns zero-pad, so
		// day 5 of month 3 gives "...-03-05". This is the same format ondate writes and the server
		// query receives.
		String today= dateformat.format(date) + "-"+dateformat1.format(date) + "-"+dateformat2.format(date);
		
		(findViewById(R.id.cmdexit)).setOnClickListener(this);

		Button txtdte1 = (Button) findViewById(R.id.txtdte1);
		txtdte1.setOnClickListener(this);
		txtdte1.setText(today);

		Button txtdte2 = (Button) findViewById(R.id.txtdte2);
		txtdte2.setOnClickListener(this);
	
		txtdte2.setText(today);

		(findViewById(R.id.mcdmsearch))
		.setOnClickListener(Myamt.this);
		

		// Registers this activity for scroll callbacks from the custom scroll view that wraps the
		// table.
		ScrollViewExt sv =  (ScrollViewExt) findViewById(R.id.scrollView1);  
		sv.setScrollViewListener(this);

		// Runs the first search immediately, so the screen opens with today's entries.
		order_search();	
	
	}

	@Override
	public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy) {

	}
	/**
	 * Shows a non-cancelable alert saying the network is not connected; its only button just
	 * closes the dialog and no retry follows.
	 */
	private void Net_Fail() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("네트워크 미접속 상태입니다")
				.setCancelable(false)
				.setPositiveButton("확인",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
		AlertDialog alert = builder.create();
		alert.setTitle("네트워크 접속상태");
		alert.show(); 
	}
	/**
	 * Returns true when the Wi-Fi or mobile network reports CONNECTED or CONNECTING, and false
	 * otherwise. Wi-Fi is checked first, so mobile is only consulted when Wi-Fi is neither.
	 */
	@SuppressWarnings("deprecation")
	private static boolean isOnline() {
		try {
			ConnectivityManager cm = (ConnectivityManager) currentActivity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.getState() == NetworkInfo.State.CONNECTED

					|| cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
							.getState() == NetworkInfo.State.CONNECTING) {

				return true;
			}
			if (cm
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
					.getState() == NetworkInfo.State.CONNECTED

					|| cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
							.getState() == NetworkInfo.State.CONNECTING) {

				return true;
			}

			return false;
		} catch (NullPointerException e) {

			// A NullPointerException from any of the network lookups ends here, and the device is
			// reported as offline.
			return false;
		}
	}

	@Override
	public void onClick(View view) {
		// Both exit ids close the screen; the search button clears add_gbn and reruns the search;
		// the date buttons record their id in s_gbn before opening the picker.
		switch (view.getId()) {

        case R.id.cmdexit:

			finish();

			break;

		case R.id.mcmduse:

			finish();

			break;


		case R.id.mcdmsearch:

			add_gbn="";		
			order_search();	
			break;

		
		
		case R.id.txtdte1:
			
			// s_gbn must be set before the picker opens, because the shared ondate callback reads
			// it only when a date is chosen.
			this.s_gbn="1";
			showDatePicker();
			break;

		case R.id.txtdte2:

			this.s_gbn="2";
			showDatePicker();
			break;

		
		}
	}

	/**
	 * When offline, shows the alert and leaves the table as it was. When online, starts a fresh
	 * task, because an AsyncTask instance can be executed only once.
	 */
	private void order_search() {
		if (!isOnline()) {
	
			Net_Fail();
			return;
		} else {

        	CheckTypesTask1 task1 = new CheckTypesTask1();
			task1.execute();
			
		}

	}

	/**
	 * Runs on the task's worker thread. It reads both date button texts, queries the server with
	 * the MyApp sequence value and the two dates, and leaves the whole body, one line plus "\n"
	 * per line read, in jsonString1.
	 */
	private void order_asyncsearch() {
	
		// Cleared first, so a failed or non-OK request leaves an empty string and the table
		// builder shows only the header.
		jsonString1="";
		
		String txtdte1 = ((Button) findViewById(R.id.txtdte1)).getText()
				.toString();
		String txtdte2 = ((Button) findViewById(R.id.txtdte2)).getText()
				.toString();

		MyApp globalcont1 = (MyApp) getApplicationContext();
		StringBuilder jsonHtml = new StringBuilder();

		try {
			// The dates go into the query exactly as the buttons show them, in yyyy-MM-dd form.
			URL connectUrl = new URL("https://www.store-api.example/admin/store/uselistamt.asp?F_SEQ="
					+ globalcont1.get_m_SEQ() + "&txtdte1=" + txtdte1 + "&txtdte2="
					+ txtdte2);

			// HttpURLConnection 열기
			HttpURLConnection conn = (HttpURLConnection) connectUrl
					.openConnection();
			if (conn != null) {
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				// Only an HTTP 200 body is read; any other status leaves jsonHtml empty.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					// 연결되었으면.
					BufferedReader br = new BufferedReader(
							new InputStreamReader(conn.getInputStream()));
					for (;;) {
						// 웹상에 보여지는 텍스트를 라인단위로 읽어 저장.
						String line = br.readLine();
						if (line == null)
							break;
						// 저장된 텍스트 라인을 jsonHtml에 붙여넣음
						jsonHtml.append(line + "\n");
					}
					br.close();
				}
				conn.disconnect();
			}
		} catch (Exception e) {
			// Any exception abandons the fetch with jsonString1 still empty.
			return;
		}

		jsonString1 = jsonHtml.toString();

	}
	/**
	 * Runs on the UI thread after the fetch. It rebuilds the table and, when the JSON parses,
	 * writes fee, deposit, withdrawal and balance totals onto the summary buttons.
	 */
	private void order_asyncsearchend() {
	               
		

		TableLayout tableLayout = (TableLayout) findViewById(R.id.TableLayout1);
	
		int tbchild=tableLayout.getChildCount();
		// Removes every existing row, the old header included, so repeated searches do not stack
		// tables.
		tableLayout.removeViews(0,tbchild);

		// The header has eight cells, one per column that each data row fills: hidden type, date,
		// address, details, fee, deposit, withdrawal, balance.
		TableRow rowHeader = new TableRow(this);
		rowHeader.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT,2.0f));
	

		// Blank text at size 5 matches the tiny gbn1 cell that starts every data row, so the
		// columns line up.
		TextView textview1 = new TextView(this);
		textview1.setText("");
		textview1.setBackgroundResource(R.drawable.rounded_corner6);
		textview1.setTextAppearance(this, R.style.HeaderText);
		textview1.setTextSize(5.0f);
		rowHeader.addView(textview1);
		
		textview1 = new TextView(this);
		textview1.setText("정산일자");
		textview1.setBackgroundResource(R.drawable.rounded_corner6);
		textview1.setTextAppearance(this, R.style.HeaderText);
		textview1.setTextSize(16.0f);
		textview1.setSingleLine();
	   textview1.setWidth(700);
		textview1.setGravity(Gravity.CENTER_VERTICAL);
		rowHeader.addView(textview1);
	
		textview1 = new TextView(this);
		textview1.setText("도착지주소");
		textview1.setBackgroundResource(R.drawable.rounded_corner6);
		textview1.setTextAppearance(this, R.style.HeaderText);
		textview1.setWidth(700);
		textview1.setTextSize(16.0f);
		rowHeader.addView(textview1);
		
		textview1 = new TextView(this);
		textview1.setText("입출금내역");
		textview1.setBackgroundResource(R.drawable.rounded_corner6);
		textview1.setTextAppearance(this, R.style.HeaderText);
		textview1.setWidth(700);
		textview1.setTextSize(16.0f);
		rowHeader.addView(textview1);
	
		textview1 = new TextView(this);
		textview1.setText("배달비");
		textview1.setBackgroundResource(R.drawable.rounded_corner6);
		textview1.setTextAppearance(this, R.style.HeaderText);
		textview1.setWidth(300);
		textview1.setTextSize(16.0f);
		rowHeader.addView(textview1);
	
		textview1 = new TextView(this);
		textview1.setText("입금");
		textview1.setBackgroundResource(R.drawable.rounded_corner6);
		textview1.setTextAppearance(this, R.style.HeaderText);
		textview1.setWidth(300);
		textview1.setTextSize(16.0f);
		rowHeader.addView(textview1);
		
		textview1 = new TextView(this);
		textview1.setText("출금");
		textview1.setBackgroundResource(R.drawable.rounded_corner6);
		textview1.setTextAppearance(this, R.style.HeaderText);
		textview1.setWidth(300);
		textview1.setTextSize(16.0f);
		rowHeader.addView(textview1);

		textview1 = new TextView(this);
		textview1.setText("적립금");
		textview1.setBackgroundResource(R.drawable.rounded_corner6);
		textview1.setTextAppearance(this, R.style.HeaderText);
		textview1.setWidth(300);
		textview1.setTextSize(16.0f);
		rowHeader.addView(textview1);

		tableLayout.addView(rowHeader);
		// With no response body the table keeps just its header, and the summary buttons keep
		// their previous text.
		if (jsonString1.equals("")) {
			return;
		}
		
		try {
			JSONArray jsonArray = new JSONArray(jsonString1);
			// tprice is the running balance; fee, amt_in and amt_out are column totals built only
			// from non-"5" rows.
			int tprice=0;
			int fee=0;
			int amt_in=0;
			int amt_out=0;
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
			
				TableRow tr = new TableRow(this);
				
				tr.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT,2.0f));
				// Fill the data in each row
				
				tr.setClickable(true);
				
				// A "5" row resets tprice to its addamt1 and is drawn in red with the amount in
				// the balance column. Any other row moves the balance and adds to the totals.
				if(jsonObject.getString("gbn1").equals("5")) {
					
					// gbn1 "5" rows carry the starting balance
					tprice=Integer.parseInt(jsonObject.getString("addamt1"));
				
			
					// Each starting-balance row still gets all eight cells, so its addamt1 lands
					// under the balance header.
					TextView textview2 = new TextView(this);
					textview2.setText(jsonObject.getString("gbn1"));
					textview2.setBackgroundResource(R.drawable.border);
					textview2.setTextAppearance(this, R.style.HeaderText);
					textview2.setTextSize(5.0f);
					tr.addView(textview2);
					
				
				textview2 = new TextView(this);
				textview2.setText(jsonObject.getString("f_order_dte1"));
				textview2.setTextAppearance(this, R.style.HeaderText);
				textview2.setTextSize(16.0f);
				textview2.setBackgroundResource(R.drawable.border4);
				textview2.setSingleLine();
				textview2.setWidth(700);
				textview2.setTextColor(Color.RED);
				textview2.setGravity(Gravity.LEFT);
				
				tr.addView(textview2);
				
		textview2 = new TextView(this);
		textview2.setText(jsonObject.getString("f_cust_addrdongnm2"));
		textview2.setBackgroundResource(R.drawable.border4);
		textview2.setTextAppearance(this, R.style.HeaderText);
		textview2.setGravity(Gravity.LEFT);
		textview2.setWidth(1000);
		textview2.setTextSize(16.0f);
		textview2.setTextColor(Color.RED);
		textview2.setSingleLine();
		tr.addView(textview2);				
				
		        // Empty cells fill the details, fee, deposit and withdrawal columns of the
		        // starting-balance row.
		        textview2 = new TextView(this);
				textview2.setText("");
				textview2.setBackgroundResource(R.drawable.border4);
				textview2.setTextAppearance(this, R.style.HeaderText);
				textview2.setGravity(Gravity.LEFT);
				textview2.setWidth(1000);
				textview2.setTextSize(16.0f);
				textview2.setSingleLine();
				textview2.setTextColor(Color.RED);
				tr.addView(textview2);
		        
		        
		        textview2 = new TextView(this);
	        	textview2.setText("");
	  	   		textview2.setBackgroundResource(R.drawable.border4);
	  	   		textview2.setTextAppearance(this, R.style.HeaderText);
	  	   		textview2.setGravity(Gravity.RIGHT);
	  	   		textview2.setWidth(300);
	  	   		textview2.setTextSize(16.0f);
	  	   		textview2.setSingleLine();
				textview2.setTextColor(Color.RED);
	  	   		tr.addView(textview2);
	  	   		
		        textview2 = new TextView(this);
	        	textview2.setText("");
	  	   		textview2.setBackgroundResource(R.drawable.border4);
	  	   		textview2.setTextAppearance(this, R.style.HeaderText);
	  	   		textview2.setGravity(Gravity.RIGHT);
	  	   		textview2.setWidth(300);
	  	   		textview2.setTextSize(16.0f);
	  	   		textview2.setSingleLine();
	  	   		textview2.setTextColor(Color.RED);
	  	   		tr.addView(textview2);
	  	   		
		        textview2 = new TextView(this);
	        	textview2.setText("");
	  	   		textview2.setBackgroundResource(R.drawable.border4);
	  	   		textview2.setTextAppearance(this, R.style.HeaderText);
	  	   		textview2.setGravity(Gravity.RIGHT);
	  	   		textview2.setWidth(300);
	  	   		textview2.setTextSize(16.0f);
	  	   		textview2.setSingleLine();
	  	   		textview2.setTextColor(Color.RED);
	  	   		tr.addView(textview2);
	  	   		
		        textview2 = new TextView(this);
	        	// addamt1 goes through makeStringComma, so an empty value shows blank, but the
	        	// Integer.parseInt above has already rejected it.
	        	textview2.setText(makeStringComma(jsonObject.getString("addamt1")));
	  	   		textview2.setBackgroundResource(R.drawable.border4);
	  	   		textview2.setTextAppearance(this, R.style.HeaderText);
	  	   		textview2.setGravity(Gravity.RIGHT);
	  	   		textview2.setWidth(300);
	  	   		textview2.setTextSize(16.0f);
	  	   		textview2.setSingleLine();
	  	   		textview2.setTextColor(Color.RED);
	  	   		tr.addView(textview2);
				
				} else {
					
					// Subtracts the withdrawal and adds the deposit. For example, a balance of
					// 10000 with inamt1 "3000" and outamt1 "500" becomes 12500.
					tprice=tprice-Integer.parseInt(jsonObject.getString("outamt1"))+Integer.parseInt(jsonObject.getString("inamt1"));
					
					// Every amount field goes through Integer.parseInt, so an empty or non-numeric
					// value throws NumberFormatException. It is caught below with JSONException:
					// the rows so far stay and the error is shown.
					fee=fee+Integer.parseInt(jsonObject.getString("F_KISA_FEE1"));
					amt_in=amt_in+Integer.parseInt(jsonObject.getString("inamt1"));
					amt_out=amt_out+Integer.parseInt(jsonObject.getString("outamt1"));
				
				// Regular rows show gbn1, date, address, bigo1, fee, deposit and withdrawal,
				// followed by the balance after this row.
				TextView textview2 = new TextView(this);
				textview2.setText(jsonObject.getString("gbn1"));
				textview2.setBackgroundResource(R.drawable.border);
				textview2.setTextAppearance(this, R.style.HeaderText);
				textview2.setTextSize(5.0f);
				tr.addView(textview2);
				
			
			textview2 = new TextView(this);
			textview2.setText(jsonObject.getString("f_order_dte1"));
			textview2.setTextAppearance(this, R.style.HeaderText);
			textview2.setTextSize(16.0f);
			textview2.setBackgroundResource(R.drawable.border4);
			textview2.setSingleLine();
			textview2.setWidth(700);
			textview2.setGravity(Gravity.LEFT);
			tr.addView(textview2);
			
	textview2 = new TextView(this);
	textview2.setText(" "+jsonObject.getString("f_cust_addrdongnm2"));
	textview2.setBackgroundResource(R.drawable.border4);
	textview2.setTextAppearance(this, R.style.HeaderText);
	textview2.setGravity(Gravity.LEFT);
	textview2.setWidth(1000);
	textview2.setTextSize(16.0f);
	textview2.setSingleLine();
	tr.addView(textview2);				
			
	        textview2 = new TextView(this);
			textview2.setText(" "+jsonObject.getString("bigo1"));
			textview2.setBackgroundResource(R.drawable.border4);
			textview2.setTextAppearance(this, R.style.HeaderText);
			textview2.setGravity(Gravity.LEFT);
			textview2.setWidth(1000);
			textview2.setTextSize(16.0f);
			textview2.setSingleLine();
			tr.addView(textview2);
	        
	        
	        textview2 = new TextView(this);
        	textview2.setText(jsonObject.getString("F_KISA_FEE1"));
  	   		textview2.setBackgroundResource(R.drawable.border4);
  	   		textview2.setTextAppearance(this, R.style.HeaderText);
  	   		textview2.setGravity(Gravity.RIGHT);
  	   		textview2.setWidth(300);
  	   		textview2.setTextSize(16.0f);
  	   		textview2.setSingleLine();
  	   		tr.addView(textview2);
  	   		
	        textview2 = new TextView(this);
        	textview2.setText(jsonObject.getString("inamt1"));
  	   		textview2.setBackgroundResource(R.drawable.border4);
  	   		textview2.setTextAppearance(this, R.style.HeaderText);
  	   		textview2.setGravity(Gravity.RIGHT);
  	   		textview2.setWidth(300);
  	   		textview2.setTextSize(16.0f);
  	   		textview2.setSingleLine();
  	   		tr.addView(textview2);
  	   		
	        textview2 = new TextView(this);
        	textview2.setText(makeStringComma(jsonObject.getString("outamt1")));
  	   		textview2.setBackgroundResource(R.drawable.border4);
  	   		textview2.setTextAppearance(this, R.style.HeaderText);
  	   		textview2.setGravity(Gravity.RIGHT);
  	   		textview2.setWidth(300);
  	   		textview2.setTextSize(16.0f);
  	   		textview2.setSingleLine();
  	   		tr.addView(textview2);
  	   		
	        textview2 = new TextView(this);
        	// Shows the balance after this row has been applied, so the last row's value equals
        	// the balance total written below.
        	textview2.setText(makeStringComma(String.valueOf(tprice)));
	   		textview2.setBackgroundResource(R.drawable.border4);
	   		textview2.setTextAppearance(this, R.style.HeaderText);
	   		textview2.setGravity(Gravity.RIGHT);
  	   		textview2.setWidth(300);
	   		textview2.setTextSize(16.0f);
	   		textview2.setSingleLine();
	   		tr.addView(textview2);
				
				}
				// Add row to TableLayout.
				tableLayout.addView(tr);
			}
			
			// The totals are written only when the whole array parses. An empty array sets every
			// total to 0.
			Button btn_total = (Button) findViewById(R.id.txt4);
		
			btn_total.setText("배달비 " + makeStringComma(String.valueOf(fee)));
			btn_total = (Button) findViewById(R.id.txt5);
			
			btn_total.setText("입금 " + makeStringComma(String.valueOf(amt_in)));
			btn_total = (Button) findViewById(R.id.txt3);
			
			btn_total.setText("출금 " + makeStringComma(String.valueOf(amt_out)));
			btn_total = (Button) findViewById(R.id.txt1);
			
			btn_total.setText("적립금 " + makeStringComma(String.valueOf(tprice)));

		} catch (JSONException | NumberFormatException ex) {
			// The exception text is shown as a short toast; the rows added before the failure stay
			// in the table.
			Toast.makeText(this, ex.toString(), Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * Returns "" for an empty string. Otherwise it parses the text as a long and groups the digits
	 * by thousands, so "1234567" gives "1,234,567" and "-1500" gives "-1,500".
	 */
	protected String makeStringComma(String str) {
		  if (str.length() == 0){
		 return "";
		  }
		  // Non-numeric text, including text with spaces or decimals, throws NumberFormatException
		  // to the caller.
		  long value = Long.parseLong(str);
		  // DecimalFormat built from a pattern alone uses the default locale's grouping separator.
		  DecimalFormat format = new DecimalFormat("###,###");
		  return format.format(value);
		 }
	
	/**
	 * Fetches card and total counts for the same two dates from another endpoint, on whatever
	 * thread calls it. It returns silently when offline or when the request throws.
	 */
	private void ordertotal_search() {
		if (!isOnline()) {
			// Unlike order_search, this method shows no alert when the device is offline.
			return;
		}
		
		String txtdte1 = ((Button) findViewById(R.id.txtdte1)).getText()
				.toString();
		String txtdte2 = ((Button) findViewById(R.id.txtdte2)).getText()
				.toString();

		MyApp globalcont1 = (MyApp) getApplicationContext();
		StringBuilder jsonHtml = new StringBuilder();

		try {
			URL connectUrl = new URL("https://www.store-api.example/admin/storen/storeordercardtotal.asp?cust_seq="
					+ globalcont1.get_m_SEQ() + "&s_dte1=" + txtdte1 + "&s_dte2="
					+ txtdte2);

			// HttpURLConnection 열기
			HttpURLConnection conn = (HttpURLConnection) connectUrl
					.openConnection();
			if (conn != null) {
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					// 연결되었으면.
					BufferedReader br = new BufferedReader(
							new InputStreamReader(conn.getInputStream()));
					for (;;) {
						// 웹상에 보여지는 텍스트를 라인단위로 읽어 저장.
						String line = br.readLine();
						if (line == null)
							break;
						// 저장된 텍스트 라인을 jsonHtml에 붙여넣음
						jsonHtml.append(line + "\n");
					}
					br.close();
				}
				conn.disconnect();
			}
		} catch (Exception e) {
			return;
		}

		String jsonString = jsonHtml.toString();
		
		try {
			JSONArray jsonArray = new JSONArray(jsonString);

			// Every element overwrites the same two buttons, so only the last element's cnt2 and
			// cnt3 remain visible. These are the txt3 and txt1 buttons that order_asyncsearchend
			// also labels.
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObject = jsonArray.getJSONObject(i);
				
				((Button) findViewById(R.id.txt3)).setText("카드 "+ makeStringComma(jsonObject.getString("cnt2")));

				((Button) findViewById(R.id.txt1)).setText("합계 "+ makeStringComma(jsonObject.getString("cnt3")));
			
			}
		} catch (JSONException ex) {
		
		}
	}
	
	
	/**
	 * The picker always opens on the device's current date, not on the date the button shows.
	 * Calendar's month is zero-based, and ondate adds one when writing it back.
	 */
	private void showDatePicker() {
		DatePickerFragment date = new DatePickerFragment();
		/** Getting the current date **/
		Calendar calendar = Calendar.getInstance();
		Bundle args = new Bundle();
		
		args.putInt("year", calendar.get(Calendar.YEAR));
		args.putInt("month", calendar.get(Calendar.MONTH));
		args.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
		date.setArguments(args);
		/** Set Call back to capture selected date **/
		date.setCallBack(ondate);
		date.show(getSupportFragmentManager(), "Date Picker");
	}

	/**
	 * Formats the chosen date as yyyy-MM-dd and writes it to the button picked by s_gbn. It does
	 * not rerun the search; the search button does that.
	 */
	DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			
			// monthOfYear is zero-based, so 2 becomes "3" and is padded to "03"; a dayOfMonth of 5
			// becomes "05".
			String month = String.valueOf(monthOfYear+1);
	  		if (month.length() == 1)
	  			month = "0" + month;
	  		
	  		String day = String.valueOf(dayOfMonth);
	  		if (day.length() == 1)
	  			day = "0" + day;
	  		
	  		// Any s_gbn value other than "1" updates the second date button.
	  		if (s_gbn.equals("1"))
				
	  			((Button) findViewById(R.id.txtdte1)).setText(String.valueOf(year) + "-"  + month + "-" + day);
	  			  else
				((Button) findViewById(R.id.txtdte2)).setText(String.valueOf(year) + "-"  + month + "-" + day);
		}
	};

	/**
	 * Returning to this screen does not refresh the table; the last search result stays.
	 */
	@Override
	protected void onRestart() {

		super.onRestart();

	}

	

	@Override
	protected void onStop() {

		super.onStop();

	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	/**
	 * Nothing extra is saved. A recreated activity runs onCreate again, which resets both dates to
	 * today and searches again.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/** onPause 가 호출될 때 */
	@Override
	public void onPause() {

		super.onPause();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	/**
	 * Shows a progress dialog while order_asyncsearch runs off the UI thread, then rebuilds the
	 * table on the UI thread. It exchanges data only through jsonString1.
	 */
	private class CheckTypesTask1 extends AsyncTask<String, Integer, Double> {


	    /**
	     * The dialog is built when the task object is constructed, which order_search does on the
	     * UI thread just before execute.
	     */
	    ProgressDialog asyncDialog = new ProgressDialog(	
	    		Myamt.this);
	    

		@Override
		protected void onPreExecute() {
		
			// The dialog window gets no dimming, a transparent background and bottom gravity, so
			// the table stays visible during the search.
			asyncDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

			asyncDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			asyncDialog.getWindow().setGravity(Gravity.BOTTOM);
		
			//progress dialog의 메시지 설정
			asyncDialog.setMessage("조회중입니다...");

			//progress 보여줌
			asyncDialog.show(); 

			super.onPreExecute();
		}
	 
		
		/**
		 * Performs only the fetch; all view building waits for onPostExecute on the UI thread.
		 */
		@Override
		protected Double doInBackground(String... arg0) {

		
			// 백그라운드 작업
			order_asyncsearch();

		
			// The Double result carries nothing; onPostExecute works only from jsonString1.
			return null;
		}

		@Override
		protected void onPostExecute(Double result) {
			// The dialog is dismissed before the table is rebuilt. order_asyncsearchend runs even
			// when the fetch produced nothing.
			// A screen closed meanwhile has no window left for the dialog or the table.
			if (isDestroyed()) return;
			asyncDialog.dismiss();	
			order_asyncsearchend();
			super.onPostExecute(result);
		}

		/**
		 * On cancellation onPostExecute does not run, so the dialog is dismissed here and the
		 * table is left unchanged.
		 */
		@Override
		protected void onCancelled() {
		
			asyncDialog.dismiss();	
			
			super.onCancelled();
		}

		
	 
	}

	
}
