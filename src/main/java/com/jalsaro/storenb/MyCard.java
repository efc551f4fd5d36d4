/*
 * Shows a store's card-paid delivery orders for a date range as a wide scrollable table, with a
 * card count and card total above it. onCreate puts today's date on both date buttons and starts a
 * search. Each search checks connectivity first. CheckTypesTask1 then shows a progress dialog
 * while order_asyncsearch fetches the JSON list on a background thread into jsonString1. Back on
 * the UI thread, order_asyncsearchend rebuilds the table from that string and calls
 * ordertotal_search for the totals. Date buttons open a picker whose callback, ondate, writes into
 * the button chosen by s_gbn; tapping a row stores its sequence in MyApp and opens Orddetail.
 */
package com.jalsaro.storenb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
 * Acts as the click listener for every button wired in onCreate, and as the scroll listener for
 * the ScrollViewExt in the layout. A table row gets its own anonymous listener instead, built in
 * order_asyncsearchend.
 */
public class MyCard extends  FragmentActivity implements View.OnClickListener ,ScrollViewListener {
     EditText edittext;
     ArrayList<String> arraylist;

	 // isOnline()(static)에서 사용
	 private	static Activity currentActivity;

    public String add_gbn="";
    public String s_gbn;
    public String e_seq="";
    /**
     * Query flags sent as v1 to v9 on every list request. Nothing in this class reassigns them, so
     * each request sends v1=N, v2 through v6=Y, and v7 through v9=N.
     */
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
     * Raw response body handed from the background fetch to the UI-thread table builder. An empty
     * string means no usable data, and the table then gets only its header row.
     */
    public	String	jsonString1="";
    /**
     * Date-picker callback passed to DatePickerFragment by showDatePicker. It formats the picked
     * date as yyyy-MM-dd, the same shape onCreate uses for today, so the list and total queries
     * always get one date format.
     */
    DatePickerDialog.OnDateSetListener ondate= new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker,int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months are zero-based, hence the +1. Both month and day are then padded
            // to two digits: monthOfYear 2 becomes "03", and dayOfMonth 5 becomes "05".
            String v_month=String.valueOf(monthOfYear+1);
            if (v_month.length() == 1){ v_month = "0" + v_month;};
            String v_day=String.valueOf(dayOfMonth) ;
            if (v_day.length() == 1){ v_day = "0" + v_day;}
            // s_gbn is set by onClick just before the picker opens. "1" targets the start-date
            // button; any other value, in practice "2", targets the end-date button.
            if(s_gbn.equals("1")){
                Button txtdte1=(Button)findViewById(R.id.txtdte1);            txtdte1.setText(year + "-" + v_month + "-" + v_day);
            } else  {
                Button txtdte2=(Button)findViewById(R.id.txtdte2);            txtdte2.setText(year + "-" + v_month + "-" + v_day);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Above API 10 this switches on StrictMode's default thread and VM policies, which detect
        // violations such as disk or network work on the main thread and log them.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            StrictMode.enableDefaults();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycard);

        // Must come before order_search at the end of onCreate, because isOnline reads
        // currentActivity and returns false while it is still null.
        currentActivity = this;

	   	 SimpleDateFormat format1 = new SimpleDateFormat("yyyy"); 
	   	 SimpleDateFormat format2 = new SimpleDateFormat("MM"); 
	   	 SimpleDateFormat format3 = new SimpleDateFormat("dd"); 
	   	 Date currentTime = new Date();
	   	 // Three separate formatters join into one yyyy-MM-dd string, matching what ondate writes.
	   	 // Both date buttons start with this value, so the first query covers today only.
	   	 String v_today = format1.format(currentTime) + "-" + format2.format(currentTime)+ "-" + format3.format(currentTime); 


        Button btn1=(Button)findViewById(R.id.mcmdorder);
        btn1.setOnClickListener(this);
        Button btn2=(Button)findViewById(R.id.mcmduse);
        btn2.setOnClickListener(this);
        // This button gets no click listener; it is only drawn with red text on a rounded
        // background.
        Button btn31=(Button)findViewById(R.id.mcarduse);
        btn31.setTextColor(Color.RED);
        btn31.setBackgroundResource(R.drawable.rounded_corner1);
        Button btn3=(Button)findViewById(R.id.mcmdmenu);
        btn3.setOnClickListener(this);

        // Tapping either date button sets s_gbn and opens the picker through onClick. The button
        // text itself is what the list and total queries send as the date.
        Button btn4=(Button)findViewById(R.id.txtdte1);
        btn4.setOnClickListener(this);
        btn4.setText(v_today);
        Button btn5 =(Button)findViewById(R.id.txtdte2);
        btn5.setOnClickListener(this);
        btn5.setText(v_today);

        Button btn6=(Button)findViewById(R.id.mcdmsearch);
        btn6.setOnClickListener(this);

        MyApp globalVariable = (MyApp)getApplicationContext();
        // The first search field shows a bank name, deposit number and account holder, all read
        // from the application-wide MyApp object.
        EditText txtsearch1=(EditText)findViewById(R.id.txtsearch1); txtsearch1.setText("가상계좌:"+ globalVariable.get_m_banknm()+" "+globalVariable.get_m_CUST_DEPNO()+" 예금주:"+globalVariable.get_m_deponm());

        // Registers this activity so onScrollChanged runs on every scroll of the table's scroll
        // view.
        ScrollViewExt my_scroll  = (ScrollViewExt)findViewById(R.id.scrollView1);
        my_scroll.setScrollViewListener(this);

        // Starts the first load. It shows the offline dialog instead if no Wi-Fi or mobile network
        // is connected or connecting.
        order_search();
  		
    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx,int oldy){
        // Takes the last child of the scroll view, its content. diff is the distance from the
        // visible bottom edge to the content's bottom: it reaches 0 when scrolled fully down, and
        // is positive before that.
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int diff = (view.getBottom() - (scrollView.getHeight() +
                scrollView.getScrollY()));                // Calculate the scrolldiff
    }

	private	void Net_Fail()
	{
				// Shows a modal notice that there is no network. Because it is not cancelable,
				// back or an outside tap cannot close it; only the OK button can, and its handler
				// does nothing beyond the default dismiss.
				final AlertDialog.Builder builder= new AlertDialog.Builder(this);
				builder.setMessage("네트워크 미접속 상태입니다")
				.setCancelable(false)
				.setPositiveButton("확인", new DialogInterface.OnClickListener(){
				  public void onClick(DialogInterface dialog,int id){
				}
				});
				AlertDialog alert = builder.create();
				alert.setTitle("네트워크 접속상태");
				alert.show();
	}



    /**
     * Static so it can be called without an instance. It reads currentActivity, which onCreate must set
     * first. Wi-Fi is checked before mobile, and a connection that is still CONNECTING already
     * counts as online.
     */
    private static	boolean	isOnline()
	{
        try
        {
            // Goes through the static currentActivity, because this method has no instance of its
            // own.
            ConnectivityManager cm = (ConnectivityManager)currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED ||
                    cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING) {
                return true;
            } else if (
                    cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
                            cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTING) {
                return true;
            } else {
                return false;
            }
        }
        catch(NullPointerException e)
        {
            // getNetworkInfo returns null for a network type the device does not have, and
            // currentActivity can be null. Either case raises NullPointerException here and is
            // reported as offline.
            return false;
        }
	}
    

    @Override
    public void onClick(View v) {
		// Dispatches on the id of the tapped view. Ids without a case here, such as mcarduse,
		// which has no listener, are ignored.
		switch(v.getId()) {
		 case R.id.mcmdmenu :
		    MyApp globalVariable = (MyApp)getApplicationContext();
	    	// Clears the shared v_seq, which a table-row tap sets, before leaving for the menu
	    	// screen.
	    	globalVariable.set_v_seq("");

        	Intent intent_home = new Intent(MyCard.this, Popup4.class);
        	// CLEAR_TOP with SINGLE_TOP reuses an existing Popup4 instance and drops the
        	// activities above it. finish() then removes this screen as well.
        	intent_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	intent_home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        	startActivity(intent_home);
 			finish();
		 	break;
		 case R.id.mcmdorder :
		    MyApp globalVariable1 = (MyApp)getApplicationContext();
	    	// Orddetail is opened here with an empty v_seq. A row tap opens the same activity with
	    	// that row's f_seq instead.
	    	globalVariable1.set_v_seq("");

			Intent intent1 = new Intent(MyCard.this, Orddetail.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		 	startActivity(intent1);
 			finish();
		    break;
		 case R.id.mcmduse :
		    // Closes this screen and returns to whatever activity is underneath it.
		    finish();
		 	break;
          case R.id.txtdte1:
              // Which button the picker result goes to is decided here, before the picker opens,
              // through s_gbn.
              s_gbn="1";
              showDatePicker();
              break;
          case R.id.txtdte2:
              s_gbn="2";
              showDatePicker();
              break;
		 case R.id.mcdmsearch :
             // A manual search reruns the same flow as onCreate, so the table is rebuilt from
             // scratch with the current date-button values.
             add_gbn="";
              order_search();
	 	 	 break;
		}
	}
	

    /**
     * Entry point for a list load. Offline, it shows Net_Fail and returns. Online, it starts a new
     * CheckTypesTask1, because an AsyncTask instance can run only once.
     */
    private  void  order_search() {
        // network check
        if (!isOnline()) {Net_Fail();return; }

        // Each call builds a fresh task with its own progress dialog.
        CheckTypesTask1 task = new CheckTypesTask1();
        task.execute();
    }


    /**
     * Runs on the background thread from doInBackground. It reads the current dates from the
     * buttons, requests the order list, and leaves the whole response body in jsonString1 for
     * order_asyncsearchend.
     */
    private  void  order_asyncsearch()
    {
        // Cleared first, so that any early return below leaves an empty string and the table shows
        // only its header row.
        jsonString1="";

        // The button texts are always yyyy-MM-dd, either from onCreate or from ondate, and are
        // sent unchanged as s_dte1 and s_dte2.
        Button txt1  = (Button)findViewById(R.id.txtdte1);    	String v_dte1=txt1.getText().toString();
        Button txt2  = (Button)findViewById(R.id.txtdte2);    	String v_dte2=txt2.getText().toString();
        EditText txtsearch1=(EditText)findViewById(R.id.txtsearch1); String v_search1=txtsearch1.getText().toString();
        EditText txtsearch2=(EditText)findViewById(R.id.txtsearch2); String v_search2=txtsearch2.getText().toString();
        EditText txtsearch3=(EditText)findViewById(R.id.txtsearch3); String v_search3=txtsearch3.getText().toString();

		MyApp globalVariable = (MyApp)getApplicationContext();
		// The customer key comes from MyApp and is the same one ordertotal_search sends.
		String cust_seq = globalVariable.get_m_SEQ();

		StringBuilder builder = new StringBuilder();
		HttpURLConnection con = null;
		// Query string: customer key, date range, empty s1 to s3, and the nine flag fields. The
		// flags are constant in this class, so only the customer and the dates vary between calls.
		String url ="https://www.delivery-api.example/admin/storen/storeordercardlist.asp?cust_seq=" + cust_seq + "&s_dte1=" + v_dte1 + "&s_dte2=" + v_dte2 + "&s1=&s2=&s3=" + "&v1=" +s_cmd1+ "&v2=" +s_cmd2+ "&v3=" +s_cmd3+ "&v4=" +s_cmd4+ "&v5=" +s_cmd5+ "&v6=" +s_cmd6+ "&v7=" +s_cmd7+ "&v8=" +s_cmd8+ "&v9=" +s_cmd9;

		try {
			URL u = new URL(url);
			con = (HttpURLConnection) u.openConnection();

			if (con != null) {
				// The connect timeout is 10,000 ms, that is 10 seconds. getResponseCode below is
				// what actually sends the request and waits for the status.
				con.setConnectTimeout(10000);
				con.setUseCaches(false);

				// Only a 200 status is read. Any other status leaves the builder empty, so
				// jsonString1 ends up "" and no data rows are drawn.
				if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader br = new BufferedReader(new InputStreamReader(
							con.getInputStream()));

					while (true) {
						String line = br.readLine();
						if (line == null)
							break;

						// Lines are re-joined with "\n" because readLine strips line endings. JSON
						// parsing ignores the added whitespace.
						builder.append(line + "\n");
					}

					br.close();
				}
				// Disconnect runs only on the normal path. An exception skips it and jumps to the
				// catch below.
				con.disconnect();
			}
		}catch (Exception ex) {
			// Any failure while connecting or reading ends the fetch silently, with jsonString1
			// still "" from the start of the method.
			return;
		}


		// This is the only place jsonString1 gets data. AsyncTask runs onPostExecute only after
		// doInBackground returns, so the UI thread reads the finished value.
		this.jsonString1 = builder.toString();


    }

    /**
     * Runs on the UI thread from onPostExecute. It empties the table, adds one header row, adds
     * one styled row per JSON object, and finally refreshes the totals. Every key read below must
     * exist in each object, or the catch at the end ends the build.
     */
    private	void	order_asyncsearchend()	{
		TableLayout tableLayout = (TableLayout) findViewById(R.id.TableLayout1); 
		// Removes the previous header and data rows, so that repeated searches replace the table
		// instead of adding to it.
		tableLayout.removeViews(0, tableLayout.getChildCount());
		// Header and data rows use the same layout parameters, so their cells line up column by
		// column.
		TableRow row = new TableRow(this);row.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT, 2f));
		// The first column holds the row sequence, shown at text size 5 so it is barely visible.
		// The row-click handler reads it back as child 0, so it must stay the first cell in every
		// data row.
		TextView header1 = new TextView(this);header1.setText("seq");header1.setBackgroundResource(R.drawable.rounded_corner6);header1.setTextAppearance(this, R.style.HeaderText);header1.setTextSize(5);row.addView(header1);
		// There are 28 header cells and 28 data cells per row, paired in order. Header numbers
		// skip 7 and field numbers skip 4, so header4 heads field5, header5 heads field6, and from
		// header8 onward the numbers match again.
		TextView header2 = new TextView(this);header2.setText("상태");header2.setBackgroundResource(R.drawable.rounded_corner6);header2.setTextAppearance(this, R.style.HeaderText);header2.setTextSize(16);header2.setSingleLine();header2.setWidth(150);header2.setGravity(Gravity.CENTER_VERTICAL);row.addView(header2);
		TextView header3 = new TextView(this);header3.setText("배송기사");header3.setBackgroundResource(R.drawable.rounded_corner6);header3.setTextAppearance(this, R.style.HeaderText);header3.setWidth(350);header3.setTextSize(16);row.addView(header3);
		TextView header4 = new TextView(this);header4.setText("도착지주소");header4.setBackgroundResource(R.drawable.rounded_corner6);header4.setTextAppearance(this, R.style.HeaderText);header4.setWidth(900);header4.setTextSize(16);row.addView(header4);
		TextView header5 = new TextView(this);header5.setText("결제");header5.setBackgroundResource(R.drawable.rounded_corner6);header5.setTextAppearance(this, R.style.HeaderText);header5.setWidth(250);header5.setTextSize(16);row.addView(header5);
		TextView header6 = new TextView(this);header6.setText("배달비");header6.setBackgroundResource(R.drawable.rounded_corner6);header6.setTextAppearance(this, R.style.HeaderText);header6.setWidth(300);header6.setTextSize(16);row.addView(header6);
		TextView header8 = new TextView(this);header8.setText("요청");header8.setBackgroundResource(R.drawable.rounded_corner6);header8.setTextAppearance(this, R.style.HeaderText);header8.setWidth(200);header8.setTextSize(16);row.addView(header8);
		TextView header9 = new TextView(this);header9.setText("경과");header9.setBackgroundResource(R.drawable.rounded_corner6);header9.setTextAppearance(this, R.style.HeaderText);header9.setWidth(200);header9.setTextSize(16);row.addView(header9);
		TextView header10 = new TextView(this);header10.setText("카드승인정보");header10.setBackgroundResource(R.drawable.rounded_corner6);header10.setTextAppearance(this, R.style.HeaderText);header10.setWidth(700);header10.setTextSize(16);row.addView(header10);
		TextView header11 = new TextView(this);header11.setText("카드결제금액");header11.setBackgroundResource(R.drawable.rounded_corner6);header11.setTextAppearance(this, R.style.HeaderText);header11.setWidth(380);header11.setTextSize(16);row.addView(header11);
		TextView header12 = new TextView(this);header12.setText("음식금액");header12.setBackgroundResource(R.drawable.rounded_corner6);header12.setTextAppearance(this, R.style.HeaderText);header12.setSingleLine();header12.setWidth(300);header12.setTextSize(16);header12.setGravity(Gravity.CENTER_VERTICAL);row.addView(header12);
		TextView header13 = new TextView(this);header13.setText("기사휴대폰");header13.setBackgroundResource(R.drawable.rounded_corner6);header13.setTextAppearance(this, R.style.HeaderText);header13.setSingleLine();header13.setWidth(500);header13.setTextSize(16);header13.setGravity(Gravity.CENTER_VERTICAL);row.addView(header13);
		TextView header14 = new TextView(this);header14.setText("적요");header14.setBackgroundResource(R.drawable.rounded_corner6);header14.setTextAppearance(this, R.style.HeaderText);header14.setWidth(1000);header14.setTextSize(16);row.addView(header14);
		TextView header15 = new TextView(this);header15.setText("일자");header15.setBackgroundResource(R.drawable.rounded_corner6);header15.setTextAppearance(this, R.style.HeaderText);header15.setWidth(380);header15.setTextSize(16);header15.setSingleLine();header15.setGravity(Gravity.CENTER_VERTICAL);row.addView(header15);
		TextView header16 = new TextView(this);header16.setText("시간");header16.setBackgroundResource(R.drawable.rounded_corner6);header16.setTextAppearance(this, R.style.HeaderText);header16.setSingleLine();header16.setWidth(220);header16.setTextSize(16);header16.setGravity(Gravity.CENTER_VERTICAL);row.addView(header16);
		TextView header17 = new TextView(this);header17.setText("운행");header17.setBackgroundResource(R.drawable.rounded_corner6);header17.setTextAppearance(this, R.style.HeaderText);header17.setWidth(300);header17.setTextSize(16);header17.setGravity(Gravity.CENTER_VERTICAL);header17.setSingleLine();row.addView(header17);
		TextView header18 = new TextView(this);header18.setText("구분");header18.setBackgroundResource(R.drawable.rounded_corner6);header18.setTextAppearance(this, R.style.HeaderText);header18.setWidth(300);header18.setTextSize(16);row.addView(header18);
		TextView header19 = new TextView(this);header19.setText("담당자");header19.setBackgroundResource(R.drawable.rounded_corner6);header19.setTextAppearance(this, R.style.HeaderText);header19.setWidth(300);header19.setTextSize(16);row.addView(header19);
		TextView header20 = new TextView(this);header20.setText("핸드폰");header20.setBackgroundResource(R.drawable.rounded_corner6);header20.setTextAppearance(this, R.style.HeaderText);header20.setWidth(600);header20.setTextSize(16);row.addView(header20);
		TextView header21 = new TextView(this);header21.setText("출발지");header21.setBackgroundResource(R.drawable.rounded_corner6);header21.setTextAppearance(this, R.style.HeaderText);header21.setWidth(600);header21.setTextSize(16);row.addView(header21);
		TextView header22 = new TextView(this);header22.setText("합계요금");header22.setBackgroundResource(R.drawable.rounded_corner6);header22.setTextAppearance(this, R.style.HeaderText);header22.setWidth(300);header22.setTextSize(16);row.addView(header22);
		TextView header23 = new TextView(this);header23.setText("접수자");header23.setBackgroundResource(R.drawable.rounded_corner6);header23.setTextAppearance(this, R.style.HeaderText);header23.setWidth(300);header23.setTextSize(16);row.addView(header23);
		TextView header24 = new TextView(this);header24.setText("주문");header24.setBackgroundResource(R.drawable.rounded_corner6);header24.setTextAppearance(this, R.style.HeaderText);header24.setWidth(300);header24.setTextSize(16);row.addView(header24);
		TextView header25 = new TextView(this);header25.setText("접수점");header25.setBackgroundResource(R.drawable.rounded_corner6);header25.setTextAppearance(this, R.style.HeaderText);header25.setWidth(300);header25.setTextSize(16);row.addView(header25);
		TextView header26 = new TextView(this);header26.setText("운행점");header26.setBackgroundResource(R.drawable.rounded_corner6);header26.setTextAppearance(this, R.style.HeaderText);header26.setWidth(300);header26.setTextSize(16);row.addView(header26);
		TextView header27 = new TextView(this);header27.setText("조정요금");header27.setBackgroundResource(R.drawable.rounded_corner6);header27.setTextAppearance(this, R.style.HeaderText);header27.setWidth(300);header27.setTextSize(16);row.addView(header27);
		TextView header28 = new TextView(this);header28.setText("탁송료");header28.setBackgroundResource(R.drawable.rounded_corner6);header28.setTextAppearance(this, R.style.HeaderText);header28.setWidth(300);header28.setTextSize(16);row.addView(header28);
		// The blank last header heads field29, the driver sequence, which is drawn only 1 pixel
		// wide.
		TextView header29 = new TextView(this);header29.setText("");header29.setBackgroundResource(R.drawable.rounded_corner6);header29.setTextAppearance(this, R.style.HeaderText);header29.setTextSize(5);row.addView(header29);


        // The header row is added before the empty check below, so it appears even when the fetch
        // returned nothing.
        tableLayout.addView(row);

        // An empty jsonString1 means the fetch failed, returned a non-200 status, or returned an
        // empty body. The table then keeps only its headers, and ordertotal_search is not called,
        // so the totals keep their old text.
        if	(this.jsonString1.equals("")) {	        return;	        }
        try
        {
        
        // Any JSONException, from bad JSON or a missing key in any getString below, jumps to the
        // catch, which shows it. Rows already added stay, the failing row is not added, and
        // ordertotal_search is not called.
        JSONArray jsonArray1 = new JSONArray(this.jsonString1); 
        // Rows are added in the order the server returns them, one per array element.
        int rowCount1 = jsonArray1.length();
        for (int i = 0; i < rowCount1; i++) {
        	JSONObject jsonObj1 = jsonArray1.getJSONObject(i);
	        // Rows are made clickable so the click listener set at the end of this loop receives
	        // taps on the whole row.
	        TableRow rows = new TableRow(this); rows.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT, 2f));rows.setClickable(true);
	        // "오더" and "배송" are stripped from the status, so for example "배송완료" becomes "완료" and
	        // "오더접수" becomes "접수". The shortened value selects both the status text and the
	        // background of every cell in the row.
	        String 	v_f_status1=jsonObj1.getString("F_STATUS").replace("오더", "").replace("배송", "");
	        TextView field1 = new TextView(this);
	        // f_seq is stored as cell text because the row click handler later reads it back from
	        // this view, not from the JSON.
	        field1.setText(jsonObj1.getString("f_seq"));field1.setBackgroundResource(R.drawable.border);field1.setTextAppearance(this, R.style.HeaderText);field1.setTextSize(5);
	        rows.addView(field1);
	        TextView field2 = new TextView(this);
	        // A 접수 order that already has a driver name is shown as 직권. Every other status,
	        // including 접수 without a driver, is shown as the shortened status itself.
	        if		(v_f_status1.equals("접수") && !jsonObj1.getString("F_KISA_NM").equals(""))   {field2.setText("직권"); }
            else if	(v_f_status1.equals("접수") && jsonObj1.getString("F_KISA_NM").equals(""))    {field2.setText(v_f_status1); }
            else                                                                                  {field2.setText(v_f_status1); }
	        field2.setTextAppearance(this, R.style.HeaderText);
            field2.setTextSize(16);
            // Status-to-background mapping: 접수 uses border41, 배차 border42, 픽업 border43, 완료
            // border44, and anything else border4. The same chain is repeated for every cell
            // below, so the whole row shares one background.
            if	(v_f_status1.equals("접수"))		{	field2.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field2.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field2.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field2.setBackgroundResource(R.drawable.border44);	 }else
                                                {   field2.setBackgroundResource(R.drawable.border4);    }
            field2.setSingleLine();field2.setWidth(150);field2.setGravity(Gravity.CENTER_VERTICAL);
	        rows.addView(field2);
	        TextView field3 = new TextView(this);
	        field3.setText(jsonObj1.getString("F_KISA_NM"));
            // Driver name, drawn in blue, with the same status background as the rest of the row.
            if	(v_f_status1.equals("접수"))		{	field3.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field3.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field3.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field3.setBackgroundResource(R.drawable.border44);	 }else
                                                {   field3.setBackgroundResource(R.drawable.border4);    }
            field3.setTextAppearance(this, R.style.HeaderText);field3.setGravity(Gravity.CENTER_VERTICAL);field3.setWidth(350);field3.setTextSize(16);field3.setTextColor(Color.BLUE);field3.setSingleLine();
	        rows.addView(field3);
	        TextView field5 = new TextView(this);
	        field5.setText(jsonObj1.getString("F_CUST_ADDR2"));
            if	(v_f_status1.equals("접수"))		{	field5.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field5.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field5.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field5.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field5.setBackgroundResource(R.drawable.border4);    }
            field5.setTextAppearance(this, R.style.HeaderText); field5.setGravity(Gravity.CENTER_VERTICAL); field5.setWidth(900);field5.setTextSize(16); field5.setSingleLine();
	        rows.addView(field5);
	        TextView field6 = new TextView(this);
	        field6.setText(jsonObj1.getString("F_ETC4")); 
            if	(v_f_status1.equals("접수"))		{	field6.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field6.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field6.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field6.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field6.setBackgroundResource(R.drawable.border4);    }
	        // The payment-type cell is centred horizontally. Its text turns red after the row is
	        // built when it equals 신용 or 카드.
	        field6.setTextAppearance(this, R.style.HeaderText);field6.setGravity(Gravity.CENTER_HORIZONTAL);	        field6.setWidth(250);	        field6.setTextSize(16);	        field6.setSingleLine();
	        rows.addView(field6);
	        TextView field7 = new TextView(this);
	        // Money fields go through makeStringComma, so a value of 3500 displays as 3,500. An
	        // empty value displays as empty.
	        field7.setText(makeStringComma(jsonObj1.getString("F_KISA_FEE"))); 
            if	(v_f_status1.equals("접수"))		{	field7.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field7.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field7.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field7.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field7.setBackgroundResource(R.drawable.border4);    }
            field7.setTextAppearance(this, R.style.HeaderText); field7.setGravity(Gravity.RIGHT); field7.setWidth(300); field7.setTextSize(16); field7.setSingleLine();
	        rows.addView(field7);
	        TextView field8 = new TextView(this);
	        field8.setText(jsonObj1.getString("F_REQ_TIME")); 
            if	(v_f_status1.equals("접수"))		{	field8.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field8.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field8.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field8.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field8.setBackgroundResource(R.drawable.border4);    }
            field8.setTextAppearance(this, R.style.HeaderText);field8.setGravity(Gravity.CENTER_HORIZONTAL);field8.setWidth(200);field8.setTextSize(16); field8.setSingleLine();
	        rows.addView(field8);	        
	        TextView field9 = new TextView(this);
	        // Text cells such as this one are copied from the JSON as they are, with no
	        // formatting.
	        field9.setText(jsonObj1.getString("f_min")); 
            if	(v_f_status1.equals("접수"))		{	field9.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field9.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field9.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field9.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field9.setBackgroundResource(R.drawable.border4);    }
	        field9.setTextAppearance(this, R.style.HeaderText);field9.setGravity(Gravity.CENTER_HORIZONTAL);field9.setWidth(200);field9.setTextSize(16); field9.setSingleLine();
	        rows.addView(field9);	        
	        TextView field10 = new TextView(this);
	        // Card approval information is shown as a single line in a 700-pixel-wide cell, so
	        // longer text is cut off at the edge.
	        field10.setText(jsonObj1.getString("F_APPR_NO")); 
            if	(v_f_status1.equals("접수"))		{	field10.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field10.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field10.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field10.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field10.setBackgroundResource(R.drawable.border4);    }
	        field10.setTextAppearance(this, R.style.HeaderText);field10.setGravity(Gravity.CENTER_VERTICAL);field10.setWidth(700);field10.setTextSize(16); field10.setSingleLine();
	        rows.addView(field10);	        
	        TextView field11 = new TextView(this);
	        // Card amount, grouped in thousands. Like every makeStringComma input, it must be
	        // empty or parse as a whole long.
	        field11.setText(makeStringComma(jsonObj1.getString("F_CARD_AMT")));
            if	(v_f_status1.equals("접수"))		{	field11.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field11.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field11.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field11.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field11.setBackgroundResource(R.drawable.border4);    }
	        field11.setTextAppearance(this, R.style.HeaderText); field11.setGravity(Gravity.CENTER_VERTICAL); field11.setWidth(380); field11.setTextSize(16); field11.setSingleLine();
	        rows.addView(field11);	        
	        TextView field12 = new TextView(this);
	        field12.setText(makeStringComma(jsonObj1.getString("F_FOOD_AMT")));
            if	(v_f_status1.equals("접수"))		{	field12.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field12.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field12.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field12.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field12.setBackgroundResource(R.drawable.border4);    }
	        field12.setTextAppearance(this, R.style.HeaderText); field12.setSingleLine(); field12.setWidth(300);field12.setTextSize(16); field12.setGravity(Gravity.CENTER_VERTICAL);
	        rows.addView(field12);	        
	        TextView field13 = new TextView(this);
	        field13.setText(jsonObj1.getString("f_kisa_hpno")); 
            if	(v_f_status1.equals("접수"))		{	field13.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field13.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field13.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field13.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field13.setBackgroundResource(R.drawable.border4);    }
	        field13.setTextAppearance(this, R.style.HeaderText); field13.setSingleLine(); field13.setWidth(500); field13.setTextSize(16); field13.setGravity(Gravity.CENTER_VERTICAL);
	        rows.addView(field13);	        
	        TextView field14 = new TextView(this);
	        // The 1000-pixel remark column, shown on a single line like the rest of the row.
	        field14.setText(jsonObj1.getString("F_ORDER_BIGO"));
            if	(v_f_status1.equals("접수"))		{	field14.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field14.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field14.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field14.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field14.setBackgroundResource(R.drawable.border4);    }
	        field14.setTextAppearance(this, R.style.HeaderText);field14.setGravity(Gravity.CENTER_VERTICAL);field14.setWidth(1000); field14.setTextSize(16); field14.setSingleLine();
	        rows.addView(field14);	        
	        TextView field15 = new TextView(this);
	        field15.setText(jsonObj1.getString("F_ORDER_DTE")); 
            if	(v_f_status1.equals("접수"))		{	field15.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field15.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field15.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field15.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field15.setBackgroundResource(R.drawable.border4);    }
	        field15.setTextAppearance(this, R.style.HeaderText);field15.setWidth(380); field15.setTextSize(16); field15.setSingleLine();field15.setGravity(Gravity.CENTER_VERTICAL);
	        rows.addView(field15);	        
	        TextView field16 = new TextView(this);
	        field16.setText(jsonObj1.getString("F_ORDER_TIME")); 
            if	(v_f_status1.equals("접수"))		{	field16.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field16.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field16.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field16.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field16.setBackgroundResource(R.drawable.border4);    }
	        field16.setTextAppearance(this, R.style.HeaderText);field16.setSingleLine();field16.setWidth(180); field16.setTextSize(16);field16.setGravity(Gravity.CENTER_VERTICAL);
	        rows.addView(field16);	        
	        TextView field17 = new TextView(this);
	        field17.setText(jsonObj1.getString("F_ETC2")); 
            if	(v_f_status1.equals("접수"))		{	field17.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field17.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field17.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field17.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field17.setBackgroundResource(R.drawable.border4);    }
	        field17.setTextAppearance(this, R.style.HeaderText); field17.setWidth(300); field17.setTextSize(16); field17.setGravity(Gravity.CENTER_VERTICAL);field17.setSingleLine();
	        rows.addView(field17);	        
	        TextView field18 = new TextView(this);
	        field18.setText(jsonObj1.getString("F_ETC1")); 
            if	(v_f_status1.equals("접수"))		{	field18.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field18.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field18.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field18.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field18.setBackgroundResource(R.drawable.border4);    }
	        field18.setTextAppearance(this, R.style.HeaderText); field18.setGravity(Gravity.CENTER_VERTICAL); field18.setWidth(300); field18.setTextSize(16); field18.setSingleLine();
	        rows.addView(field18);	        
	        TextView field19 = new TextView(this);
	        field19.setText(jsonObj1.getString("F_CUST_PRS")); 
            if	(v_f_status1.equals("접수"))		{	field19.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field19.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field19.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field19.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field19.setBackgroundResource(R.drawable.border4);    }
	        field19.setTextAppearance(this, R.style.HeaderText); field19.setGravity(Gravity.CENTER_VERTICAL); field19.setWidth(300); field19.setTextSize(16); field19.setSingleLine();
	        rows.addView(field19);	        
	        TextView field20 = new TextView(this);
	        field20.setText(jsonObj1.getString("F_CUST_HPNO")); 
            if	(v_f_status1.equals("접수"))		{	field20.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field20.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field20.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field20.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field20.setBackgroundResource(R.drawable.border4);    }
	        field20.setTextAppearance(this, R.style.HeaderText);field20.setGravity(Gravity.CENTER_VERTICAL);	        field20.setWidth(600);	        field20.setTextSize(16); field20.setSingleLine();
	        rows.addView(field20);	        
	        TextView field21 = new TextView(this);
	        field21.setText(jsonObj1.getString("F_CUST_ADDRDONGNM1"));
            if	(v_f_status1.equals("접수"))		{	field21.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field21.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field21.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field21.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field21.setBackgroundResource(R.drawable.border4);    }
	        field21.setTextAppearance(this, R.style.HeaderText);field21.setGravity(Gravity.CENTER_VERTICAL);	        field21.setWidth(600);	        field21.setTextSize(16); field21.setSingleLine();
	        rows.addView(field21);	        
	        TextView field22 = new TextView(this);
	        // Total fee, right-aligned like the other fee columns (7, 22, 27 and 28), so digits
	        // line up by place.
	        field22.setText(makeStringComma(jsonObj1.getString("F_ORDER_TOTFEE"))); 
            if	(v_f_status1.equals("접수"))		{	field22.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field22.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field22.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field22.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field22.setBackgroundResource(R.drawable.border4);    }
	        field22.setTextAppearance(this, R.style.HeaderText); field22.setGravity(Gravity.RIGHT); field22.setWidth(300); field22.setTextSize(16); field22.setSingleLine();
	        rows.addView(field22);	        
	        TextView field23 = new TextView(this);
	        field23.setText(jsonObj1.getString("F_RECV_SEQNM")); 
            if	(v_f_status1.equals("접수"))		{	field23.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field23.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field23.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field23.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field23.setBackgroundResource(R.drawable.border4);    }
	        field23.setTextAppearance(this, R.style.HeaderText); field23.setGravity(Gravity.CENTER_VERTICAL); field23.setWidth(300); field23.setTextSize(16); field23.setSingleLine();
	        rows.addView(field23);	        

	        TextView field24 = new TextView(this);
	        field24.setText(jsonObj1.getString("F_ORDER_GBN")); 
            if	(v_f_status1.equals("접수"))		{	field24.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field24.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field24.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field24.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field24.setBackgroundResource(R.drawable.border4);    }
	        field24.setTextAppearance(this, R.style.HeaderText); field24.setGravity(Gravity.CENTER_VERTICAL); field24.setWidth(300); field24.setTextSize(16); field24.setSingleLine();
	        rows.addView(field24);	        
	        TextView field25 = new TextView(this);
	        field25.setText(jsonObj1.getString("F_BRAN_CDNM")); 
            if	(v_f_status1.equals("접수"))		{	field25.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field25.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field25.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field25.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field25.setBackgroundResource(R.drawable.border4);    }
	        field25.setTextAppearance(this, R.style.HeaderText); field25.setGravity(Gravity.CENTER_VERTICAL); field25.setWidth(300); field25.setTextSize(16); field25.setSingleLine();
	        rows.addView(field25);	        

	        TextView field26 = new TextView(this);
	        field26.setText(jsonObj1.getString("F_BRAN_KNM")); 
            if	(v_f_status1.equals("접수"))		{	field26.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field26.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field26.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field26.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field26.setBackgroundResource(R.drawable.border4);    }
	        field26.setTextAppearance(this, R.style.HeaderText); field26.setGravity(Gravity.CENTER_VERTICAL); field26.setWidth(300); field26.setTextSize(16); field26.setSingleLine();
	        rows.addView(field26);	        

	        TextView field27 = new TextView(this);
	        field27.setText(makeStringComma(jsonObj1.getString("F_ORDER_ADDFEE"))); 
            if	(v_f_status1.equals("접수"))		{	field27.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field27.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field27.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field27.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field27.setBackgroundResource(R.drawable.border4);    }
	        field27.setTextAppearance(this, R.style.HeaderText); field27.setGravity(Gravity.RIGHT); field27.setWidth(300); field27.setTextSize(16); field27.setSingleLine();
	        rows.addView(field27);
	        TextView field28 = new TextView(this);
	        field28.setText(makeStringComma(jsonObj1.getString("F_ORDER_TFEE"))); 
            if	(v_f_status1.equals("접수"))		{	field28.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field28.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field28.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field28.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field28.setBackgroundResource(R.drawable.border4);    }
	        field28.setTextAppearance(this, R.style.HeaderText); field28.setGravity(Gravity.RIGHT); field28.setWidth(300); field28.setTextSize(16); field28.setSingleLine();
	        rows.addView(field28);

	        TextView field29 = new TextView(this);
	        field29.setText(jsonObj1.getString("F_KISA_SEQ"));
            if	(v_f_status1.equals("접수"))		{	field29.setBackgroundResource(R.drawable.border41);	 } else
            if	(v_f_status1.equals("배차"))		{	field29.setBackgroundResource(R.drawable.border42);	 } else
            if	(v_f_status1.equals("픽업"))		{	field29.setBackgroundResource(R.drawable.border43);	 } else
            if	(v_f_status1.equals("완료"))		{	field29.setBackgroundResource(R.drawable.border44);	 } else
                                                {   field29.setBackgroundResource(R.drawable.border4);    }
	        // Drawn 1 pixel wide, to match the blank header29 at the end of the header row.
	        field29.setTextAppearance(this, R.style.HeaderText);field29.setGravity(Gravity.RIGHT); field29.setWidth(1); field29.setTextSize(16); field29.setSingleLine();
	        rows.addView(field29);	        
            // Both payment words turn only the payment-type cell red; the rest of the row keeps
            // its status colors.
            if	(jsonObj1.getString("F_ETC4").equals("신용")) {	    field6.setTextColor(Color.RED);				}
            if	(jsonObj1.getString("F_ETC4").equals("카드")) {      field6.setTextColor(Color.RED);			    }
	        // The row is attached before its listeners are set. That order does not matter,
	        // because the listeners act only on later taps.
	        tableLayout.addView(rows); 
	        rows.setOnLongClickListener( new View.OnLongClickListener() {
	        	@Override
	        	public boolean onLongClick(View arg0) {
	        		// Returning false leaves long presses unconsumed, so they get no special
	        		// handling here.
	        		return false;
	        	}
	        });

	        rows.setOnClickListener( new View.OnClickListener() {
	        	@Override
	        	public void onClick(View v) {
	    	    	TableRow ll=(TableRow) v;
	    	    	// Child 0 is field1, which holds f_seq as its text. Reordering the cells would
	    	    	// make this read a different column.
	    	    	TextView idx=(TextView)ll.getChildAt(0);
	    	    	String v_f_seq=idx.getText().toString();

	    	    	MyApp globalVariable = (MyApp)getApplicationContext();
	    	    	// Passes the chosen order to the next screen through MyApp rather than through
	    	    	// the Intent.
	    	    	globalVariable.set_v_seq(v_f_seq);

	            	// Unlike the menu buttons, this opens Orddetail without flags and without
	            	// finish(), so back returns to this list.
	            	Intent intent21 = new Intent(MyCard.this, Orddetail.class);
	            	startActivity(intent21);
	        	}
	        });
        }
 	
        // Reached only after every row has parsed. A JSONException above skips the totals refresh.
        ordertotal_search();

 	    } catch (JSONException e) { 
 	    	// The exception text is shown in a short toast; rows added before the failing element
 	    	// stay in the table.
 	    	Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
	    } 

    
    }

    /**
     * Formats a whole-number string with thousands separators: "1234567" gives "1,234,567" and
     * "-3000" gives "-3,000". The input must be empty or parse with Long.parseLong.
     */
    protected	String makeStringComma(String str) {
         // An empty string is returned unchanged, before parsing is attempted.
         if (str.length() == 0)  return "";
         long value = Long.parseLong(str);
         // The pattern "###,###" groups digits in threes and prints no decimals.
         DecimalFormat df = new DecimalFormat("###,###");
         return df.format(value);
     }

    /**
     * Fetches the card count and card total for the same customer and date range, then writes them
     * into two buttons. It is called from order_asyncsearchend, so this request runs on the UI
     * thread.
     */
    private  void  ordertotal_search()
    {
        // network check
        if (!isOnline()) {return; }

        // Reads the same date buttons as the list query, so the totals always match the range
        // shown in the table.
        Button txt1  = (Button)findViewById(R.id.txtdte1);    	String v_dte1=txt1.getText().toString();
        Button txt2  = (Button)findViewById(R.id.txtdte2);    	String v_dte2=txt2.getText().toString();

		MyApp globalVariable = (MyApp)getApplicationContext();
		String cust_seq = globalVariable.get_m_SEQ();

		StringBuilder builder = new StringBuilder();
		HttpURLConnection con = null;
		// Only the customer key and the two dates are sent; the v1 to v9 flags are not part of
		// this request.
		String url ="https://www.delivery-api.example/admin/storen/storeordercardtotal.asp?cust_seq=" + cust_seq + "&s_dte1=" + v_dte1 + "&s_dte2=" + v_dte2;

		try {
			URL u = new URL(url);
			con = (HttpURLConnection) u.openConnection();

			if (con != null) {
				con.setConnectTimeout(10000);
				con.setUseCaches(false);

				// A non-200 status leaves the builder empty. new JSONArray("") then throws, and
				// the empty catch below leaves both total buttons unchanged.
				if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader br = new BufferedReader(new InputStreamReader(
							con.getInputStream()));
					while (true) {
						String line = br.readLine();
						if (line == null)
							break;
						builder.append(line + "\n");
					}
					
					br.close();
				}
				con.disconnect();
			}
		


		}catch (Exception ex) {
			
			// Unlike the list fetch, a connection or read failure here is shown as a toast with
			// the exception text.
			Toast t =Toast.makeText(this, ex.toString() , Toast.LENGTH_SHORT); 
			t.show();
			return;
		}


		String jsonString = builder.toString();
        try
        {
	
        JSONArray jsonArray = new JSONArray(jsonString); 

        // Every element overwrites the same two buttons, so if the server returns several objects,
        // the last one's values are the ones left shown.
        for (int i = 0; i < jsonArray.length(); i++) {
        	JSONObject jsonObj1 = jsonArray.getJSONObject(i);

			// cnt2 fills the txt3 button with the 카드 prefix, and cnt3 fills the txt1 button with
			// the 카드합계 prefix. Both are grouped in thousands.
			Button t3  = (Button)findViewById(R.id.txt3);		t3.setText("카드 "+makeStringComma(jsonObj1.getString("cnt2")));
			Button t2   = (Button)findViewById(R.id.txt1);	t2.setText("카드합계 "+makeStringComma(jsonObj1.getString("cnt3")));

        }

        }catch (JSONException ex)  
        {  
        }

    }
    


    /**
     * Wraps one list load: the progress dialog on the UI thread, then the fetch in the background,
     * then the table build back on the UI thread. Its parameter and progress types go unused, and
     * the result is always null.
     */
    private class CheckTypesTask1 extends AsyncTask<String, Integer, Double> {
          /**
           * Created together with the task, which order_search does on the UI thread, so each load
           * has its own dialog.
           */
          ProgressDialog asyncDialog = new ProgressDialog(MyCard.this);
              @Override
              protected void onPreExecute() {
                  // 프로그래스 다이얼로그 셋팅  
                  asyncDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                  // The dialog window gets no dimming, a transparent background and bottom
                  // gravity, so the table stays visible behind the loading message.
                  asyncDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                  asyncDialog.getWindow().setGravity(Gravity.BOTTOM);
                  asyncDialog.setMessage("조회중입니다...");
                  // 프로그래스 다이얼로그 보여줌  
                  asyncDialog.show();   super.onPreExecute();
                  }

              /**
               * Only the network fetch runs here. All view work stays in onPostExecute, because
               * views may be touched only from the UI thread.
               */
              @Override
              protected Double doInBackground(String... arg0) {
                  // 조회
                  order_asyncsearch();                  return null;
                  }

              @Override
              protected void onPostExecute(Double aDouble) {
                  // 테스크가 끝나면 변경        
                  // A screen closed meanwhile has no window left for the dialog or the table.
                  if (isDestroyed()) return;
                  // Dismissed before the table is built, so the loading message disappears before
                  // the row-building work starts.
                  asyncDialog.dismiss();
                  order_asyncsearchend();                 super.onPostExecute(aDouble);
                  }

              @Override
              protected void onCancelled() {                
                  // When the task is cancelled, onPostExecute does not run, so the dialog is
                  // dismissed here instead and the table is left as it was.
                  asyncDialog.dismiss();                  super.onCancelled();
                  }           
              }
    
    /**
     * Opens DatePickerFragment with the current year, month (zero-based, as Calendar returns it)
     * and day, not the date already on the button. ondate receives the result.
     */
    private void showDatePicker() {
        DatePickerFragment date=new DatePickerFragment();
        Calendar calendar =Calendar.getInstance();
        Bundle args=new Bundle();
        // Argument keys year, month and day are what DatePickerFragment is given to read.
        args.putInt("year",calendar.get(Calendar.YEAR));
        args.putInt("month",calendar.get(Calendar.MONTH));
        args.putInt("day",calendar.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);

        // The callback is passed directly to the fragment before it is shown.
        date.setCallBack(ondate);
        date.show(getSupportFragmentManager(), "Date Picker");
    }
    
    /**
     * This override and every lifecycle override below only call super. The list is therefore not
     * reloaded on return to this screen; it refreshes only through the search button or a new
     * onCreate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();    }
    
    @Override
    protected void onStop() {
        super.onStop();    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);    }

    @Override
    protected void onResume() {
        super.onResume();    }
    
    @Override
    public void onLowMemory() {
        super.onLowMemory();    }
    
    @Override
    public void onPause() {
        super.onPause();    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();    }

}
