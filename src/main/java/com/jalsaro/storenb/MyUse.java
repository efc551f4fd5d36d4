/*
 * Shows a store's delivery orders for a chosen date range as a table that refreshes itself about
 * every ten seconds while the screen is in front. onResume, the search button or a handler tick
 * calls order_search, which checks connectivity and runs CheckTypesTask1. Its background step
 * fills jsonString1 from the order-list request, and its UI step rebuilds the table, plays a sound
 * when a known order moves to 배차 or 완료, refreshes the summary totals and queues the next tick. The
 * tick does nothing while isStop is true, which onPause sets and onResume clears. The two date
 * buttons supply the query range, and taps on rows or driver cells open order details or a call
 * prompt.
 */
package com.jalsaro.storenb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
 * Acts as the click listener for the fixed buttons wired in onCreate and as the scroll listener
 * for the custom scroll view; scroll changes are received but ignored.
 */
public class MyUse extends FragmentActivity implements OnClickListener, ScrollViewListener {

    /**
     * Set to "1" or "2" by the date-button taps just before the shared picker opens. onDateSet
     * reads it to pick the target button, and any value other than "1" sends the date to the
     * end-date button.
     */
    public String s_gbn;
    /**
     * Both keys hold the same string, but onResume reads them from two different preference files,
     * PreSeta and PreSetb, so the font size and volume values do not overwrite each other.
     */
    public static String KEY_fontsize = "my_preference";
    public static String KEY_volsize = "my_preference";
    public String text_KEY_option1 = "";
    public String text_KEY_option2 = "";
    public String add_gbn = "";
    public String e_seq = "";
    /**
     * Response body of the latest order-list request. order_asyncsearch writes it on the
     * background thread and the table builders read it on the UI thread after the task ends. An
     * empty value means the request failed, returned a non-200 status or sent no body.
     */
    public String jsonString1 = "";
    /**
     * One-stream SoundPool, so at most one status sound plays at a time. It is released in
     * onDestroy, after which no play call may reach it.
     */
    SoundPool pool;
    private static Activity currentActivity;
    public static Context mContext;
    EditText edittext;
    ArrayList<String> arraylist;
    /**
     * Sound IDs returned by SoundPool.load: ddok for the sel sound played on a change to 배차, ddok1
     * for the end sound played on a change to 완료.
     */
    int ddok;
    int ddok1;
    /**
     * Holds the tapped driver cell's tag until call() splits it; after that it holds only the
     * phone part, which the call dialog's Yes button reads when it dials.
     */
    private String s_callbun = "";
    /**
     * Created in Init1 on the UI thread. It receives the delayed message with code 'what' that
     * drives the periodic refresh.
     */
    private Handler mHandler;
    /**
     * While true, a refresh tick does not start a search. onCreate and onPause set it; onResume,
     * the offline dialog's OK button and each finished table build clear it.
     */
    private boolean isStop = false;
    /**
     * Message code of the refresh tick. Every send is preceded by removeMessages with the same
     * code, so at most one tick is waiting at any moment.
     */
    private int what = 0;
    /**
     * Number of rows the table had just before the current rebuild; it bounds the loop that
     * compares old and new statuses.
     */
    private int pre_cnt = 0;

    /**
     * Registered in onCreate for the action MyUse and unregistered in onDestroy; any broadcast
     * with that action closes this screen. The register and unregister calls must stay paired,
     * since unregistering a receiver that was never registered throws.
     */
    private BroadcastReceiver finishedReceiver = new BroadcastReceiver() {

        @Override

        public void onReceive(Context context, Intent intent)

        {

            finish();

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API levels above GINGERBREAD_MR1, turns on StrictMode's default thread and VM
        // policies, which detect disk and network use on the main thread and leaked resources and
        // report them to the log.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            StrictMode.enableDefaults();
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.myuse);
        // Keeps the display from sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // These static fields point to this instance. isOnline reads currentActivity, so it must be set
        // before any search.
        currentActivity = this;
        mContext = this;

        // Must run before onDestroy can unregister the receiver.
        registerFinishedReceiver();

        // Builds today's date as yyyy-MM-dd from three separate formatters. onDateSet and the
        // refresh handler produce the same layout, and the button text is sent to the server as
        // is, so all three must agree.
        long now = System.currentTimeMillis();
        final Date date = new Date(now);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
        SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
        String dateText = sdf1.format(date) + "-" + sdf2.format(date) + "-" + sdf3.format(date);

        // Both sounds are loaded once at creation. SoundPool.load works asynchronously, so a play
        // call made before loading ends produces no sound.
        pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        ddok = pool.load(this, R.raw.sel, 1);
        ddok1 = pool.load(this, R.raw.end, 1);

        ((Button) findViewById(R.id.mcmdorder)).setOnClickListener(this);
        // The button for this screen is marked as current with red text and a rounded background
        // and gets no click listener.
        Button button = (Button) findViewById(R.id.mcmduse);
        button.setTextColor(Color.RED);
        button.setBackgroundResource(R.drawable.rounded_corner1);

        ((Button) findViewById(R.id.mcmdmenu)).setOnClickListener(this);

        // Both date buttons start at today, so the first search covers only today; tapping either
        // one opens the date picker.
        Button totalorder1 = (Button) findViewById(R.id.txtdte1);
        totalorder1.setOnClickListener(this);
        totalorder1.setText(dateText);

        Button totalorder2 = (Button) findViewById(R.id.txtdte2);
        totalorder2.setOnClickListener(this);
        totalorder2.setText(dateText);

        ((Button) findViewById(R.id.mcdmsearch)).setOnClickListener(this);
        ((Button) findViewById(R.id.cmdcompk)).setOnClickListener(this);

        ((Button) findViewById(R.id.mcarduse)).setOnClickListener(this);

        // Fills the first search field with a fixed virtual-account label around the customer
        // deposit number held by MyApp.
        MyApp app = (MyApp) getApplicationContext();
        EditText txtsearch1 = (EditText) findViewById(R.id.txtsearch1);
        txtsearch1.setText("가상계좌:중소기업은행" + app.get_m_CUST_DEPNO() + " 예금주:(주)예시상사");

        // Starts ServiceClass, which onDestroy stops again. A failure to start is shown as a short
        // toast and setup goes on.
        try {
            Intent intentser = new Intent(this, ServiceClass.class);
            startService(intentser);
        } catch (Exception err) {
            Toast.makeText(this, err.toString(), Toast.LENGTH_SHORT).show();
        }

        // The listener receives scroll callbacks, but onScrollChanged has an empty body.
        ScrollViewExt svE = (ScrollViewExt) findViewById(R.id.scrollView1);
        svE.setScrollViewListener(this);

        // Keeps the refresh tick idle until onResume clears the flag and starts the first search.
        isStop = true;

        // The handler must exist before any search finishes, because both table builders post the
        // next tick to mHandler.
        Init1();
    }

    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks before quitting. Yes kills this app's process at once, so onPause and
        // onDestroy do not run and ServiceClass is not stopped through them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(MyUse.this).setTitle("프로그램 종료").setMessage("프로그램을 종료 하시겠습니까?").setPositiveButton("예", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }).setNegativeButton("아니오", null).show();
            // Consumed here, so back does not also close the screen behind the dialog.
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy) {
    }

    /* 백그라운드 실행 */
    private void Init1() {
        // Each tick keeps the end-date button on today's date and then, unless the screen is
        // paused, starts a new search. Ticks are posted only by the table builders ten seconds
        // after a build, so during normal refreshing each search starts after the previous one has
        // finished.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Rebuilds today's date in the same yyyy-MM-dd layout as onCreate so it can be
                // compared with the button text.
                long now = System.currentTimeMillis();
                final Date date = new Date(now);
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
                SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
                SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
                String dateText = sdf1.format(date) + "-" + sdf2.format(date) + "-" + sdf3.format(date);

                SimpleDateFormat sdf4 = new SimpleDateFormat("HH");
                SimpleDateFormat sdf5 = new SimpleDateFormat("mm");
                String shh = sdf4.format(date);
                String smm = sdf5.format(date);

                Button totalorder2 = (Button) findViewById(R.id.txtdte2);

                // During the midnight minute, moves the end date to the new day if it still shows
                // the old one. Example: at 00:00 with the end button on the previous day, it
                // becomes today while the start date stays, so the range now reaches today.
                if ((shh.equals("00") && smm.equals("00")) && !totalorder2.getText().equals(dateText)) {
                    totalorder2.setText(dateText);
                }

                MyApp app = (MyApp) getApplicationContext();
                // MyApp keeps the last day this screen recorded. When that day differs from today,
                // the end date is reset to today and the day is stored, which covers a midnight no
                // tick landed on; on the first such tick a user-picked end date is replaced as
                // well.
                if (!app.get_m_log_dd().equals(dateText)) {
                    totalorder2.setText(dateText);
                    app.set_m_log_dd(dateText);
                }

                // Skipped while paused, and in that case no further tick is queued, so refreshing
                // stays stopped until onResume starts a search again.
                if (isStop == false) {
                    CheckTypesTask1 task = new CheckTypesTask1();
                    AsyncTask.Status aStatus1 = task.getStatus();

                    if (aStatus1 != AsyncTask.Status.RUNNING) {
                        order_search();
                    }
                }

            }
        };
    }

    /**
     * Shown when a search finds no network. This path queues no refresh tick, so automatic
     * refreshing halts; OK only clears isStop, and the next search comes from the search button or
     * the next onResume.
     */
    private void Net_Fail() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(MyUse.this);
        builder1.setMessage("네트워크 미접속 상태입니다").setCancelable(false).setPositiveButton("확인", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                isStop = false;

            }
        });

        AlertDialog alert11 = builder1.create();
        alert11.setTitle("네트워크 접속상태");
        alert11.show();
    }

    /**
     * Reports online when Wi-Fi, or failing that mobile data, is CONNECTED or CONNECTING; all
     * other states give false. A null NetworkInfo for a type, or currentActivity not yet set, ends
     * in the NullPointerException handler with false. Wi-Fi is read first, so a null Wi-Fi entry
     * returns false even when mobile data is connected.
     */
    private static boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED ||

                    cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING) {

                return true;
            } else if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||

                    cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTING) {

                return true;
            }
        } catch (NullPointerException connectEX) {
            return false;
        }

        return false;
    }

    /**
     * Handles the fixed buttons wired in onCreate. Order, menu and card buttons first clear the
     * selected order sequence in MyApp, so the opened screen starts with no order chosen; the
     * cmdcompk button leaves it as it is.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.mcmdorder:
                ((MyApp) getApplicationContext()).set_v_seq("");
                intent = new Intent(this, Orddetail.class);
                // CLEAR_TOP with SINGLE_TOP brings an instance of the target already in the task
                // to the front instead of stacking a new one on top of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case R.id.mcmdmenu:
                ((MyApp) getApplicationContext()).set_v_seq("");
                intent = new Intent(this, Popup4.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                startActivity(intent);
                break;
            case R.id.cmdcompk:
                intent = new Intent(this, Compsend.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case R.id.mcarduse:
                ((MyApp) getApplicationContext()).set_v_seq("");
                intent = new Intent(this, MyCard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            // Each date button records which one was tapped in s_gbn before opening the picker,
            // because the picker's single callback has no other way to know the target.
            case R.id.txtdte1:
                s_gbn = "1";
                showDatePicker();
                break;
            case R.id.txtdte2:
                s_gbn = "2";
                showDatePicker();
                break;
            // Manual search with the current date range. It can start while a tick is pending;
            // when it finishes, the pending tick is replaced by a fresh one.
            case R.id.mcdmsearch:
                add_gbn = "";
                order_search();

                break;
            default:
                break;
        }

    }

    /**
     * Entry point for every search. Offline leads to Net_Fail and no task; online creates a new
     * CheckTypesTask1 each time, because an AsyncTask instance can be executed only once.
     */
    private void order_search() {
        if (!isOnline()) {
            Net_Fail();
            return;
        }

        CheckTypesTask1 task = new CheckTypesTask1();
        task.execute();
    }


    /**
     * Runs on the task's background thread. It clears jsonString1 first so that any failure below
     * leaves it empty, then reads both date buttons and requests the order list for the customer
     * sequence held by MyApp.
     */
    private void order_asyncsearch() {
        jsonString1 = "";

        Button totalorder1 = (Button) findViewById(R.id.txtdte1);
        String dte1 = totalorder1.getText().toString();
        Button totalorder2 = (Button) findViewById(R.id.txtdte2);
        String dte2 = totalorder2.getText().toString();

        MyApp app = (MyApp) getApplicationContext();
        StringBuilder jsonHtml = new StringBuilder();

        try {
            // The dates go into the query unencoded, in the yyyy-MM-dd layout the buttons hold;
            // s1, s2 and s3 are sent empty.
            URL url = new URL("https://www.delivery.example/admin/storen/storeorderlist.asp?cust_seq=" + app.get_m_SEQ() + "&s_dte1=" + dte1 + "&s_dte2=" + dte2 + "&s1=&s2=&s3=");

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            if (conn != null) {
                // Only connecting has a ten-second limit. No read timeout is set, and
                // HttpURLConnection's default of zero means waiting without limit, so a stalled
                // response keeps the progress dialog up until data or an error arrives.
                conn.setConnectTimeout(10000);
                conn.setUseCaches(false);
                // Any status other than 200 leaves the body empty, which ends this round with only
                // the next tick queued.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    for (; ; ) {
                        String line = br.readLine();
                        if (line == null) break;
                        // Lines are rejoined with newlines; the JSON parser treats them as
                        // whitespace.
                        jsonHtml.append(line + "\n");
                    }
                    br.close();
                }
                conn.disconnect();
            }
        } catch (Exception ex) {
            // Any exception, such as a failed connection or an unreachable host, returns with
            // jsonString1 still empty.
            return;
        }

        // Published only after the whole body has been read, so the table builder never sees a
        // partial response from this call.
        jsonString1 = jsonHtml.toString();
    }

    /**
     * Runs on the UI thread after each search. It snapshots the current rows, clears the table,
     * builds one six-column row per order, compares statuses to play sounds, refreshes the totals
     * and queues the next tick ten seconds later.
     */
    private void order_asyncsearchend1() {
        // An empty response (request exception, non-200 status or blank body) leaves the table as
        // it is and only queues the next tick, so refreshing goes on.
        if (jsonString1.equals("")) {
            mHandler.removeMessages(what);
            mHandler.sendEmptyMessageDelayed(what, 10000);
            return;
        }

        MyApp app = (MyApp) getApplicationContext();

        // The old table is the only record of previous statuses, so its sequences and statuses are
        // captured before it is cleared.
        pre_cnt = 0;

        TableLayout tl1 = (TableLayout) findViewById(R.id.TableLayout1);

        int pre_row1 = tl1.getChildCount();

        pre_cnt = pre_row1;

        String[] pre_seq1;
        pre_seq1 = new String[pre_row1];

        String[] pre_status1;
        pre_status1 = new String[pre_row1];

        // This builder adds no header, so every child is a data row. Column 0 holds the order
        // sequence and column 1 the status cell, whose first two characters are the status because
        // the cell reads like 배차, a newline and the payment label in brackets; a 직권 cell is stored
        // as 직권.
        for (int i = 0; i < tl1.getChildCount(); i++) {
            TableRow row1 = (TableRow) tl1.getChildAt(i);
            TextView textView1 = (TextView) row1.getChildAt(0);
            TextView textView2 = (TextView) row1.getChildAt(1);
            pre_seq1[i] = textView1.getText().toString();
            pre_status1[i] = textView2.getText().toString().substring(0,2);
        }
        // Clearing before parsing means a body that is not a JSON array leaves an empty table
        // until the next good response.
        tl1.removeViews(0, tl1.getChildCount());

        TableRow rowh1 = new TableRow(this);
        rowh1.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 2.0f));

        JSONArray ar = null;
        try {
            // The body must be a JSON array of order objects. Any other shape, or a key missing
            // from an object, raises JSONException, which stops building the remaining rows but
            // keeps the rows already added.
            ar = new JSONArray(jsonString1);
            int size = ar.length();

            for (int i = 0; i < size; i++) {
                JSONObject sContact = ar.getJSONObject(i);

                TableRow row = new TableRow(this);
                row.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 2.0f));
                row.setClickable(true);

                // Status is F_STATUS with 오더 and 배송 removed, cut to its first two characters.
                // Example: 배송완료 becomes 완료 and 오더접수 becomes 접수. A remainder shorter than two
                // characters throws StringIndexOutOfBoundsException, which the JSONException
                // handler below does not catch.
                String tmpst = sContact.getString("F_STATUS").replace("오더", "").replace("배송", "");
                String status = tmpst.substring(0, 2);

                // 상태가 바뀐 주문이면 효과음 재생
                for (int j = 0; j < pre_cnt; j++) {
                    // A sound needs an old row with the same f_seq and a different status, so new
                    // orders and unchanged orders stay silent. Example: order 57 shown as 접수 and
                    // now 배차 plays ddok; shown as 픽업 and now 완료 plays ddok1; a change to any other
                    // status plays nothing.
                    if (pre_seq1[j].equals(sContact.getString("f_seq")) == true &&
                            pre_status1[j].equals(status) == false) {
                        // Old rows whose stored status is 일자 never trigger a sound.
                        if (!pre_status1[j].equals("일자")){

                            if(status.equals("배차")) {
                                pool.play(ddok, 1.0f, 1.0f, 0, 0, 1.0f);
                            }
                            if(status.equals("완료")) {
                                pool.play(ddok1, 1.0f, 1.0f, 0, 0, 1.0f);
                            }
                        }
                    }
                }

                //seq
                TextView fseq1 = new TextView(this);
                // Column 0 carries the order sequence with zero weight and tiny text. Row clicks
                // read it back from child 0 and the next rebuild reads it for the status
                // comparison, so it must remain the first cell.
                fseq1.setText(sContact.getString("f_seq"));
                fseq1.setBackgroundResource(R.drawable.border);
                fseq1.setTextAppearance(this, R.style.HeaderText);
                TableRow.LayoutParams trParams1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
                trParams1.weight = 0;
                fseq1.setLayoutParams(trParams1);
                fseq1.setTextSize(5);
                row.addView(fseq1);

                //업소상태
                TextView FSTATUS = new TextView(this);
                // An order at 접수 that already has a driver name shows 직권; any other order shows
                // its status and, on a second line, the F_ETC4 payment label in brackets.
                if (status.equals("접수") && !sContact.getString("F_KISA_NM").equals("")) {
                    FSTATUS.setText("직권");
                } else {
                    FSTATUS.setText(status + "\n[" + sContact.getString("F_ETC4") + "]");
                }

                FSTATUS.setTextAppearance(this, R.style.HeaderText);
                // Font size comes from the preference onResume copied into MyApp. Integer.parseInt
                // needs a whole number such as the default 18; any other text throws
                // NumberFormatException here.
                FSTATUS.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));

                // The background follows the two-character status: 접수, 배차, 픽업 and 완료 each get
                // their own drawable and anything else gets border4. Every cell of the row repeats
                // the same choice.
                if (status.equals("접수")) {
                    FSTATUS.setBackgroundResource(R.drawable.border41c);
                } else if (status.equals("배차")) {
                    FSTATUS.setBackgroundResource(R.drawable.border42c);
                } else if (status.equals("픽업")) {
                    FSTATUS.setBackgroundResource(R.drawable.border43c);
                } else if (status.equals("완료")) {
                    FSTATUS.setBackgroundResource(R.drawable.border44c);
                } else {
                    FSTATUS.setBackgroundResource(R.drawable.border4);
                }

                // Cells use a zero base width with weights, so they split the row's width in
                // proportion: 0.1 for status, 0.08 for request time, 0.25 for address and 0.12
                // each for driver and fee.
                TableRow.LayoutParams trParams2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
                trParams2.weight = 0.1f;
                FSTATUS.setLayoutParams(trParams2);
                FSTATUS.setGravity(Gravity.CENTER_HORIZONTAL);
                row.addView(FSTATUS);

                //요청시간
                TextView Freq_time = new TextView(this);
                // Request time, with the F_MIN value in brackets on the line below.
                Freq_time.setText(sContact.getString("F_REQ_TIME") + "\n[" + sContact.getString("f_min") + "]");
                if (status.equals("접수")) {
                    Freq_time.setBackgroundResource(R.drawable.border41c);
                } else if (status.equals("배차")) {
                    Freq_time.setBackgroundResource(R.drawable.border42c);
                } else if (status.equals("픽업")) {
                    Freq_time.setBackgroundResource(R.drawable.border43c);
                } else if (status.equals("완료")) {
                    Freq_time.setBackgroundResource(R.drawable.border44c);
                } else {
                    Freq_time.setBackgroundResource(R.drawable.border4);
                }
                Freq_time.setTextAppearance(this, R.style.HeaderText);
                Freq_time.setGravity(Gravity.CENTER_HORIZONTAL);
                TableRow.LayoutParams trParams3 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
                trParams3.weight = 0.08f;
                Freq_time.setLayoutParams(trParams3);
                Freq_time.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                row.addView(Freq_time);


                //도착지
                TextView fplace = new TextView(this);
                fplace.setText(sContact.getString("F_CUST_ADDR2"));

                fplace.setTag(sContact.getString("f_seq"));
                if (status.equals("접수")) {
                    fplace.setBackgroundResource(R.drawable.border41c);
                } else if (status.equals("배차")) {
                    fplace.setBackgroundResource(R.drawable.border42c);
                } else if (status.equals("픽업")) {
                    fplace.setBackgroundResource(R.drawable.border43c);
                } else if (status.equals("완료")) {
                    fplace.setBackgroundResource(R.drawable.border44c);
                } else {
                    fplace.setBackgroundResource(R.drawable.border4);
                }
                fplace.setTextAppearance(this, R.style.HeaderText);
                fplace.setGravity(Gravity.CENTER_VERTICAL);
                TableRow.LayoutParams trParams5 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
                trParams5.weight = 0.25f;
                fplace.setLayoutParams(trParams5);
                fplace.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                fplace.setTextColor(Color.BLUE);
                row.addView(fplace);


                //배송기사
                TextView Fkisahpno = new TextView(this);
                // The tag packs phone, driver number and second name as phone^number-name, which
                // call() splits at the caret. The cell has its own click listener, so a tap on it
                // opens the call prompt rather than the order detail.
                Fkisahpno.setTag(sContact.getString("f_kisa_hpno") + "^" + sContact.getString("F_KISA_BUN") + "-" + sContact.getString("F_KISA_NM1"));
                Fkisahpno.setText(sContact.getString("F_KISA_NM"));
                if (status.equals("접수")) {
                    Fkisahpno.setBackgroundResource(R.drawable.border41c);
                } else if (status.equals("배차")) {
                    Fkisahpno.setBackgroundResource(R.drawable.border42c);
                } else if (status.equals("픽업")) {
                    Fkisahpno.setBackgroundResource(R.drawable.border43c);
                } else if (status.equals("완료")) {
                    Fkisahpno.setBackgroundResource(R.drawable.border44c);
                } else {
                    Fkisahpno.setBackgroundResource(R.drawable.border4);
                }
                Fkisahpno.setTextAppearance(this, R.style.HeaderText);
                Fkisahpno.setGravity(Gravity.CENTER_VERTICAL);

                TableRow.LayoutParams trParams6 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
                trParams6.weight = 0.12f;
                Fkisahpno.setLayoutParams(trParams6);
                Fkisahpno.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Fkisahpno.setTextColor(Color.BLUE);
                row.addView(Fkisahpno);

                //요금
                TextView Froadfee = new TextView(this);
                // Driver fee with the food amount in brackets below, both passed through
                // makeStringComma for thousands separators.
                Froadfee.setText(makeStringComma(sContact.getString("F_KISA_FEE")) + "\n[" + makeStringComma(sContact.getString("F_FOOD_AMT")) + "]");
                if (status.equals("접수")) {
                    Froadfee.setBackgroundResource(R.drawable.border41c);
                } else if (status.equals("배차")) {
                    Froadfee.setBackgroundResource(R.drawable.border42c);
                } else if (status.equals("픽업")) {
                    Froadfee.setBackgroundResource(R.drawable.border43c);
                } else if (status.equals("완료")) {
                    Froadfee.setBackgroundResource(R.drawable.border44c);
                } else {
                    Froadfee.setBackgroundResource(R.drawable.border4);
                }
                Froadfee.setTextAppearance(this, R.style.HeaderText);
                Froadfee.setGravity(Gravity.CENTER_VERTICAL);

                // Reuses the driver cell's LayoutParams object, so this cell also gets weight
                // 0.12.
                Froadfee.setLayoutParams(trParams6);
                Froadfee.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Froadfee.setTextColor(Color.RED);
                row.addView(Froadfee);

                tl1.addView(row);

                // Card and credit payments, F_ETC4 equal to 신용 or 카드, turn the status text red;
                // the color is set after the row is already in the table.
                if (sContact.getString("F_ETC4").equals("신용") || sContact.getString("F_ETC4").equals("카드")) {
                    FSTATUS.setTextColor(Color.RED);
                }

                // Created per row, so each listener reads the tag of the cell it is attached to.
                Fkisahpno.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        s_callbun = v.getTag().toString();
                        call();
                    }
                });

                // Stores the sequence from column 0 as the selected order in MyApp and opens
                // Orddetail, without the clear-top flags the fixed buttons use.
                row.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TableRow tablerow = (TableRow) v;

                        ((MyApp) getApplicationContext()).set_v_seq(((TextView) tablerow.getChildAt(0)).getText().toString());

                        Intent intent = new Intent(MyUse.this, Orddetail.class);
                        startActivity(intent);
                    }
                });

            }

            // Runs inside the try after every row is built, so a JSON failure skips the totals
            // refresh. It makes its own blocking network request on the UI thread.
            ordertotal_search();

        } catch (JSONException e) {
        }
        // Reached after success or a JSONException. Clears isStop and replaces any queued tick
        // with one due in ten seconds, so refreshing continues.
        isStop = false;
        mHandler.removeMessages(what);

        mHandler.sendEmptyMessageDelayed(what, 10000);
    }


    /**
     * Builds a wide table: a header row, then one single-line row per order, with fixed pixel
     * widths so the table grows sideways instead of sharing the screen width. It snapshots and
     * compares statuses like the compact builder, and then ends the same way with the totals
     * refresh and the next tick.
     */
    private void order_asyncsearchend() {

        MyApp app = (MyApp) getApplicationContext();

        pre_cnt = 0;
        TableLayout tl1 = (TableLayout) findViewById(R.id.TableLayout1);
        int pre_row1 = tl1.getChildCount();
        pre_cnt = pre_row1;
        String[] pre_seq1;
        pre_seq1 = new String[pre_row1];

        String[] pre_status1;
        pre_status1 = new String[pre_row1];

        // Starts at 1 to skip the header row, so index 0 of both arrays stays null. The comparison
        // loop below also starts at 1 and never reads it. The stored status is the whole cell
        // text, not just its first two characters.
        for (int i = 1; i < pre_row1; i++) {
            TableRow row1 = (TableRow) tl1.getChildAt(i);
            TextView textView1 = (TextView) row1.getChildAt(0);
            TextView textView2 = (TextView) row1.getChildAt(1);
            pre_seq1[i] = textView1.getText().toString();
            pre_status1[i] = textView2.getText().toString();
        }

        tl1.removeViews(0, tl1.getChildCount());

        TableRow rowh1 = new TableRow(this);
        rowh1.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 2.0f));

        // Header labels are added in the same order as each row's data cells, so a column added,
        // removed or moved must change in both places.
        TextView labelh1 = new TextView(this);
        labelh1.setText("seq");
        labelh1.setBackgroundResource(R.drawable.rounded_corner6);
        labelh1.setTextAppearance(this, R.style.HeaderText);
        labelh1.setTextSize(5);
        rowh1.addView(labelh1);

        TextView labelh2 = new TextView(this);
        labelh2.setText("상태");
        labelh2.setBackgroundResource(R.drawable.rounded_corner6);
        labelh2.setTextAppearance(this, R.style.HeaderText);

        // setWidth takes pixels, so these widths do not scale with screen density.
        labelh2.setWidth(150);
        labelh2.setTextSize(16);
        labelh2.setSingleLine();
        labelh2.setGravity(Gravity.CENTER_VERTICAL);
        rowh1.addView(labelh2);


        TextView labelh5 = new TextView(this);
        labelh5.setText("도착지주소");
        labelh5.setBackgroundResource(R.drawable.rounded_corner6);
        labelh5.setTextAppearance(this, R.style.HeaderText);
        labelh5.setWidth(900);
        labelh5.setTextSize(16);
        rowh1.addView(labelh5);

        TextView labelh9 = new TextView(this);
        labelh9.setText("결제");
        labelh9.setBackgroundResource(R.drawable.rounded_corner6);
        labelh9.setTextAppearance(this, R.style.HeaderText);
        labelh9.setWidth(250);
        labelh9.setTextSize(16);
        rowh1.addView(labelh9);

        TextView labelh7 = new TextView(this);
        labelh7.setText("배달비");
        labelh7.setBackgroundResource(R.drawable.rounded_corner6);
        labelh7.setTextAppearance(this, R.style.HeaderText);
        labelh7.setWidth(300);
        labelh7.setTextSize(16);
        rowh1.addView(labelh7);

        TextView labelh8 = new TextView(this);
        labelh8.setText("배송기사");
        labelh8.setBackgroundResource(R.drawable.rounded_corner6);
        labelh8.setTextAppearance(this, R.style.HeaderText);
        labelh8.setWidth(350);
        labelh8.setTextSize(16);
        rowh1.addView(labelh8);

        TextView labelh9x = new TextView(this);
        labelh9x.setText("요청");
        labelh9x.setBackgroundResource(R.drawable.rounded_corner6);
        labelh9x.setTextAppearance(this, R.style.HeaderText);
        labelh9x.setWidth(200);
        labelh9x.setTextSize(16);
        rowh1.addView(labelh9x);

        TextView labelh10x = new TextView(this);
        labelh10x.setText("경과");
        labelh10x.setBackgroundResource(R.drawable.rounded_corner6);
        labelh10x.setTextAppearance(this, R.style.HeaderText);
        labelh10x.setWidth(200);
        labelh10x.setTextSize(16);
        rowh1.addView(labelh10x);

        TextView labelh11x = new TextView(this);
        labelh11x.setText("카드승인정보");
        labelh11x.setBackgroundResource(R.drawable.rounded_corner6);
        labelh11x.setTextAppearance(this, R.style.HeaderText);
        labelh11x.setWidth(700);
        labelh11x.setTextSize(16);
        rowh1.addView(labelh11x);

        TextView labelh12x = new TextView(this);
        labelh12x.setText("카드결제금액");
        labelh12x.setBackgroundResource(R.drawable.rounded_corner6);
        labelh12x.setTextAppearance(this, R.style.HeaderText);
        labelh12x.setWidth(380);
        labelh12x.setTextSize(16);
        rowh1.addView(labelh12x);

        TextView labelh13x = new TextView(this);
        labelh13x.setText("음식금액");
        labelh13x.setBackgroundResource(R.drawable.rounded_corner6);
        labelh13x.setTextAppearance(this, R.style.HeaderText);
        labelh13x.setSingleLine();
        labelh13x.setWidth(300);
        labelh13x.setTextSize(16);
        labelh13x.setGravity(Gravity.CENTER_VERTICAL);
        rowh1.addView(labelh13x);


        TextView labelh13y = new TextView(this);
        labelh13y.setText("기사휴대폰");
        labelh13y.setBackgroundResource(R.drawable.rounded_corner6);
        labelh13y.setTextAppearance(this, R.style.HeaderText);
        labelh13y.setSingleLine();
        labelh13y.setWidth(500);
        labelh13y.setTextSize(16);
        labelh13y.setGravity(Gravity.CENTER_VERTICAL);
        rowh1.addView(labelh13y);

        TextView labelh14x = new TextView(this);
        labelh14x.setText("적요");
        labelh14x.setBackgroundResource(R.drawable.rounded_corner6);
        labelh14x.setTextAppearance(this, R.style.HeaderText);
        labelh14x.setWidth(1000);
        labelh14x.setTextSize(16);
        rowh1.addView(labelh14x);

        TextView labelh15x = new TextView(this);
        labelh15x.setText("일자");
        labelh15x.setBackgroundResource(R.drawable.rounded_corner6);
        labelh15x.setTextAppearance(this, R.style.HeaderText);
        labelh15x.setWidth(380);
        labelh15x.setTextSize(16);
        labelh15x.setSingleLine();
        labelh15x.setGravity(Gravity.CENTER_VERTICAL);
        rowh1.addView(labelh15x);

        TextView labelh16x = new TextView(this);
        labelh16x.setText("시간");
        labelh16x.setBackgroundResource(R.drawable.rounded_corner6);
        labelh16x.setTextAppearance(this, R.style.HeaderText);
        labelh16x.setSingleLine();
        labelh16x.setWidth(220);
        labelh16x.setTextSize(16);
        labelh16x.setGravity(Gravity.CENTER_VERTICAL);
        rowh1.addView(labelh16x);

        TextView labelh17x = new TextView(this);
        labelh17x.setText("운행");
        labelh17x.setBackgroundResource(R.drawable.rounded_corner6);
        labelh17x.setTextAppearance(this, R.style.HeaderText);
        labelh17x.setWidth(300);
        labelh17x.setTextSize(16);
        labelh17x.setGravity(Gravity.CENTER_VERTICAL);
        labelh17x.setSingleLine();
        rowh1.addView(labelh17x);

        TextView labelh18x = new TextView(this);
        labelh18x.setText("구분");
        labelh18x.setBackgroundResource(R.drawable.rounded_corner6);
        labelh18x.setTextAppearance(this, R.style.HeaderText);
        labelh18x.setWidth(300);
        labelh18x.setTextSize(16);
        rowh1.addView(labelh18x);

        TextView labelh19x = new TextView(this);
        labelh19x.setText("담당자");
        labelh19x.setBackgroundResource(R.drawable.rounded_corner6);
        labelh19x.setTextAppearance(this, R.style.HeaderText);
        labelh19x.setWidth(300);
        labelh19x.setTextSize(16);
        rowh1.addView(labelh19x);

        TextView labelh20x = new TextView(this);
        labelh20x.setText("핸드폰");
        labelh20x.setBackgroundResource(R.drawable.rounded_corner6);
        labelh20x.setTextAppearance(this, R.style.HeaderText);
        labelh20x.setWidth(600);
        labelh20x.setTextSize(16);
        rowh1.addView(labelh20x);

        TextView labelh21x = new TextView(this);
        labelh21x.setText("출발지");
        labelh21x.setBackgroundResource(R.drawable.rounded_corner6);
        labelh21x.setTextAppearance(this, R.style.HeaderText);
        labelh21x.setWidth(600);
        labelh21x.setTextSize(16);
        rowh1.addView(labelh21x);

        TextView labelh16 = new TextView(this);
        labelh16.setText("합계요금");
        labelh16.setBackgroundResource(R.drawable.rounded_corner6);
        labelh16.setTextAppearance(this, R.style.HeaderText);
        labelh16.setWidth(300);
        labelh16.setTextSize(16);
        rowh1.addView(labelh16);

        TextView labelh17 = new TextView(this);
        labelh17.setText("접수자");
        labelh17.setBackgroundResource(R.drawable.rounded_corner6);
        labelh17.setTextAppearance(this, R.style.HeaderText);
        labelh17.setWidth(300);
        labelh17.setTextSize(16);
        rowh1.addView(labelh17);

        TextView labelhy17 = new TextView(this);
        labelhy17.setText("주문");
        labelhy17.setBackgroundResource(R.drawable.rounded_corner6);
        labelhy17.setTextAppearance(this, R.style.HeaderText);
        labelhy17.setWidth(300);
        labelhy17.setTextSize(16);
        rowh1.addView(labelhy17);

        TextView labelh18 = new TextView(this);
        labelh18.setText("접수점");
        labelh18.setBackgroundResource(R.drawable.rounded_corner6);
        labelh18.setTextAppearance(this, R.style.HeaderText);
        labelh18.setWidth(300);
        labelh18.setTextSize(16);
        rowh1.addView(labelh18);


        TextView labelh18x2 = new TextView(this);
        labelh18x2.setText("운행점");
        labelh18x2.setBackgroundResource(R.drawable.rounded_corner6);
        labelh18x2.setTextAppearance(this, R.style.HeaderText);
        labelh18x2.setWidth(300);
        labelh18x2.setTextSize(16);
        rowh1.addView(labelh18x2);

        TextView labelh19x2 = new TextView(this);
        labelh19x2.setText("조정요금");
        labelh19x2.setBackgroundResource(R.drawable.rounded_corner6);
        labelh19x2.setTextAppearance(this, R.style.HeaderText);
        labelh19x2.setWidth(300);
        labelh19x2.setTextSize(16);
        rowh1.addView(labelh19x2);

        TextView labelh20x2 = new TextView(this);
        labelh20x2.setText("탁송료");
        labelh20x2.setBackgroundResource(R.drawable.rounded_corner6);
        labelh20x2.setTextAppearance(this, R.style.HeaderText);
        labelh20x2.setWidth(300);
        labelh20x2.setTextSize(16);
        rowh1.addView(labelh20x2);

        // The blank last header sits over the F_KISA_SEQ cell, which is one pixel wide.
        TextView labelhx1 = new TextView(this);
        labelhx1.setText("");
        labelhx1.setBackgroundResource(R.drawable.rounded_corner6);
        labelhx1.setTextAppearance(this, R.style.HeaderText);
        labelhx1.setTextSize(5);
        rowh1.addView(labelhx1);

        tl1.addView(rowh1);


        // With no response only the header remains, and this early return queues no refresh tick.
        if (jsonString1.equals("")) return;


        JSONArray ar = null;
        try {
            ar = new JSONArray(jsonString1);
            int size = ar.length();

            for (int i = 0; i < size; i++) {
                JSONObject sContact = ar.getJSONObject(i);

                TableRow row = new TableRow(this);
                row.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 2.0f));
                row.setClickable(true);

                // status keeps the full text after 오더 and 배송 are removed, and status2 its first
                // two characters for colors and sounds. The 직권 test uses the full text, so it
                // matches only when nothing follows 접수.
                String tmpst = sContact.getString("F_STATUS").replace("오더", "").replace("배송", "");
                String status = tmpst;
                String status2 = tmpst.substring(0, 2);


                //seq
                TextView fseq1 = new TextView(this);
                fseq1.setText(sContact.getString("f_seq"));
                fseq1.setBackgroundResource(R.drawable.border);
                fseq1.setTextAppearance(this, R.style.HeaderText);
                fseq1.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));

                fseq1.setSingleLine();
                row.addView(fseq1);

                //업소상태
                TextView FSTATUS = new TextView(this);
                // The status cell shows 직권 for an order at 접수 that already has a driver name, and
                // otherwise the trimmed status text.
                if (status.equals("접수") && !sContact.getString("F_KISA_NM").equals("")) {
                    FSTATUS.setText("직권");
                } else {
                    FSTATUS.setText(status.trim());
                }
                FSTATUS.setTextAppearance(this, R.style.HeaderText);
                FSTATUS.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                if (status2.equals("접수")) {
                    FSTATUS.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    FSTATUS.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    FSTATUS.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    FSTATUS.setBackgroundResource(R.drawable.border44);
                } else {
                    FSTATUS.setBackgroundResource(R.drawable.border4);
                }

                FSTATUS.setSingleLine();
                FSTATUS.setWidth(150);
                FSTATUS.setGravity(Gravity.CENTER_VERTICAL);
                row.addView(FSTATUS);

                // 상태가 바뀐 주문이면 효과음 재생
                for (int j = 1; j < pre_cnt; j++) {
                    // Same rule as the compact builder, without the 일자 exception; the old status
                    // compared here is the full text that was shown in the status cell.
                    if (pre_seq1[j].equals(sContact.getString("f_seq")) == true &&
                            pre_status1[j].equals(status2) == false) {
                        if (status2.equals("배차")) {
                            pool.play(ddok, 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                        if (status2.equals("완료")) {
                            pool.play(ddok1, 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                    }
                }


                //도착지주소
                TextView fplace = new TextView(this);
                fplace.setText(sContact.getString("F_CUST_ADDR2").trim());
                fplace.setTextAppearance(this, R.style.HeaderText);
                if (status2.equals("접수")) {
                    fplace.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    fplace.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    fplace.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    fplace.setBackgroundResource(R.drawable.border44);
                } else {
                    fplace.setBackgroundResource(R.drawable.border4);
                }
                fplace.setGravity(Gravity.CENTER_VERTICAL);
                fplace.setWidth(900);
                fplace.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                fplace.setSingleLine();
                row.addView(fplace);

                //결제
                TextView Fkisabun = new TextView(this);
                // The payment column shows the F_ETC4 label; it turns red further down for 신용 or
                // 카드.
                Fkisabun.setText(sContact.getString("F_ETC4"));
                if (status2.equals("접수")) {
                    Fkisabun.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Fkisabun.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Fkisabun.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Fkisabun.setBackgroundResource(R.drawable.border44);
                } else {
                    Fkisabun.setBackgroundResource(R.drawable.border4);
                }
                Fkisabun.setTextAppearance(this, R.style.HeaderText);
                Fkisabun.setGravity(Gravity.CENTER_VERTICAL);
                Fkisabun.setWidth(250);
                Fkisabun.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Fkisabun.setSingleLine();
                row.addView(Fkisabun);

                //배달비
                TextView Froadfee = new TextView(this);
                Froadfee.setText(makeStringComma(sContact.getString("F_KISA_FEE")));
                Froadfee.setTextAppearance(this, R.style.HeaderText);
                if (status2.equals("접수")) {
                    Froadfee.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Froadfee.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Froadfee.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Froadfee.setBackgroundResource(R.drawable.border44);
                } else {
                    Froadfee.setBackgroundResource(R.drawable.border4);
                }
                Froadfee.setGravity(Gravity.CENTER);
                Froadfee.setWidth(300);
                Froadfee.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Froadfee.setSingleLine();
                row.addView(Froadfee);

                //배송기사
                TextView Fkisahpno = new TextView(this);
                // Same phone^number-name tag as in the compact builder, read by call() when the
                // cell is tapped.
                Fkisahpno.setTag(sContact.getString("f_kisa_hpno") + "^" + sContact.getString("F_KISA_BUN") + "-" + sContact.getString("F_KISA_NM1"));
                Fkisahpno.setText(sContact.getString("F_KISA_NM"));
                if (status2.equals("접수")) {
                    Fkisahpno.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Fkisahpno.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Fkisahpno.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Fkisahpno.setBackgroundResource(R.drawable.border44);
                } else {
                    Fkisahpno.setBackgroundResource(R.drawable.border4);
                }
                Fkisahpno.setTextAppearance(this, R.style.HeaderText);
                Fkisahpno.setGravity(Gravity.CENTER_VERTICAL);
                Fkisahpno.setWidth(350);
                Fkisahpno.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Fkisahpno.setTextColor(Color.BLUE);
                Fkisahpno.setSingleLine();
                row.addView(Fkisahpno);


                //요청
                TextView Freq_time = new TextView(this);
                Freq_time.setText(sContact.getString("F_REQ_TIME"));
                if (status2.equals("접수")) {
                    Freq_time.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Freq_time.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Freq_time.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Freq_time.setBackgroundResource(R.drawable.border44);
                } else {
                    Freq_time.setBackgroundResource(R.drawable.border4);
                }
                Freq_time.setTextAppearance(this, R.style.HeaderText);
                Freq_time.setGravity(Gravity.CENTER_VERTICAL);
                Freq_time.setWidth(200);
                Freq_time.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Freq_time.setSingleLine();
                row.addView(Freq_time);

                //경과
                TextView Freq_smin = new TextView(this);
                Freq_smin.setText(sContact.getString("f_min"));
                if (status2.equals("접수")) {
                    Freq_smin.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Freq_smin.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Freq_smin.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Freq_smin.setBackgroundResource(R.drawable.border44);
                } else {
                    Freq_smin.setBackgroundResource(R.drawable.border4);
                }
                Freq_smin.setTextAppearance(this, R.style.HeaderText);
                Freq_smin.setGravity(Gravity.CENTER_VERTICAL);
                Freq_smin.setWidth(200);
                Freq_smin.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Freq_smin.setSingleLine();
                row.addView(Freq_smin);

                //카드승인정보
                TextView Fcardapprno = new TextView(this);
                Fcardapprno.setText(sContact.getString("F_APPR_NO"));
                if (status2.equals("접수")) {
                    Fcardapprno.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Fcardapprno.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Fcardapprno.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Fcardapprno.setBackgroundResource(R.drawable.border44);
                } else {
                    Fcardapprno.setBackgroundResource(R.drawable.border4);
                }
                Fcardapprno.setTextAppearance(this, R.style.HeaderText);
                Fcardapprno.setGravity(Gravity.CENTER_VERTICAL);
                Fcardapprno.setWidth(700);
                Fcardapprno.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Fcardapprno.setSingleLine();
                row.addView(Fcardapprno);

                //카드결제금액
                TextView Fcardamt = new TextView(this);
                // Card amount with thousands separators; an empty value stays empty.
                Fcardamt.setText(makeStringComma(sContact.getString("F_CARD_AMT")));
                if (status2.equals("접수")) {
                    Fcardamt.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Fcardamt.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Fcardamt.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Fcardamt.setBackgroundResource(R.drawable.border44);
                } else {
                    Fcardamt.setBackgroundResource(R.drawable.border4);
                }
                Fcardamt.setTextAppearance(this, R.style.HeaderText);
                Fcardamt.setGravity(Gravity.CENTER_VERTICAL);
                Fcardamt.setWidth(380);
                Fcardamt.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Fcardamt.setSingleLine();
                row.addView(Fcardamt);

                //음식금액
                TextView Foodamt = new TextView(this);
                Foodamt.setText(makeStringComma(sContact.getString("F_FOOD_AMT")));
                if (status2.equals("접수")) {
                    Foodamt.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Foodamt.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Foodamt.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Foodamt.setBackgroundResource(R.drawable.border44);
                } else {
                    Foodamt.setBackgroundResource(R.drawable.border4);
                }
                Foodamt.setTextAppearance(this, R.style.HeaderText);
                Foodamt.setSingleLine();
                Foodamt.setWidth(300);
                Foodamt.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Foodamt.setGravity(Gravity.CENTER_VERTICAL);
                row.addView(Foodamt);


                //기사휴대폰
                TextView Fhpno = new TextView(this);
                Fhpno.setText(sContact.getString("f_kisa_hpno"));
                if (status2.equals("접수")) {
                    Fhpno.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Fhpno.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Fhpno.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Fhpno.setBackgroundResource(R.drawable.border44);
                } else {
                    Fhpno.setBackgroundResource(R.drawable.border4);
                }
                Fhpno.setTextAppearance(this, R.style.HeaderText);
                Fhpno.setSingleLine();
                Fhpno.setWidth(500);
                Fhpno.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Fhpno.setGravity(Gravity.CENTER_VERTICAL);
                row.addView(Fhpno);

                //적요
                TextView Ffoodbigo = new TextView(this);
                Ffoodbigo.setText(sContact.getString("F_ORDER_BIGO"));
                if (status2.equals("접수")) {
                    Ffoodbigo.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Ffoodbigo.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Ffoodbigo.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Ffoodbigo.setBackgroundResource(R.drawable.border44);
                } else {
                    Ffoodbigo.setBackgroundResource(R.drawable.border4);
                }
                Ffoodbigo.setTextAppearance(this, R.style.HeaderText);
                Ffoodbigo.setGravity(Gravity.CENTER_VERTICAL);
                Ffoodbigo.setWidth(1000);
                Ffoodbigo.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Ffoodbigo.setSingleLine();
                row.addView(Ffoodbigo);

                //일자
                TextView Forder_dte = new TextView(this);
                Forder_dte.setText(sContact.getString("F_ORDER_DTE"));
                if (status2.equals("접수")) {
                    Forder_dte.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Forder_dte.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Forder_dte.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Forder_dte.setBackgroundResource(R.drawable.border44);
                } else {
                    Forder_dte.setBackgroundResource(R.drawable.border4);
                }
                Forder_dte.setTextAppearance(this, R.style.HeaderText);
                Forder_dte.setWidth(380);
                Forder_dte.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Forder_dte.setSingleLine();
                Forder_dte.setGravity(Gravity.CENTER_VERTICAL);
                row.addView(Forder_dte);
                //시간
                TextView Forder_tme = new TextView(this);
                Forder_tme.setText(sContact.getString("F_ORDER_TIME"));
                if (status2.equals("접수")) {
                    Forder_tme.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Forder_tme.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Forder_tme.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Forder_tme.setBackgroundResource(R.drawable.border44);
                } else {
                    Forder_tme.setBackgroundResource(R.drawable.border4);
                }
                Forder_tme.setTextAppearance(this, R.style.HeaderText);
                Forder_tme.setSingleLine();
                Forder_tme.setWidth(180);
                Forder_tme.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Forder_tme.setGravity(Gravity.CENTER_VERTICAL);
                row.addView(Forder_tme);

                //운행
                TextView Fetc2 = new TextView(this);
                Fetc2.setText(sContact.getString("F_ETC2"));
                if (status2.equals("접수")) {
                    Fetc2.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Fetc2.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Fetc2.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Fetc2.setBackgroundResource(R.drawable.border44);
                } else {
                    Fetc2.setBackgroundResource(R.drawable.border4);
                }
                Fetc2.setTextAppearance(this, R.style.HeaderText);
                Fetc2.setWidth(300);
                Fetc2.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Fetc2.setGravity(Gravity.CENTER_VERTICAL);
                Fetc2.setSingleLine();
                row.addView(Fetc2);

                //구분
                TextView Fetc1 = new TextView(this);
                Fetc1.setText(sContact.getString("F_ETC1"));
                if (status2.equals("접수")) {
                    Fetc1.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Fetc1.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Fetc1.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Fetc1.setBackgroundResource(R.drawable.border44);
                } else {
                    Fetc1.setBackgroundResource(R.drawable.border4);
                }

                Fetc1.setTextAppearance(this, R.style.HeaderText);
                Fetc1.setGravity(Gravity.CENTER_VERTICAL);
                Fetc1.setWidth(300);
                Fetc1.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Fetc1.setSingleLine();
                row.addView(Fetc1);

                //담당자
                TextView Fcusthpcenm = new TextView(this);
                Fcusthpcenm.setText(sContact.getString("F_CUST_PRS"));
                if (status2.equals("접수")) {
                    Fcusthpcenm.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Fcusthpcenm.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Fcusthpcenm.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Fcusthpcenm.setBackgroundResource(R.drawable.border44);
                } else {
                    Fcusthpcenm.setBackgroundResource(R.drawable.border4);
                }
                Fcusthpcenm.setTextAppearance(this, R.style.HeaderText);
                Fcusthpcenm.setGravity(Gravity.CENTER_VERTICAL);
                Fcusthpcenm.setWidth(300);
                Fcusthpcenm.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Fcusthpcenm.setSingleLine();
                row.addView(Fcusthpcenm);

                //핸드폰
                TextView Fcusthpno = new TextView(this);
                Fcusthpno.setText(sContact.getString("F_CUST_HPNO"));
                if (status2.equals("접수")) {
                    Fcusthpno.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Fcusthpno.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Fcusthpno.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Fcusthpno.setBackgroundResource(R.drawable.border44);
                } else {
                    Fcusthpno.setBackgroundResource(R.drawable.border4);
                }

                Fcusthpno.setTextAppearance(this, R.style.HeaderText);
                Fcusthpno.setGravity(Gravity.CENTER_VERTICAL);
                Fcusthpno.setWidth(600);
                Fcusthpno.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Fcusthpno.setSingleLine();
                row.addView(Fcusthpno);

                //출발지
                TextView Fcustaddr = new TextView(this);
                Fcustaddr.setText(sContact.getString("F_CUST_ADDRDONGNM1"));
                if (status2.equals("접수")) {
                    Fcustaddr.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Fcustaddr.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Fcustaddr.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Fcustaddr.setBackgroundResource(R.drawable.border44);
                } else {
                    Fcustaddr.setBackgroundResource(R.drawable.border4);
                }
                Fcustaddr.setTextAppearance(this, R.style.HeaderText);
                Fcustaddr.setGravity(Gravity.CENTER_VERTICAL);
                Fcustaddr.setWidth(600);
                Fcustaddr.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Fcustaddr.setSingleLine();
                row.addView(Fcustaddr);

                //합계요금
                TextView Fotfee = new TextView(this);
                Fotfee.setText(makeStringComma(sContact.getString("F_ORDER_TOTFEE")));
                Fotfee.setTextAppearance(this, R.style.HeaderText);
                if (status2.equals("접수")) {
                    Fotfee.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Fotfee.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Fotfee.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Fotfee.setBackgroundResource(R.drawable.border44);
                } else {
                    Fotfee.setBackgroundResource(R.drawable.border4);
                }
                Fotfee.setGravity(Gravity.CENTER_VERTICAL);
                Fotfee.setWidth(300);
                Fotfee.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Fotfee.setSingleLine();
                row.addView(Fotfee);

                //접수자
                TextView Frecvseqnm = new TextView(this);
                Frecvseqnm.setText(sContact.getString("F_RECV_SEQNM"));
                if (status2.equals("접수")) {
                    Frecvseqnm.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Frecvseqnm.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Frecvseqnm.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Frecvseqnm.setBackgroundResource(R.drawable.border44);
                } else {
                    Frecvseqnm.setBackgroundResource(R.drawable.border4);
                }

                Frecvseqnm.setTextAppearance(this, R.style.HeaderText);
                Frecvseqnm.setGravity(Gravity.CENTER_VERTICAL);
                Frecvseqnm.setWidth(300);
                Frecvseqnm.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Frecvseqnm.setSingleLine();
                row.addView(Frecvseqnm);

                //주문
                TextView Ford_gbn = new TextView(this);
                Ford_gbn.setText(sContact.getString("F_ORDER_GBN"));
                if (status2.equals("접수")) {
                    Ford_gbn.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Ford_gbn.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Ford_gbn.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Ford_gbn.setBackgroundResource(R.drawable.border44);
                } else {
                    Ford_gbn.setBackgroundResource(R.drawable.border4);
                }
                Ford_gbn.setTextAppearance(this, R.style.HeaderText);
                Ford_gbn.setGravity(Gravity.CENTER_VERTICAL);
                Ford_gbn.setWidth(300);
                Ford_gbn.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Ford_gbn.setSingleLine();
                row.addView(Ford_gbn);

                //접수점
                TextView Fcstnm = new TextView(this);
                Fcstnm.setText(sContact.getString("F_BRAN_CDNM"));
                if (status2.equals("접수")) {
                    Fcstnm.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Fcstnm.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Fcstnm.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Fcstnm.setBackgroundResource(R.drawable.border44);
                } else {
                    Fcstnm.setBackgroundResource(R.drawable.border4);
                }
                Fcstnm.setTextAppearance(this, R.style.HeaderText);
                Fcstnm.setGravity(Gravity.CENTER_VERTICAL);
                Fcstnm.setWidth(300);
                Fcstnm.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Fcstnm.setSingleLine();
                row.addView(Fcstnm);

                //운행점
                TextView Fbrannm = new TextView(this);
                Fbrannm.setText(sContact.getString("F_BRAN_KNM"));
                if (status2.equals("접수")) {
                    Fbrannm.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    Fbrannm.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    Fbrannm.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    Fbrannm.setBackgroundResource(R.drawable.border44);
                } else {
                    Fbrannm.setBackgroundResource(R.drawable.border4);
                }

                Fbrannm.setTextAppearance(this, R.style.HeaderText);
                Fbrannm.setGravity(Gravity.CENTER_VERTICAL);
                Fbrannm.setWidth(300);
                Fbrannm.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                Fbrannm.setSingleLine();
                row.addView(Fbrannm);


                //조정요금
                TextView FadFee = new TextView(this);
                FadFee.setText(makeStringComma(sContact.getString("F_ORDER_ADDFEE")));
                if (status2.equals("접수")) {
                    FadFee.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    FadFee.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    FadFee.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    FadFee.setBackgroundResource(R.drawable.border44);
                } else {
                    FadFee.setBackgroundResource(R.drawable.border4);
                }
                FadFee.setTextAppearance(this, R.style.HeaderText);
                FadFee.setGravity(Gravity.CENTER_VERTICAL);
                FadFee.setWidth(300);
                FadFee.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                FadFee.setSingleLine();
                row.addView(FadFee);

                //탁송료
                TextView FTFee = new TextView(this);
                FTFee.setText(makeStringComma(sContact.getString("F_ORDER_TFEE")));
                if (status2.equals("접수")) {
                    FTFee.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    FTFee.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    FTFee.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    FTFee.setBackgroundResource(R.drawable.border44);
                } else {
                    FTFee.setBackgroundResource(R.drawable.border4);
                }
                FTFee.setTextAppearance(this, R.style.HeaderText);
                FTFee.setGravity(Gravity.CENTER_VERTICAL);
                FTFee.setWidth(300);
                FTFee.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                FTFee.setSingleLine();
                row.addView(FTFee);


                // Carries F_KISA_SEQ in a one-pixel cell under the blank header.
                TextView fseq2 = new TextView(this);
                fseq2.setText(sContact.getString("F_KISA_SEQ"));
                if (status2.equals("접수")) {
                    fseq2.setBackgroundResource(R.drawable.border41);
                } else if (status2.equals("배차")) {
                    fseq2.setBackgroundResource(R.drawable.border42);
                } else if (status2.equals("픽업")) {
                    fseq2.setBackgroundResource(R.drawable.border43);
                } else if (status2.equals("완료")) {
                    fseq2.setBackgroundResource(R.drawable.border44);
                } else {
                    fseq2.setBackgroundResource(R.drawable.border4);
                }
                fseq2.setTextAppearance(this, R.style.HeaderText);
                fseq2.setGravity(Gravity.CENTER_VERTICAL);
                fseq2.setWidth(1);
                fseq2.setTextSize(Integer.parseInt(app.get_m_KEY_fontsize()));
                fseq2.setSingleLine();
                row.addView(fseq2);

                // Colors the payment cell red for card or credit payments, after every cell has
                // been added.
                if (sContact.getString("F_ETC4").equals("신용") || sContact.getString("F_ETC4").equals("카드")) {
                    Fkisabun.setTextColor(Color.RED);
                }

                tl1.addView(row);


                // The long-press handler returns false, so a long press is not consumed.
                row.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });

                // Driver-cell taps go to the call prompt, using the tag set on this cell.
                Fkisahpno.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        s_callbun = v.getTag().toString();
                        call();
                    }
                });


                // Same behavior as in the compact builder: save the sequence from child 0 in
                // MyApp, then open Orddetail.
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TableRow tablerow = (TableRow) v;
                        ((MyApp) getApplicationContext()).set_v_seq(((TextView) tablerow.getChildAt(0)).getText().toString());
                        Intent intent = new Intent(MyUse.this, Orddetail.class);
                        startActivity(intent);
                    }

                });

            }
            // As in the compact builder, the totals refresh is skipped when parsing fails.
            ordertotal_search();

        } catch (JSONException e) {
        }
        // Clears isStop and queues one tick ten seconds ahead, replacing any tick still waiting.
        isStop = false;
        mHandler.removeMessages(what);

        mHandler.sendEmptyMessageDelayed(what, 10000);
    }


    /**
     * Splits the driver tag at the caret: the part before it replaces s_callbun and is dialed on
     * Yes, and the part after it is shown in the question. Example: tag 123^45-X asks about 45-X
     * and dials tel:123. A tag without a caret throws ArrayIndexOutOfBoundsException at parts[1].
     */
    private void call() {
        String s_callbun1 = "";
        // The caret is escaped because split takes a regular expression, where a bare caret
        // anchors the start of input.
        final String[] parts = s_callbun.split("\\^");
        s_callbun1 = parts[1];
        s_callbun = parts[0];

        AlertDialog.Builder builder = new AlertDialog.Builder(MyUse.this);
        builder.setMessage(s_callbun1 + " 전화 하시겠습니까 ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // ACTION_CALL places the call directly without showing the dialer, and it needs
                // the CALL_PHONE permission at run time.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s_callbun));
                startActivity(intent);
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.setTitle("전화걸기");
        alert.show();
    }

    /**
     * Formats a whole number with grouping. Empty input returns empty; otherwise, in a locale
     * whose grouping separator is a comma, 3500 becomes 3,500, 1234567 becomes 1,234,567, 0 stays
     * 0 and -2500 becomes -2,500.
     */
    protected String makeStringComma(String str) {
        if (str.length() == 0)
            return "";

        // Long.parseLong accepts only an optional sign and digits. A decimal point, a separator or
        // spaces throw NumberFormatException, which the JSONException handlers around the callers
        // do not catch.
        long value = Long.parseLong(str);
        DecimalFormat format = new DecimalFormat("###,###");
        return format.format(value);

    }

    /**
     * Called from the table builders on the UI thread after the rows are built. Requests totals
     * for the same date range plus MyApp's branch code, and for each object in the returned array
     * rewrites the summary buttons and the message field, so with several objects the last one
     * wins.
     */
    private void ordertotal_search() {

        // Checks connectivity again, because this request is separate from the order list and can
        // find the network gone.
        if (isOnline() == false) return;

        Button totalorder1 = (Button) findViewById(R.id.txtdte1);
        String dte1 = totalorder1.getText().toString();
        Button totalorder2 = (Button) findViewById(R.id.txtdte2);
        String dte2 = totalorder2.getText().toString();

        MyApp app = (MyApp) getApplicationContext();

        StringBuilder jsonHtml = new StringBuilder();

        try {
            // Same unencoded yyyy-MM-dd dates as the order request, plus MyApp's branch code.
            URL url = new URL("https://www.delivery.example/admin/storen/storeordertotal.asp?cust_seq=" + app.get_m_SEQ() + "&s_dte1=" + dte1 + "&s_dte2=" + dte2 + "&bran_cd=" + app.get_m_bran_cd());

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            if (conn != null) {
                conn.setConnectTimeout(10000);
                conn.setUseCaches(false);
                // A non-200 response leaves the body empty; parsing an empty string as a JSONArray
                // throws JSONException, which ends the method and leaves the previous totals on
                // screen.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    for (; ; ) {
                        String line = br.readLine();
                        if (line == null)
                            break;
                        jsonHtml.append(line + "\n");
                    }
                    br.close();
                }
                conn.disconnect();
            }
        } catch (Exception ex) {
            return;
        }

        String jsonString = jsonHtml.toString();
        JSONArray ar1 = null;
        try {
            // Any parse failure or missing key leaves the buttons and message as they were before
            // this call.
            ar1 = new JSONArray(jsonString);
            String amsg = "";
            for (int i = 0; i < ar1.length(); i++) {
                JSONObject jo = ar1.getJSONObject(i);


                Button txt3 = (Button) findViewById(R.id.txt3);
                txt3.setText("현금 " + makeStringComma(jo.getString("cnt1")));

                Button txt1 = (Button) findViewById(R.id.txt1);
                txt1.setText("카드 " + makeStringComma(jo.getString("cnt2")));

                Button txt2 = (Button) findViewById(R.id.txt2);
                txt2.setText("선결제 " + makeStringComma(jo.getString("cnt3")));

                Button txt4 = (Button) findViewById(R.id.txt4);
                txt4.setText("합계 " + makeStringComma(jo.getString("cnt4")));

                Button txt5 = (Button) findViewById(R.id.txt5);
                txt5.setText("적립금 " + makeStringComma(jo.getString("CUSTOMER_AMT")));
                // When the server's CUSTOMER_AMT is empty or 0, the amount held by MyApp is shown
                // instead.
                if (jo.getString("CUSTOMER_AMT").equals("") || jo.getString("CUSTOMER_AMT").equals("0")) {
                    txt5.setText("적립금 " + makeStringComma(app.get_m_CUST_AMT1()));
                }

                Button txtt1 = (Button) findViewById(R.id.txt55);
                txtt1.setText("배달비 " + makeStringComma(jo.getString("f_order_totfee")));


                // Shows received and in-progress counts unless MyApp's poscnt flag is N; the
                // negation applies to the equals result before the comparison with true. Example:
                // cnt11 3 and cnt22 5 give 접수:3건 진행:5건.
                if (!app.get_m_poscnt_yn().equals("N") == true) {
                    amsg = "접수:" + jo.getString("cnt11") + "건 진행:" + jo.getString("cnt22") + "건";
                }

                // Each surcharge flag equal to 1 appends its label after two spaces, so with the
                // counts hidden the message starts with spaces.
                if (jo.getString("R_HAL_SNOW").equals("1")) {
                    amsg += "  비/눈할증";
                }

                if (jo.getString("R_HAL_H").equals("1")) {
                    amsg += "  휴일할증";
                }

                if (jo.getString("R_HAL_NHT").equals("1")) {
                    amsg += "  심야할증";
                }

                // Delay minutes are added on a new line only when the value is neither empty nor
                // 0.
                if (!jo.getString("F_STOREKONGI").equals("") && !jo.getString("F_STOREKONGI").equals("0")) {
                    amsg += "\n" + jo.getString("F_STOREKONGI") + "분 신규콜이 지연됩니다";
                }

                if (!jo.getString("F_ADD_DELAY").equals("") && !jo.getString("F_ADD_DELAY").equals("0")) {
                    amsg += "\n" + jo.getString("F_ADD_DELAY") + "분 추가 지연됩니다";
                }

                EditText txtmsg = (EditText) findViewById(R.id.txtmsg);
                txtmsg.setText(amsg);

                // A closing flag of 1 replaces the whole message with 업무종료, overriding everything
                // built above.
                if (jo.getString("F_CLOSEGBN").equals("1")) {
                    txtmsg.setText("업무종료");
                }

            }
        } catch (JSONException e) {
        }
    }

    /**
     * Opens DatePickerFragment preset to today rather than to the date on the tapped button; the
     * choice comes back through ondate.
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

    /**
     * Month arrives zero-based, so one is added before padding, and single digits get a leading
     * zero to match yyyy-MM-dd. Example: monthOfYear 2 and dayOfMonth 5 give 03 and 05. Only the
     * button text changes; the new range is used at the next search or tick.
     */
    DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            String cmonth = String.valueOf(monthOfYear + 1);
            String cdayofmonth = String.valueOf(dayOfMonth);

            if (cmonth.length() == 1) cmonth = "0" + cmonth;
            if (cdayofmonth.length() == 1) cdayofmonth = "0" + cdayofmonth;

            // Depends on s_gbn having been set by the tapped button before the picker opened.
            if (s_gbn.equals("1")) {
                Button btn = (Button) findViewById(R.id.txtdte1);
                btn.setText(String.valueOf(year) + "-" + cmonth + "-" + cdayofmonth);
            } else {
                Button btn = (Button) findViewById(R.id.txtdte2);
                btn.setText(String.valueOf(year) + "-" + cmonth + "-" + cdayofmonth);
            }
        }
    };

    protected void onRestart() {
        super.onRestart();

    }

    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Copies the font-size and volume preferences into MyApp before any search, since both
     * builders read the font size for every cell. A missing or empty value falls back to 18 and 7.
     */
    protected void onResume() {

        MyApp app = (MyApp) getApplicationContext();

        SharedPreferences pre;
        pre = getSharedPreferences("PreSeta", Context.MODE_PRIVATE);
        String value1 = pre.getString(KEY_fontsize, "18");
        if (value1.equals("")) value1 = "18";
        app.set_m_KEY_fontsize(value1);


        pre = getSharedPreferences("PreSetb", Context.MODE_PRIVATE);
        String value2 = pre.getString(KEY_volsize, "7");
        if (value2.equals("")) value2 = "7";
        app.set_m_KEY_volsize(value2);

        // Clearing the flag here lets the tick chain started by this search go on.
        isStop = false;

        // A close flag of 1 skips this search, and then no tick is queued either, so refreshing
        // waits for the search button or the next resume.
        if (!app.get_close_gbn().equals("1")) {
            order_search();
        }

        // The close flag is cleared every time, so it affects only this one resume.
        app.set_close_gbn("");

        super.onResume();
    }

    public void onLowMemory() {
        super.onLowMemory();

    }

    /**
     * Stops the next tick from searching; that tick then queues no successor, and onResume starts
     * a new chain.
     */
    public void onPause() {
        isStop = true;

        super.onPause();
    }

    /**
     * Releases the sound pool, drops the pending tick so the handler starts no search after
     * destruction, stops the service started in onCreate and unregisters the receiver.
     */
    public void onDestroy() {
        pool.stop(ddok);
        pool.stop(ddok1);
        pool.release();

        // Must come before the activity goes away; a tick delivered afterwards would touch views
        // of a destroyed screen.
        mHandler.removeMessages(what);
        Intent intentser = new Intent(this, ServiceClass.class);
        stopService(intentser);

        unregisterFinishedReceiver();

        super.onDestroy();
    }


    /**
     * Called when an existing instance receives a new intent, as with SINGLE_TOP launches.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only a true KILL_ACT extra leads to close().
        if (intent.getBooleanExtra("KILL_ACT", false)) {
            close();
        }
    }

    /**
     * The filter matches only the action string MyUse.
     */
    private void registerFinishedReceiver() {

        IntentFilter filter = new IntentFilter("MyUse");

        registerReceiver(finishedReceiver, filter);

    }

    /**
     * Called once from onDestroy, matching the single registration in onCreate.
     */
    private void unregisterFinishedReceiver() {

        unregisterReceiver(finishedReceiver);

    }

    private void close() {

    }

    /**
     * One search: a progress dialog on the UI thread, the request on a background thread, then the
     * table rebuild back on the UI thread. Each instance can run only once, so order_search makes
     * a new one for every search.
     */
    private class CheckTypesTask1 extends AsyncTask<String, Integer, Double> {

        /**
         * Created with each task and shown only while that task's request runs.
         */
        ProgressDialog asyncDialog = new ProgressDialog(MyUse.this);

        @Override
        protected void onPreExecute() {
            // No dimming, a transparent background and bottom placement keep the table visible and
            // readable while a refresh runs.
            asyncDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            asyncDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            asyncDialog.getWindow().setGravity(Gravity.BOTTOM);

            asyncDialog.setMessage("조회중입니다...");

            // show dialog
            asyncDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Double doInBackground(String... strings) {

            // Only the network read runs here; all view changes wait for onPostExecute. The
            // returned value carries nothing.
            order_asyncsearch();

            return null;
        }


        @Override
        protected void onPostExecute(Double result) {
            // A screen closed meanwhile has no window left for the dialog or the table.
            if (isDestroyed()) return;

            // Dismissed before the rebuild, so the dialog is gone while the new rows are built.
            asyncDialog.dismiss();

            // Rebuilds the table if the response was not empty, and queues the next tick.
            order_asyncsearchend1();
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {
            // On cancellation the dialog is dismissed and no rebuild or tick follows.
            asyncDialog.dismiss();
            super.onCancelled();


        }
    }
}
