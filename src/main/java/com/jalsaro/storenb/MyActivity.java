/*
 * Runs the store app's login screen and passes the signed-in store's settings on to the next
 * screen. onCreate sizes shared layout dimensions from the display, starts a background thread
 * that reads a database table into the MyApp application object, and refills the id and password
 * fields from preferences. A login tap checks the inputs, saves or clears the remembered values,
 * and sends the credentials to a login service that answers with a JSON array. A version mismatch
 * leads to an update dialog; the APK it downloads is offered for install only if its signatures
 * match the installed package. Otherwise each returned field is copied into MyApp and MyUse is
 * opened in place of this activity.
 */
package com.jalsaro.storenb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyActivity extends Activity implements View.OnClickListener {
    public static String v_url = "http://app-server.example/";   // SERVER
    /**
     * Both preference keys hold the same string, but the id is stored in the "Prefid" file and the
     * password in "Prefpwd", so the two values do not overwrite each other.
     */
    private String KEY_MY_PREFERENCE = "my_preference";
    private String KEY_MY_PREFERENCE1 = "my_preference";

    private static Activity currentActivity;

    /**
     * These dimensions are static, so the last onCreate to run sets them for every instance. They
     * are derived from the screen size in onCreate.
     */
    public static int m_buttonsize;
    public static int m_buttonsize1;
    public static int m_textheight; // 줄높이

    /**
     * At login this is compared with the server's "version" field, and any difference triggers the
     * update dialog.
     */
    private String appVersion = "";

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {  // API 11 이상인 경우 적용하기.
            StrictMode.enableDefaults();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.myactivity);

        currentActivity = this;

        try {
            // If the package cannot be found, the stack trace is printed and appVersion keeps its
            // previous value.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The fixed value set here replaces the one read from the package, so the login check
        // compares against it.
        appVersion = "5.7";

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        // Example: a display 1080 px wide and 1920 px high gives m_buttonsize (int)205.2 = 205,
        // m_buttonsize1 (int)(205*0.7) = 143, and m_textheight 192. The casts truncate toward
        // zero.
        m_buttonsize = (int) (widthPixels * 0.19);
        m_buttonsize1 = (int) (m_buttonsize * 0.7);
        m_textheight = (int) (heightPixels * 0.1);

        final Button buttonlogin = (Button) findViewById(R.id.btnlogin);
        buttonlogin.setOnClickListener(this);

        // query2 runs on its own thread, so its database work does not block onCreate. It can
        // finish before or after the user taps login, and it writes its result into MyApp.
        new Thread(new Runnable() {
            public void run() {
                query2();
            }
        }).start();

        SharedPreferences prefs;   ///////////////////// 저장된 아이디 설정하기
        // getString falls back to an empty string when nothing has been saved, which leaves the
        // field blank and the box unchecked.
        prefs = this.getSharedPreferences("Prefid", MODE_PRIVATE);
        String valueid = prefs.getString(KEY_MY_PREFERENCE, "");

        EditText edt3 = (EditText) findViewById(R.id.loginemail);
        edt3.setText(valueid);

        // The "remember id" box is checked only when a non-empty id was saved. memberlogin reads
        // this box to decide whether to save or clear the id.
        CheckBox chkidbox = (CheckBox) findViewById(R.id.chkid);
        if (valueid == null || valueid.length() == 0) {
            chkidbox.setChecked(false);
        }
        else {
            chkidbox.setChecked(true);
        }

        prefs = this.getSharedPreferences("Prefpwd", MODE_PRIVATE);
        String valuepwd = prefs.getString(KEY_MY_PREFERENCE1, "");

        EditText edt4 = (EditText) findViewById(R.id.loginhpno);
        edt4.setText(valuepwd);

        // This mirrors the id logic for the password, using the "Prefpwd" file and the chkpwd box.
        CheckBox chkpwdbox = (CheckBox) findViewById(R.id.chkpwd);
        if (valuepwd == null || valuepwd.length() == 0) {
            chkpwdbox.setChecked(false);
        }
        else {
            chkpwdbox.setChecked(true);
        }

    }

    /**
     * Reads every row of n_ddos over JDBC and hands column 1 of each row to MyApp. Each row
     * overwrites the one before, so the value left behind comes from the last row returned. If the
     * query returns no rows, set_v_ddos is never called.
     */
    public void query2()
    {
        String SQL = "select * from n_ddos";
        try
        {
            // Loads the jTDS driver by name so that DriverManager can resolve the jdbc:jtds URL.
            // The host comes from the storenb.dbhost system property, or the default shown if that
            // property is not set.
            Class.forName("net.sourceforge.jtds.jdbc.Driver").newInstance();
            Connection conn = DriverManager.getConnection("jdbc:jtds:sqlserver://" + System.getProperty("storenb.dbhost", "203.0.113.10") + "/QUICKN" , "sa", "DB_PASSWORD");
            Statement statement = conn.createStatement();
            ResultSet resultset =  statement.executeQuery(SQL);//결과물을 데이터 테이블 형식으로 리턴

            // The application context is cast to MyApp on each pass. This holds only while the
            // manifest declares MyApp as the application class, and a ClassCastException here
            // would be caught below and logged.
            while(resultset.next()){
                MyApp app = (MyApp)this.getApplicationContext();
                app.set_v_ddos(resultset.getString(1));
            }
            conn.close();
        }
        catch (Exception e) {
            // Any failure, whether loading the driver, connecting or querying, is only logged. The
            // connection is not closed on this path.
            Log.w("Error connection", "" +e.getMessage());
        }

        // The pause runs after both success and failure. It holds only this background thread, not
        // the UI.
        try { //0.5초
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows a dialog that cannot be cancelled. Its only button, "Yes", starts the
     * download-and-install path.
     */
    public void UpdateVersion() {
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setMessage("업데이트버전이 있습니다").setCancelable(
                        false).setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            // This local v_url hides the static field of the same name, so the
                            // update always comes from this fixed APK address.
                            public void onClick(DialogInterface dialog, int id) {
                                // Action for 'Yes' Button
                                String v_url = "http://app-server.example/1644/STOREN.apk";
                                Update(v_url);
                            }
                        });
        // Title for AlertDialog
        AlertDialog alert = alt_bld.create();
        alert.setTitle("업데이트");

        alert.show();
    }
    /**
     * Downloads the APK, saves it under external storage as download/STOREN.apk, checks its
     * signatures, and then asks the system installer to open it. Any IOException along the way
     * shows two toasts and nothing is installed.
     */
    public void Update(String v_url){
        try {
            URL url = new URL(v_url);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.setDoOutput(true);
            c.connect();

            // mkdirs returns false when the folder already exists, and that result is not checked.
            // Opening the output stream then fails with an IOException only if the folder is still
            // missing.
            String PATH = Environment.getExternalStorageDirectory()+"/download/";
            File file = new File(PATH);
            file.mkdirs();
            File outputFile = new File(file, "STOREN.apk");
            FileOutputStream fos = new FileOutputStream(outputFile);

            InputStream is = c.getInputStream();

            byte[] buffer = new byte[1024];
            int len1 = 0;
            // Copies the body in chunks of up to 1024 bytes until read returns -1. Each write uses
            // only the len1 bytes actually read, so a short final chunk is not padded.
            while ((len1 = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len1);
            }
            fos.close();
            is.close();
            // The file is checked only after both streams are closed, so the package manager sees
            // the complete archive. A rejected file is deleted and the method returns before the
            // installer intent is built.
            if (!matchesInstalledSignature(outputFile)) {
                outputFile.delete();
                Toast.makeText(getApplicationContext(),
                                "Update error!",
                                Toast.LENGTH_LONG)
                        .show();
                return;
            }
            // The path rebuilt here is the same file written above. FLAG_ACTIVITY_NEW_TASK lets
            // the installer run as a task of its own.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory()
                            + "/download/"
                            + "STOREN.apk")),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(),
                    e.toString(),
                    Toast.LENGTH_LONG)
                    .show();
            Toast.makeText(getApplicationContext(),
                            "Update error!",
                            Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Returns true only if the archive can be parsed, names this app's own package, carries at
     * least one signature, and has signatures equal to those of the installed package. Any other
     * case returns false.
     */
    private boolean matchesInstalledSignature(File apk) {
        PackageManager pm = getPackageManager();
        android.content.pm.PackageInfo archive =
                pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            android.content.pm.PackageInfo installed =
                    pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element and in order, so both sides must list the
            // same signatures in the same order and in the same number.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only the login button triggers memberlogin. Clicks from any other view are ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btnlogin) {
            memberlogin();
        }
    }

    /**
     * Runs entirely on the calling (UI) thread, including the HTTP request. Empty inputs stop it
     * before anything is saved or sent.
     */
    private void memberlogin() {
        MyApp app=(MyApp)this.getApplicationContext();

        // Three separate formatters give a zero-padded year, month and day, which are joined with
        // hyphens into a yyyy-MM-dd string stored as the login date. The date is stored even when
        // the login later fails.
        long l_now = System.currentTimeMillis();
        Date date = new Date(l_now);
        SimpleDateFormat w_sdfNow = new SimpleDateFormat("yyyy");
        String w_strCurrentDate = w_sdfNow.format(date);
        SimpleDateFormat w_sdfNow1 = new SimpleDateFormat("MM");
        String w_strCurrentDate1 = w_sdfNow1.format(date);
        SimpleDateFormat w_sdfNow2 = new SimpleDateFormat("dd");
        String w_strCurrentDate2 = w_sdfNow2.format(date);
        app.set_m_log_dd(w_strCurrentDate+"-"+w_strCurrentDate1+"-"+w_strCurrentDate2);

        StringBuilder jsonHtml = new StringBuilder();
        String l_email, l_htmlContentInStringFormat = "", l_pwd;

        EditText edt1 = (EditText) findViewById(R.id.loginemail);
        l_email = edt1.getText().toString();
        EditText edt2 = (EditText) findViewById(R.id.loginhpno);
        l_pwd = edt2.getText().toString();

        // An empty id is checked before the password, so when both are empty only the id prompt
        // appears and the id field gets focus.
        if (l_email.equals("")) {
            AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
            alt_bld.setMessage("아이디를 입력하세요").setCancelable(
                            false).setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Action for 'Yes' Button
                                    EditText edt = (EditText) findViewById(R.id.loginemail);
                                    edt.requestFocus();
                                }
                            });
            // Title for AlertDialog
            AlertDialog alert = alt_bld.create();
            alert.setTitle("로그인 실패");

            alert.show();
            return;
        } else if (l_pwd.equals("")) {
            AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
            alt_bld.setMessage("비밀번호를 입력하세요").setCancelable(
                            false).setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Action for 'Yes' Button
                                    EditText edt = (EditText) findViewById(R.id.loginhpno);
                                    edt.requestFocus();
                                }
                            });
            // Title for AlertDialog
            AlertDialog alert = alt_bld.create();
            alert.setTitle("로그인 실패");

            alert.show();
            return;
        } else {
            // The id is saved when the box is checked and overwritten with an empty string when it
            // is not, so the next onCreate shows it or leaves the field blank.
            CheckBox chkidbox = (CheckBox) findViewById(R.id.chkid);
            if (chkidbox.isChecked() == true) {
                SharedPreferences.Editor prefs = this.getSharedPreferences("Prefid", MODE_PRIVATE).edit();
                prefs.putString(KEY_MY_PREFERENCE, l_email);
                prefs.commit();
            } else {
                SharedPreferences.Editor prefs = this.getSharedPreferences("Prefid", MODE_PRIVATE).edit();
                prefs.putString(KEY_MY_PREFERENCE, "");
                prefs.commit();
            }
            // The password follows the same rule through its own preference file and checkbox.
            CheckBox chkpwdbox = (CheckBox) findViewById(R.id.chkpwd);
            if (chkpwdbox.isChecked() == true) {
                SharedPreferences.Editor prefs = this.getSharedPreferences("Prefpwd", MODE_PRIVATE).edit();
                prefs.putString(KEY_MY_PREFERENCE1, l_pwd);
                prefs.commit();
            } else {
                SharedPreferences.Editor prefs = this.getSharedPreferences("Prefpwd", MODE_PRIVATE).edit();
                prefs.putString(KEY_MY_PREFERENCE1, "");
                prefs.commit();
            }

            getHanGul(l_email);
            // Encoding makes characters such as "&", "=" or Hangul safe to use in a query string.
            // If it throws, a toast is shown and the raw values are sent instead.
            try {
                l_email = URLEncoder.encode(l_email, "UTF-8");  // 한글을 UTF8
                l_pwd = URLEncoder.encode(l_pwd, "UTF-8");
            } catch (Exception e){
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            try {
                // The credentials go into the query string as the l_email and l_pwd parameters.
                URL url = new URL("https://www.login-server.example/admin/storen/log_chk1.asp?l_email="+l_email+"&l_pwd="+l_pwd);

                //get HTTP response code
                HttpURLConnection con = (HttpURLConnection) url.openConnection();

                if (con != null)
                {
                    con.setConnectTimeout(10000);
                    con.setUseCaches(false);

                    // Only HTTP 200 reads the body. For any other status, jsonHtml stays empty,
                    // and parsing it below throws a JSONException that ends as a toast.
                    if(con.getResponseCode() == HttpURLConnection.HTTP_OK)
                    {
                        //read response json
                        BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));

                        // br is never null inside the loop, so the loop ends only through the null
                        // check on readLine. Each line is stored with a trailing newline, which
                        // the JSON parser accepts as whitespace.
                        while(br != null)
                        {
                            l_htmlContentInStringFormat = br.readLine();
                            if(l_htmlContentInStringFormat == null) break;
                            jsonHtml.append(l_htmlContentInStringFormat + "\n");
                        }
                        br.close();
                    }
                    else
                        Toast.makeText(this, "로그인에러", Toast.LENGTH_SHORT).show();

                    con.disconnect();
                }
            }catch (Exception e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
                return;
            }
            // The whole body must be a JSON array. A body that is an object or that is empty fails
            // in the JSONArray constructor.
            String jsonData = jsonHtml.toString();

            //Parsing the string
            try {
                //Creating json array from the string
                JSONArray jsonarray = new JSONArray(jsonData);

                // An empty array "[]" means the credentials matched nothing. The user sees a
                // message and stays on this screen.
                if (jsonarray.length() == 0)
                {
                    Toast.makeText(this," 정보가 없습니다 \n 다시 확인해주십시오",  Toast.LENGTH_SHORT).show();
                    return;
                }

                //Traversing through all the json objects
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = jsonarray.getJSONObject(i);

                    // The version is checked before anything is written to MyApp. A mismatch opens
                    // the update dialog and ends the login, so no store data is copied.
                    String tell = obj.getString("version");
                    if(tell.equals(appVersion)) {
                    }
                    else {
                        UpdateVersion();
                        return;
                    }

                    // Only the exact string "1" lets the login go on. Any other value shows the
                    // "store not accessible" message and stops.
                    String r_conn_yn = obj.getString("R_CONN_YN");
                    if(r_conn_yn.equals("1")) {
                    }
                    else {
                        Toast.makeText(this," 접속불가능한 상점입니다 \n 관리자에 문의하세요", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The lower-case feeopt setter always gets "2". The server's F_BRAN_FEEOPT
                    // goes to a separate setter further down.
                    app.set_m_bran_feeopt("2");          // 배달대행
                    app.set_m_mapgbn(obj.getString("F_POS_MAPGBN"));     // 지도구분
                    app.set_m_pos_custtelgbn(obj.getString("F_POS_CUSTTELGBN")); //고객전화번호표시유무
                    app.set_m_pos_cancelgbn(obj.getString("F_POS_CANCELGBN")); //즉시취소시간제한
                    app.set_m_pos_foodamtgbn(obj.getString("F_POS_FOODAMTGBN")); //즉시콜 음식주문제한금액

                    // getString throws a JSONException for a missing key. Fields already copied
                    // stay set in MyApp, while the rest and the screen change are skipped.
                    app.set_m_F_LOGIN(obj.getString("F_LOGIN")); //자동로그인사용구분
                    app.set_m_F_PWD(obj.getString("F_PWD")); //포스내비비밀번호

                    app.set_m_bran_cardgb(obj.getString("F_BRAN_CARDGB")); //카드결제사용구분
                    app.set_m_poscnt_yn(obj.getString("F_POSCNT_YN")); //동시사용제한
                    app.set_m_bran_cd(obj.getString("F_BRAN_CD")); //상점코드
                    app.set_m_CUST_CD(obj.getString("F_CUST_CD")); //회원코드
                    app.set_m_CUST_GB(obj.getString("F_CUST_GB")); //고객구분
                    app.set_m_CUST_ID(obj.getString("F_CUST_ID")); //고객ID
                    app.set_m_CUST_PWD(obj.getString("F_CUST_PWD")); //고객PWD
                    app.set_m_CUST_COMPNM(obj.getString("F_CUST_COMPNM")); //고객명
                    app.set_m_CUST_CLASS(obj.getString("F_CUST_CLASS")); //업태
                    app.set_m_CUST_PRS(obj.getString("F_CUST_PRS")); //담당자명
                    app.set_m_CUST_DEPT(obj.getString("F_CUST_DEPT")); //직위
                    app.set_m_BRAN_NM(obj.getString("F_BRAN_NM")); //상점명
                    app.set_m_CUST_TELNO(obj.getString("F_CUST_TELNO")); //유선전화
                    app.set_m_CUST_HPNO(obj.getString("F_CUST_HPNO")); //핸드폰번호
                    app.set_m_CUST_ADDRDONG(obj.getString("F_CUST_ADDRDONG")); //동ID
                    app.set_m_CUST_ADDRDONGNM(obj.getString("F_CUST_ADDRDONGNM")); //동명
                    app.set_m_CUST_POSTNO(obj.getString("F_CUST_POSTNO")); //우편번호
                    app.set_m_CUST_ADDR(obj.getString("F_CUST_ADDR"));
                    app.set_m_PAY_GBN(obj.getString("F_PAY_GBN"));
                    app.set_m_CUST_EMAIL(obj.getString("F_CUST_EMAIL")); //이메일주소
                    app.set_m_SEQ(obj.getString("F_SEQ")); //콜번호
                    app.set_m_CUST_BANKCD(obj.getString("F_CUST_BANKCD")); //은행명
                    app.set_m_CUST_DEPNO(obj.getString("F_CUST_DEPNO")); //계좌번호
                    app.set_m_CUST_DEPNO_NAME(obj.getString("F_CUST_DEPNO_NAME")); //예금주명
                    app.set_m_bankseq(obj.getString("f_bankseq")); //은행번호(시스코드)
                    app.set_m_CUST_ADDR_DETAIL(obj.getString("F_CUST_ADDR_DETAIL")); // 상세주소

                    app.set_m_CUST_AMT(obj.getString("F_CUST_AMT")); //정산일
                    app.set_m_CUST_ADDRDONGNM1(obj.getString("F_CUST_ADDRDONGNM1")); //동명을 1024byte
                    app.set_m_CUST_AUTH(obj.getString("F_CUST_AUTH")); //배차방식

                    app.set_m_CUST_AMT1(obj.getString("F_CUST_AMT1")); //배차방식-자동순차가능시간

                    app.set_m_BASIC_AMT(obj.getString("R_BASIC_AMT")); //1차 기본요금

                    app.set_m_LAT(obj.getString("F_LAT")); //위도
                    app.set_m_SALE_METHOD(obj.getString("R_SALE_METHOD")); //마진금액여부

                    app.set_m_LNG(obj.getString("F_LNG"));           //경도

                    app.set_m_bran_compnm(obj.getString("f_bran_compnm")); //사업자상호(요금계산서보고다른값)

                    app.set_m_FEE_YN(obj.getString("R_FEE_YN")); //R_FEE_YN음식이상배달비 여부

                    app.set_m_BASIC_DISTANCE(obj.getString("R_BASIC_DISTANCE")); //기본거리
                    app.set_m_BRAN_FEEOPT(obj.getString("F_BRAN_FEEOPT")); //콜옵션구분
                    app.set_m_BRAN_CALLGB(obj.getString("f_BRAN_CALLGB")); //퀵콜중개구분
                    app.set_m_BASIC_DISTANCEM(obj.getString("R_BASIC_DISTANCEM"));  //R_BASIC_DISTANCEM기본거리M
                    app.set_m_ADD_METER(obj.getString("R_ADD_METER"));     //R_ADD_METER
                    app.set_m_ADD_AMT(obj.getString("R_ADD_AMT"));       //R_ADD_AMT
                    app.set_m_FOOD_FEE(obj.getString("F_FOOD_FEE"));
                    app.set_m_TIME_STD(obj.getString("R_TIME_STD"));
                    app.set_m_DELV_YN(obj.getString("R_DELV_YN"));
                    app.set_m_CONN_YN(obj.getString("R_CONN_YN"));
                    app.set_m_CONTRACT_CALLCNT(obj.getString("R_CONTRACT_CALLCNT"));  //약정동시콜건수
                    app.set_m_CUSTOMER_LIMITAMT(obj.getString("F_CUSTOMER_LIMITAMT"));   //F_CUSTOMER_LIMITAMT콜제한금액
                    app.set_m_INTERNETSTOP_TIME1(obj.getString("F_INTERNETSTOP_TIME1"));//자동전환시간(인터넷)
                    app.set_m_addrsi(obj.getString("addrsi"));
                    app.set_m_WORK_END(obj.getString("F_WORK_END"));   //근무제시간
                    app.set_m_OPEN_TIMEF(obj.getString("R_OPEN_TIMEF"));      //R_OPEN_TIMEF
                    app.set_m_REQ_TIME(obj.getString("F_REQ_TIME"));
                    app.set_v_version(obj.getString("version"));
                    app.set_m_banknm(obj.getString("F_CUST_BANKCD1NM"));     // 은행명
                    app.set_m_deponm(obj.getString("F_CUST_DEPO_NAME1"));     // 예금주명

                    // CLEAR_TOP with SINGLE_TOP reuses an existing MyUse in the back stack and
                    // removes the activities above it. finish() then takes this login screen out
                    // of the back stack.
                    Intent intent = new Intent(MyActivity.this, MyUse.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    MyActivity.this.finish();
                }
            } catch(JSONException e){
                // This catches parse errors for the whole response and any missing key in an
                // object, and shows the exception text as a toast.
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns only the characters of s that fall in the precomposed Hangul syllable block, in
     * their original order. Example: "ab가1나" gives "가나". An empty string gives an empty string,
     * and a null s throws NullPointerException.
     */
    public static String getHanGul(String s) {
        StringBuffer stringbuffer = new StringBuffer();

        for (int i = 0; i < s.length(); i++) {
            if(checkHan(s.charAt(i))) stringbuffer.append(s.charAt(i));
        }
        return stringbuffer.toString();
    }

    private static boolean checkHan(char c) {
        // 한글 음절 범위 검사
        if( c < '\uac00' || c > '\ud7a3' ) return false;

        // The range check above is inclusive at both ends, so U+AC00 and U+D7A3 count as
        // syllables. Separate jamo and all other characters return false.
        return true;
    }

}
