/*
 * Shows a store's sales list for a chosen date range as a colored table, with cash, card and
 * prepaid totals. Two date buttons open a picker whose callback writes yyyy-MM-dd text back into
 * the button selected by s_gbn. The search button starts a search, and so does each resume unless
 * the app's close_gbn flag is "1"; a search checks connectivity first and then runs
 * CheckTypesTask1. That task fetches the list JSON into jsonString1 in the background through
 * order_asyncsearch, then on the main thread order_asyncsearchend1 rebuilds the TableLayout and
 * calls ordertotal_search for the totals. The payment flags v_cash, v_card and v_sun are set by
 * the list fetch and reused by the totals request, so the list must be fetched first.
 */
package com.jalsaro.storenb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mysale extends FragmentActivity implements View.OnClickListener, ScrollViewListener {
    /**
     * Static so code without an instance can reach the screen; it is assigned in onCreate and
     * refers to the latest instance created.
     */
    public  static Context mContext = null;
    /**
     * Preference key for the font size, read from the "PreSeta" file in onResume; it has the same
     * value as KEY_volsize, and the two settings stay apart only because they are read from
     * different preference files.
     */
    public static String KEY_fontsize = "my_preference"; //글꼴사이즈
    public static String KEY_volsize = "my_preference"; //볼륨값
	/**
	 * Read by the static isOnline to reach the connectivity service, so it must be set in onCreate
	 * before any search starts.
	 */
	private static Activity currentActivity;

	EditText edittext;
	ArrayList<String> arraylist; 
	
	// 전역변수
	
	public String text_KEY_option1 = "";
	public String text_KEY_option2 = "";
	/**
	 * Set to "1" or "2" by onClick just before the picker opens; onDateSet writes to the first
	 * button only for "1" and to the second for any other value.
	 */
	public  String	s_gbn;			//날짜변경
	public	String	e_seq = "";
	/**
	 * Raw list response; it is reset to "" at the start of each fetch and stays "" on any failure,
	 * so order_asyncsearchend1 returns without touching the table.
	 */
	public	String	jsonString1 = ""; //전체데이터
	private	String	s_callbun = "";
	private	int what = 0;
	private int pre_cnt = 0; //기존 Tablerow 의 개수
	/**
	 * Payment filters, "Y" or "N", taken from the three checkboxes by order_asyncsearch and sent
	 * again by ordertotal_search, so the totals use the same filter as the list.
	 */
	private String	v_cash = "";
	private String  v_card = "";
	private String  v_sun = "";

	DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// The picker's month is zero-based, so 2 becomes "03"; single digits are zero-padded,
			// so day 5 becomes "05", giving the yyyy-MM-dd text that the requests send.
			String smonth = String.valueOf((month + 1));
			if(smonth.length() == 1) smonth = "0" + smonth;
			String sday = String.valueOf(day);
			if(sday.length() == 1) sday = "0" + sday;

			if(s_gbn.equals("1")) 
			{
				Button btnDate1 = (Button)findViewById(R.id.txtdte1);
				btnDate1.setText(String.valueOf(year) + "-" + smonth + "-" + sday);
			} 
			else 
			{
				Button btnDate2 = (Button)findViewById(R.id.txtdte2);
				btnDate2.setText(String.valueOf(year) + "-" + smonth + "-" + sday);
			} 
		}
	};	//날짜변경
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// StrictMode.enableDefaults is turned on only above GINGERBREAD_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			StrictMode.enableDefaults();
		}

		super.onCreate(savedInstanceState);
        setContentView(R.layout.mysale);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 초기화
		currentActivity=this;
		// Both statics now refer to this instance; isOnline needs currentActivity before any
		// search runs.
		mContext=this;

		// 기본화면 세팅
		long now = System.currentTimeMillis();
		// Today's date is split into year, month and day strings so both date buttons start at the
		// same yyyy-MM-dd value, making the first search cover a single day.
		Date date = new Date(now);
		SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
		SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
		SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
		String curYear = sdfYear.format(date);
		String curMonth = sdfMonth.format(date);
		String curDay = sdfDay.format(date);

		//버튼에 리스너 달기
		// 종료 리스너 등록
    	Button btnclose = (Button)findViewById(R.id.cmdclose);
        btnclose.setOnClickListener(this);
        
        Button btnDate1 = (Button)findViewById(R.id.txtdte1);
        btnDate1.setOnClickListener(this);
        btnDate1.setText(curYear + "-" + curMonth + "-" + curDay);

        Button btnDate2 = (Button)findViewById(R.id.txtdte2);
        btnDate2.setOnClickListener(this);
        btnDate2.setText(curYear + "-" + curMonth + "-" + curDay);
        
        Button btn_msearch = (Button)findViewById(R.id.mcdmsearch);
        btn_msearch.setOnClickListener(this);
        
	    // Registering the listener
	    ScrollViewExt scrollView = (ScrollViewExt)findViewById(R.id.scrollView1);
	    scrollView.setScrollViewListener(this);
	}
	@Override
	public void onScrollChanged(ScrollViewExt scrollView, int x, int y,
			int oldx, int oldy) {
	    // We take the last son in the scrollview
	    View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
	    int nLastBottomPosition = (view.getBottom());

	    int curHeight = scrollView.getHeight();
	    int curScroll = scrollView.getScrollY();

	}

	/**
	 * Shows a non-cancelable alert whose only button closes it; order_search shows it instead of
	 * starting the fetch when isOnline reports no connection.
	 */
	private void Net_Fail() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("네트워크 미접속 상태입니다")
		.setCancelable(false)
		.setPositiveButton("확인", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});
		AlertDialog alert = builder.create();
		alert.setTitle("네트워크 접속상태");
		alert.show();
	}

	/**
	 * This is static so it can be called as Mysale.isOnline(). It depends on currentActivity being set
	 * in onCreate.
	 */
	private static boolean isOnline() {

		try {
			ConnectivityManager cm = (ConnectivityManager) currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

			// Wi-Fi counts as online when CONNECTED or CONNECTING; only when it is neither is the
			// mobile network checked, and false is returned only when both are down.
			NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wifi.getState() != NetworkInfo.State.CONNECTED && wifi.getState() != NetworkInfo.State.CONNECTING){
				NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);   
				if (mobile.getState() != NetworkInfo.State.CONNECTED && mobile.getState() != NetworkInfo.State.CONNECTING)
					return false;    
			} 
			return true;
		} catch (NullPointerException ne) {
			// A null NetworkInfo for a missing network type, or a null currentActivity, ends up here and
			// is treated as offline.
			return false;
		}
	}
	/**
	 * One handler serves the four buttons registered in onCreate; the date cases set s_gbn first
	 * because the picker callback reads it later to choose the target button.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cmdclose:
			finish();
			break;
		case R.id.txtdte1:	
			// 첫번째날짜
			s_gbn = "1";
			showDatePicker();	
			break;
		case R.id.txtdte2:	
			// 두번째 날짜
			s_gbn = "2";
			showDatePicker();	
			break;
		case R.id.mcdmsearch:	
			// 검색
			order_search();	
			break;
		}
	}

	/**
	 * Checks connectivity on the main thread, then hands the network work to CheckTypesTask1; when
	 * offline it only shows the alert and leaves the table as it was.
	 */
	private void order_search() {	
		if(!Mysale.isOnline()) {
			Net_Fail();
			return;
		}
		new CheckTypesTask1().execute();	
	}


	/**
	 * Runs on the task's background thread: reads the two date texts and the checkbox states,
	 * sends them as GET parameters, and stores the whole response body in jsonString1.
	 */
	private void order_asyncsearch() {

		jsonString1 = "";

		// Parameter 
		String s_dte1 = "";
		String s_dte2 = "";

		Button txtDate1 = (Button)findViewById(R.id.txtdte1);
		s_dte1 = txtDate1.getText().toString(); 
		Button txtDate2 = (Button)findViewById(R.id.txtdte2);
		s_dte2 = txtDate2.getText().toString(); 

		CheckBox checkbox1 =  (CheckBox) findViewById(R.id.chk_1);
		// Each checkbox maps to "Y" when checked and "N" otherwise; the values stay in fields for
		// the later totals request.
		if(checkbox1.isChecked()) {	v_cash = "Y"; } else { v_cash = "N"; } 
		CheckBox checkbox2 =  (CheckBox) findViewById(R.id.chk_2);
		if(checkbox2.isChecked()) {	v_card = "Y"; } else { v_card = "N"; }
		CheckBox checkbox3 =  (CheckBox) findViewById(R.id.chk_3);
		if(checkbox3.isChecked()) {	v_sun = "Y"; } else { v_sun = "N"; }		
		
		MyApp app = (MyApp)this.getApplicationContext();
		StringBuilder sBuf = new StringBuilder();
		try {			
			// The values are appended without URL encoding, so the dates go out exactly as the
			// button text shows them, together with the customer sequence from the app object.
			String strUrl = "https://www.store-admin.example/admin/storen/storesalelist.asp?cust_seq=" + app.get_m_SEQ() + "&s_dte1=" + s_dte1 + "&s_dte2=" + s_dte2  
			+ "&s1=" + v_cash + "&s2=" + v_card + "&s3=" + v_sun;
			URL url = new URL(strUrl);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			if(conn != null) {
				// Ten-second connect limit; a response other than 200 skips reading and leaves the
				// buffer empty.
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){ 
					BufferedReader br = new BufferedReader(
							new InputStreamReader(conn.getInputStream()));
					for(;;) {
						String line = br.readLine(); 
						if(line == null) break;
						// readLine strips line endings, so each line gets "\n" back before it is
						// appended.
						sBuf.append(line + "\n");
					}
					br.close(); 
				}
				conn.disconnect(); 
			}
		}
		catch(Exception e) {
			// Any failure returns before the assignment below, so jsonString1 keeps the "" set at
			// the start.
			return;
		}
		this.jsonString1 = sBuf.toString();	
	}

	/**
	 * Runs on the main thread after the fetch: replaces all rows of TableLayout1 with one six-cell
	 * row per element of the JSON array, then loads the totals.
	 */
	private void order_asyncsearchend1() {
		
		if(jsonString1.equals("")) return;
		
		MyApp app = (MyApp)this.getApplicationContext();
		TextView rowtext;
		pre_cnt = 0;
		
		// 기존 배열값으로 저장(테이블 삭제전)
		TableLayout layout = (TableLayout) findViewById(R.id.TableLayout1);

		// The current rows are read before removal; each row's first two children must be
		// TextViews, and the second cell's text needs at least two characters for substring.
		pre_cnt = layout.getChildCount();
		String a_seq[] = new String [pre_cnt];
		String a_gbn[] = new String [pre_cnt];
		
		for (int i = 0; i < layout.getChildCount(); i++)
		{
			TableRow row = (TableRow) layout.getChildAt(i);
			TextView seq_cd = (TextView) row.getChildAt(0);
			TextView gbn_cd = (TextView) row.getChildAt(1);
			
			a_seq[i] = seq_cd.getText().toString(); 
			a_gbn[i] = gbn_cd.getText().toString().substring(0,2);
		}	
		
		// All old rows are removed before any new row is added, so the table shows only the latest
		// response.
		layout.removeViews(0, layout.getChildCount());	// 모든 Row 를 삭제한다.	        		
		TableRow row1 = new TableRow(this);			
		row1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 2.0f));
	    
		try {
			// A response that is not a JSON array, or an element that lacks a requested key,
			// throws JSONException; rows added before the error stay in the table.
			JSONArray ja1 = new JSONArray(jsonString1);
			int length = ja1.length();
			for (int i = 0; i < length; i++) {
				JSONObject jo1 = ja1.getJSONObject(i);

				row1 = new TableRow(this);
				row1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 2.0f));
				row1.setClickable(true);

				// Removes the two prefixes and keeps two characters, e.g. "배송완료" becomes "완료" and
				// "오더접수" becomes "접수"; this code chooses the label and the background of the
				// following cells. The substring requires at least two characters to remain.
				String status_cd = jo1.getString("F_STATUS").replace("오더", "").replace("배송", "").substring(0,2);

				// 주문번호
				rowtext = new TextView(this);
				rowtext.setText(jo1.getString("f_seq"));
				rowtext.setBackgroundResource(R.drawable.border);
				rowtext.setTextAppearance(this, R.style.HeaderText);				
				// Each cell has width 0 and a weight so the row splits its width by weight: 0.0
				// here, then 0.1, 0.08, 0.25 and 0.12 for the later cells.
				TableRow.LayoutParams param1 = new TableRow.LayoutParams(0, LayoutParams.FILL_PARENT);
				param1.weight = 0.0f;
				rowtext.setLayoutParams(param1);
				rowtext.setTextSize(Float.valueOf(5));
				row1.addView(rowtext);

				// 구분
				rowtext = new TextView(this);
				// A received order that already has a driver name shows "직권" instead of the status
				// and the payment type.
				if(status_cd.equals("접수") && !jo1.getString("F_KISA_NM").equals(""))
				{
					rowtext.setText("직권");
				} 
				else
				{
					rowtext.setText(status_cd + "\n[" + jo1.getString("F_ETC4") + "]");
				}	
				rowtext.setTextAppearance(this, R.style.HeaderText);				
				// The font size comes from the app object, set in onResume from preferences;
				// Integer.parseInt requires the stored value to be a whole number.
				rowtext.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
				// The status chooses the background: 접수 uses border41c, 배차 border42c, 픽업
				// border43c, 완료 border44c and anything else border4; the same chain repeats for
				// each later cell, so the whole row shares one color.
				if(status_cd.equals("접수"))
				{
					rowtext.setBackgroundResource(R.drawable.border41c);
				} 
				else if(status_cd.equals("배차"))
				{
					rowtext.setBackgroundResource(R.drawable.border42c);
				} 
				else if(status_cd.equals("픽업"))
				{
					rowtext.setBackgroundResource(R.drawable.border43c);
				}
				else if(status_cd.equals("완료"))
				{
					rowtext.setBackgroundResource(R.drawable.border44c);
				}
				else 
				{
					rowtext.setBackgroundResource(R.drawable.border4);
				}
				
				param1 = new TableRow.LayoutParams(0, LayoutParams.FILL_PARENT);
				param1.weight = 0.1f;
				rowtext.setLayoutParams(param1);
				rowtext.setGravity(Gravity.CENTER_HORIZONTAL);
				row1.addView(rowtext);
				
				// 접수시간(시간 분)
				rowtext = new TextView(this);
				rowtext.setText(jo1.getString("F_REQ_TIME") + "\n[" + jo1.getString("f_min") + "]");
				if(status_cd.equals("접수"))
				{
					rowtext.setBackgroundResource(R.drawable.border41c);
				} 
				else if(status_cd.equals("배차"))
				{
					rowtext.setBackgroundResource(R.drawable.border42c);
				} 
				else if(status_cd.equals("픽업"))
				{
					rowtext.setBackgroundResource(R.drawable.border43c);
				}
				else if(status_cd.equals("완료"))
				{
					rowtext.setBackgroundResource(R.drawable.border44c);
				}
				else 
				{
					rowtext.setBackgroundResource(R.drawable.border4);
				}
				
				rowtext.setTextAppearance(this, R.style.HeaderText);
				rowtext.setGravity(Gravity.CENTER_HORIZONTAL);
				param1 = new TableRow.LayoutParams(0, LayoutParams.FILL_PARENT);
				param1.weight = 0.08f;
				rowtext.setLayoutParams(param1);
				rowtext.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
				row1.addView(rowtext);

				// 상호명
				rowtext = new TextView(this);	
				rowtext.setText(jo1.getString("F_CUST_ADDR2"));
				// The store name cell carries the order number as its tag.
				rowtext.setTag(jo1.getString("f_seq"));	
				if(status_cd.equals("접수"))
				{
					rowtext.setBackgroundResource(R.drawable.border41c);
				} 
				else if(status_cd.equals("배차"))
				{
					rowtext.setBackgroundResource(R.drawable.border42c);
				} 
				else if(status_cd.equals("픽업"))
				{
					rowtext.setBackgroundResource(R.drawable.border43c);
				}
				else if(status_cd.equals("완료"))
				{
					rowtext.setBackgroundResource(R.drawable.border44c);
				}
				else 
				{
					rowtext.setBackgroundResource(R.drawable.border4);
				}
				rowtext.setTextAppearance(this, R.style.HeaderText);
				rowtext.setGravity(Gravity.CENTER_VERTICAL);
				param1 = new TableRow.LayoutParams(0, LayoutParams.FILL_PARENT);
				param1.weight = 0.25f;
				rowtext.setLayoutParams(param1);
				rowtext.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));	
				rowtext.setTextColor(Color.BLUE);
				row1.addView(rowtext);

				// 기사명
				rowtext = new TextView(this);					
				// The tag joins f_kisa_hpno, F_KISA_BUN and F_KISA_NM1 in the form hpno^bun-nm1,
				// while the cell shows F_KISA_NM.
				rowtext.setTag(jo1.getString("f_kisa_hpno") + "^" + jo1.getString("F_KISA_BUN") + "-" + jo1.getString("F_KISA_NM1"));	
				rowtext.setText(jo1.getString("F_KISA_NM"));
				if(status_cd.equals("접수"))
				{
					rowtext.setBackgroundResource(R.drawable.border41c);
				} 
				else if(status_cd.equals("배차"))
				{
					rowtext.setBackgroundResource(R.drawable.border42c);
				} 
				else if(status_cd.equals("픽업"))
				{
					rowtext.setBackgroundResource(R.drawable.border43c);
				}
				else if(status_cd.equals("완료"))
				{
					rowtext.setBackgroundResource(R.drawable.border44c);
				}
				else 
				{
					rowtext.setBackgroundResource(R.drawable.border4);
				}
				rowtext.setTextAppearance(this, R.style.HeaderText);
				rowtext.setGravity(Gravity.CENTER_VERTICAL);
				param1 = new TableRow.LayoutParams(0, LayoutParams.FILL_PARENT);
				param1.weight = 0.12f;
				rowtext.setLayoutParams(param1);
				rowtext.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));	
				rowtext.setTextColor(Color.BLUE);
				row1.addView(rowtext);

				// 금액[음식가]				
				rowtext = new TextView(this);
				// Shows F_KISA_FEE with F_FOOD_AMT in brackets on a second line, both passed
				// through makeStringComma, so each value must be empty or a plain integer.
				rowtext.setText(makeStringComma(jo1.getString("F_KISA_FEE")) + "\n[" + makeStringComma(jo1.getString("F_FOOD_AMT")) + "]");
				if(status_cd.equals("접수"))
				{
					rowtext.setBackgroundResource(R.drawable.border41c);
				} 
				else if(status_cd.equals("배차"))
				{
					rowtext.setBackgroundResource(R.drawable.border42c);
				} 
				else if(status_cd.equals("픽업"))
				{
					rowtext.setBackgroundResource(R.drawable.border43c);
				}
				else if(status_cd.equals("완료"))
				{
					rowtext.setBackgroundResource(R.drawable.border44c);
				}
				else 
				{
					rowtext.setBackgroundResource(R.drawable.border4);
				}
				rowtext.setTextAppearance(this, R.style.HeaderText);
				rowtext.setGravity(Gravity.CENTER_VERTICAL);
				// Reuses the 0.12-weight params object of the driver cell, so the two columns get
				// an equal share of the width.
				rowtext.setLayoutParams(param1);
				rowtext.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));	
				rowtext.setTextColor(Color.RED);
				row1.addView(rowtext);		
				
				// TableLayout 에 row 를 추가한다.
				layout.addView(row1);				

				// 신용/카드 결제는 구분 칸을 빨간색으로 표시
				if(jo1.getString("F_ETC4").equals("신용") || jo1.getString("F_ETC4").equals("카드"))
				{
					((TextView) row1.getChildAt(1)).setTextColor(Color.RED);
				} 
			}
			// 합계	
			ordertotal_search();
		} 
		catch (JSONException e) {
			// The exception text is shown as a short toast, and the totals are not loaded in that
			// case.
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		} 	
	}

	/**
	 * Formats an integer string with thousands separators: "1234567" becomes "1,234,567", "" stays
	 * "", and non-numeric text makes Long.parseLong throw NumberFormatException.
	 */
	protected String makeStringComma(String str) {
		if (str.length() == 0) return "";
		long value = Long.parseLong(str);
		DecimalFormat df = new DecimalFormat("###,###");
		return df.format(value);
	}
	
	/**
	 * Fetches totals for the same dates and filter flags, plus the branch code, and writes them to
	 * four buttons; it is called from order_asyncsearchend1 on the main thread, after the list
	 * fetch has set v_cash, v_card and v_sun.
	 */
	private void ordertotal_search() {

		// 네트워크 접속 체크
		if(!Mysale.isOnline()) {
			// When offline it returns quietly, leaving the previous totals on the buttons.
			return;
		}

		// Parameter 
		String s_dte1 = "";
		String s_dte2 = "";
		
		Button txtDate1 = (Button)findViewById(R.id.txtdte1);
		s_dte1 = txtDate1.getText().toString(); 
		Button txtDate2 = (Button)findViewById(R.id.txtdte2);
		s_dte2 = txtDate2.getText().toString(); 

		MyApp app = (MyApp)this.getApplicationContext();

		StringBuilder sBuf = new StringBuilder();

		try {			
			String strUrl = "https://www.store-admin.example/admin/storen/storesaletotal.asp?cust_seq=" + app.get_m_SEQ() + "&s_dte1=" + s_dte1 + "&s_dte2=" + s_dte2 
			+ "&bran_cd=" + app.get_m_bran_cd() + "&s1=" + v_cash + "&s2=" + v_card + "&s3=" + v_sun;
			URL url = new URL(strUrl);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			if(conn != null) {
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){ 
					BufferedReader br = new BufferedReader(
							new InputStreamReader(conn.getInputStream()));
					for(;;) {
						String line = br.readLine(); 
						if(line == null) break;
						sBuf.append(line + "\n");
					}
					br.close(); 
				}
				conn.disconnect(); 
			}
		}
		catch(Exception e) {
			// A failed request also returns quietly, leaving the previous totals on the buttons.
			return;
		}
		String jsonString2 = sBuf.toString();	

		try {
			JSONArray ja2 = new JSONArray(jsonString2);
			// Each element overwrites the same four buttons with cnt1 to cnt4 (cash, card,
			// prepaid, total), so with several elements the last one is shown; an empty array
			// leaves them unchanged.
			for (int i = 0; i < ja2.length(); i++) {
				JSONObject jo2 = ja2.getJSONObject(i);
				Button txtcash = (Button)findViewById(R.id.txt3);
				txtcash.setText("현금 " + makeStringComma(jo2.getString("cnt1")));			
				Button txtcard = (Button)findViewById(R.id.txt1);
				txtcard.setText("카드 " + makeStringComma(jo2.getString("cnt2")));
				Button txtsun = (Button)findViewById(R.id.txt2);
				txtsun.setText("선결제 " + makeStringComma(jo2.getString("cnt3")));
				Button txttot = (Button)findViewById(R.id.txt4);
				txttot.setText("합계 " + makeStringComma(jo2.getString("cnt4")));
			}
		} catch (JSONException e2) {
		} 
	}
		
	/**
	 * Opens the picker preset to today rather than to the button's current text; the chosen date
	 * comes back through ondate.
	 */
	private void showDatePicker() {
		DatePickerFragment date = new DatePickerFragment();
		/**
		 * Set Up Current Date Into dialog
		 */
		Calendar calendar = Calendar.getInstance();
		Bundle args = new Bundle();
		args.putInt("year", calendar.get(Calendar.YEAR));
		args.putInt("month", calendar.get(Calendar.MONTH));
		args.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
		date.setArguments(args);
		/**
		 * Set Call back to capture selected date
		 */
		date.setCallBack(ondate);
		date.show(getSupportFragmentManager(), "Date Picker");
	}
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

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);	
	}

	@Override
	protected void onResume() {
		MyApp app = (MyApp)this.getApplicationContext();
		//글씨사이즈값 설정해주기
		SharedPreferences prefs = getSharedPreferences("PreSeta", MODE_PRIVATE);
		// A missing key gives "18", and a stored "" is also replaced by "18", so the font size
		// passed to the rows is never empty.
		String key_fontsize = prefs.getString(Mysale.KEY_fontsize, "18"); // 설정안했을시는 18크기를 기본값으로
		if(key_fontsize.equals(""))
		{
			key_fontsize = "18";
		}
		app.set_m_KEY_fontsize(key_fontsize);
		// 볼륨값
		SharedPreferences prefs2 = getSharedPreferences("PreSetb", MODE_PRIVATE);
		// The volume setting follows the same rule with "7" as its default, read from the separate
		// "PreSetb" file.
		String key_volsize = prefs2.getString(Mysale.KEY_volsize, "7"); // 설정안했을시는 7크기를 기본값으로
		if(key_volsize.equals(""))
		{
			key_volsize = "7";
		}
		app.set_m_KEY_volsize(key_volsize);

		if(!app.get_close_gbn().equals("1")) {	
			// close_gbn 이 "1" 이면 자동 새로고침 하지 않음
			order_search();
		}
		// The flag is cleared right after the check, so a "1" skips only the one resume that sees
		// it.
		app.set_close_gbn("");			
		super.onResume();
	}	

	public void onLowMemory() {
		super.onLowMemory();
	}
	public void onPause() {
		super.onPause();
	}

	public void onDestroy()
	{
		super.onDestroy();
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getBooleanExtra("KILL_ACT", false)) {
			close();
		}
	}
	
	private void close() {
	}
	
	/**
	 * Shows a progress dialog at the bottom of the screen while order_asyncsearch runs off the
	 * main thread, then rebuilds the table; its Double result is always null and is not used.
	 */
	private class CheckTypesTask1 extends AsyncTask<String, Integer, Double>{
        /**
         * Created with the activity as its context when the task object is made, so each search
         * gets its own dialog.
         */
        ProgressDialog asyncDialog = new ProgressDialog(Mysale.this);

        @Override protected void onPreExecute() {
        //시작전 작업
            asyncDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Together with clearing the dim flag above, a transparent background and bottom
            // gravity keep the table visible while the search runs.
            asyncDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            asyncDialog.getWindow().setGravity(Gravity.BOTTOM);
       
        	asyncDialog.setMessage("조회중입니다..."); 
            asyncDialog.show();
            super.onPreExecute();
        }

        /**
         * Only order_asyncsearch runs here; the urls parameter is not read.
         */
        @Override
        protected Double doInBackground(String... urls) {
        	// 내부에서 처리
        	order_asyncsearch();
        	return null;
        }

        @Override
        protected void onPostExecute(Double result) {
        //작업 완료후
            // A screen closed meanwhile has no window left for the dialog or the table.
            if (isDestroyed()) return;
            asyncDialog.dismiss();
        	// The rebuild runs after dismiss on the main thread and reads the jsonString1 that the
        	// background step filled.
        	order_asyncsearchend1();
            super.onPostExecute(result);
        }
        @Override
        protected void onCancelled() {
        //작업이 취소되었을경우
            asyncDialog.dismiss();
            super.onCancelled();
        }
    }
}
