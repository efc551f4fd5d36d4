/*
 * Holds the process-wide session state in one Application object: activities reach it by casting
 * getApplicationContext() to MyApp, as Orddetail does, so every screen reads and writes the same
 * fields. Each field is a String set to "" at creation, so a read before login gives an empty
 * string rather than null. The fields are package-private, so code in this package can read them
 * directly, as LoginTest does with v_ddos, even where no getter exists. Nothing in this class
 * saves them, so they last only as long as the process.
 */
package com.jalsaro.storenb;

import android.app.Application;

/**
 * The app-wide state: the logged-in store's fields from log_chk1.asp, the chosen order and the
 * settings. Every value is a String and starts empty.
 */
public class MyApp extends Application {

    String close_gbn = "";
    /**
     * Amounts, distances, times and coordinates are all kept as text; a caller that needs a number
     * must parse them, and Integer.parseInt on the initial empty string throws
     * NumberFormatException.
     */
    String m_ADD_AMT = "";
    String m_ADD_METER = "";
    String m_addrsi = "";
    String m_banknm = "";
    String m_bankseq = "";
    String m_BASIC_AMT = "";
    String m_BASIC_DISTANCE = "";
    String m_BASIC_DISTANCEM = "";
    String m_BRAN_CALLGB = "";
    /**
     * Chooses what Popup4's card-terminal button opens: in MenuTest the logged-in store's value
     * leads to a store page plus the browser, while "1" leads to the browser's page alone.
     */
    String m_bran_cardgb = "";
    /**
     * LoginTest expects "B01" here after its known store logs in.
     */
    String m_bran_cd = "";
    String m_bran_compnm = "";
    String m_bran_feeopt = "";
    /**
     * A separate field from m_bran_feeopt: the two names differ only in letter case, each has its
     * own setter, and setting one leaves the other unchanged.
     */
    String m_BRAN_FEEOPT = "";
    String m_BRAN_NM = "";
    String m_CONN_YN = "";
    String m_CONTRACT_CALLCNT = "";
    String m_CUST_ADDR = "";
    String m_CUST_ADDR_DETAIL = "";
    String m_CUST_ADDRDONG = "";
    String m_CUST_ADDRDONGNM = "";
    String m_CUST_ADDRDONGNM1 = "";
    String m_CUST_AMT = "";
    String m_CUST_AMT1 = "";
    String m_CUST_AUTH = "";
    String m_CUST_BANKCD = "";
    String m_CUST_CD = "";
    String m_CUST_CLASS = "";
    /**
     * Filled by login; MenuTest finds the same company name in Myinfo's txtid field.
     */
    String m_CUST_COMPNM = "";
    String m_CUST_DEPNO = "";
    String m_CUST_DEPNO_NAME = "";
    String m_CUST_DEPT = "";
    String m_CUST_EMAIL = "";
    String m_CUST_GB = "";
    String m_CUST_HPNO = "";
    String m_CUST_ID = "";
    String m_CUST_POSTNO = "";
    String m_CUST_PRS = "";
    String m_CUST_PWD = "";
    String m_CUST_TELNO = "";
    String m_CUSTOMER_LIMITAMT = "";
    String m_DELV_YN = "";
    String m_deponm = "";
    String m_F_LOGIN = "";
    String m_F_PWD = "";
    String m_FEE_YN = "";
    String m_FOOD_FEE = "";
    String m_INTERNETSTOP_TIME1 = "";
    String m_KEY_fontsize = "";
    String m_KEY_volsize = "";
    String m_LAT = "";
    String m_LNG = "";
    String m_log_dd = "";
    String m_mapgbn = "";
    String m_OPEN_TIMEF = "";
    String m_PAY_GBN = "";
    String m_pos_cancelgbn = "";
    String m_pos_custtelgbn = "";
    String m_pos_foodamtgbn = "";
    String m_poscnt_yn = "";
    String m_REQ_TIME = "";
    String m_SALE_METHOD = "";
    /**
     * Filled in by a successful login; LoginTest expects "101" for its known store.
     */
    String m_SEQ = "";
    String m_TIME_STD = "";
    String m_WORK_END = "";
    /**
     * Stays empty until MyActivity's start-up lookup answers; LoginTest waits for it to read "N",
     * and expects it still empty when the database host never replies.
     */
    String v_ddos = "";
    /**
     * Order number handed from MyUse to Orddetail, which shows it on each onResume: tapping a
     * MyUse row stores that row's order number, and after MyUseTest presses the order, menu, send
     * and card tabs it reads "" again.
     */
    String v_seq = "";
    String v_version = "";

    /**
     * Setters store whatever they are given, null included, with no check, so a getter returns
     * null only after a caller has passed null; otherwise the empty-string default holds.
     */
    public String get_close_gbn() { return close_gbn; }
    public void set_close_gbn(String value) { close_gbn = value; }

    public void set_m_ADD_AMT(String value) { m_ADD_AMT = value; }

    public void set_m_ADD_METER(String value) { m_ADD_METER = value; }

    public void set_m_addrsi(String value) { m_addrsi = value; }

    public String get_m_banknm() { return m_banknm; }
    public void set_m_banknm(String value) { m_banknm = value; }

    public void set_m_bankseq(String value) { m_bankseq = value; }

    public void set_m_BASIC_AMT(String value) { m_BASIC_AMT = value; }

    public void set_m_BASIC_DISTANCE(String value) { m_BASIC_DISTANCE = value; }

    public void set_m_BASIC_DISTANCEM(String value) { m_BASIC_DISTANCEM = value; }

    public void set_m_BRAN_CALLGB(String value) { m_BRAN_CALLGB = value; }

    public String get_m_bran_cardgb() { return m_bran_cardgb; }
    public void set_m_bran_cardgb(String value) { m_bran_cardgb = value; }

    public String get_m_bran_cd() { return m_bran_cd; }
    public void set_m_bran_cd(String value) { m_bran_cd = value; }

    public void set_m_bran_compnm(String value) { m_bran_compnm = value; }

    public void set_m_bran_feeopt(String value) { m_bran_feeopt = value; }

    public void set_m_BRAN_FEEOPT(String value) { m_BRAN_FEEOPT = value; }

    public void set_m_BRAN_NM(String value) { m_BRAN_NM = value; }

    public void set_m_CONN_YN(String value) { m_CONN_YN = value; }

    public void set_m_CONTRACT_CALLCNT(String value) { m_CONTRACT_CALLCNT = value; }

    public String get_m_CUST_ADDR() { return m_CUST_ADDR; }
    public void set_m_CUST_ADDR(String value) { m_CUST_ADDR = value; }

    public String get_m_CUST_ADDR_DETAIL() { return m_CUST_ADDR_DETAIL; }
    public void set_m_CUST_ADDR_DETAIL(String value) { m_CUST_ADDR_DETAIL = value; }

    public void set_m_CUST_ADDRDONG(String value) { m_CUST_ADDRDONG = value; }

    public void set_m_CUST_ADDRDONGNM(String value) { m_CUST_ADDRDONGNM = value; }

    public void set_m_CUST_ADDRDONGNM1(String value) { m_CUST_ADDRDONGNM1 = value; }

    public void set_m_CUST_AMT(String value) { m_CUST_AMT = value; }

    public String get_m_CUST_AMT1() { return m_CUST_AMT1; }
    public void set_m_CUST_AMT1(String value) { m_CUST_AMT1 = value; }

    public void set_m_CUST_AUTH(String value) { m_CUST_AUTH = value; }

    public void set_m_CUST_BANKCD(String value) { m_CUST_BANKCD = value; }

    public void set_m_CUST_CD(String value) { m_CUST_CD = value; }

    public void set_m_CUST_CLASS(String value) { m_CUST_CLASS = value; }

    public String get_m_CUST_COMPNM() { return m_CUST_COMPNM; }
    public void set_m_CUST_COMPNM(String value) { m_CUST_COMPNM = value; }

    public String get_m_CUST_DEPNO() { return m_CUST_DEPNO; }
    public void set_m_CUST_DEPNO(String value) { m_CUST_DEPNO = value; }

    public String get_m_CUST_DEPNO_NAME() { return m_CUST_DEPNO_NAME; }
    public void set_m_CUST_DEPNO_NAME(String value) { m_CUST_DEPNO_NAME = value; }

    public String get_m_CUST_DEPT() { return m_CUST_DEPT; }
    public void set_m_CUST_DEPT(String value) { m_CUST_DEPT = value; }

    public void set_m_CUST_EMAIL(String value) { m_CUST_EMAIL = value; }

    public void set_m_CUST_GB(String value) { m_CUST_GB = value; }

    public String get_m_CUST_HPNO() { return m_CUST_HPNO; }
    public void set_m_CUST_HPNO(String value) { m_CUST_HPNO = value; }

    public String get_m_CUST_ID() { return m_CUST_ID; }
    public void set_m_CUST_ID(String value) { m_CUST_ID = value; }

    public void set_m_CUST_POSTNO(String value) { m_CUST_POSTNO = value; }

    public void set_m_CUST_PRS(String value) { m_CUST_PRS = value; }

    public String get_m_CUST_PWD() { return m_CUST_PWD; }
    public void set_m_CUST_PWD(String value) { m_CUST_PWD = value; }

    public void set_m_CUST_TELNO(String value) { m_CUST_TELNO = value; }

    public void set_m_CUSTOMER_LIMITAMT(String value) { m_CUSTOMER_LIMITAMT = value; }

    public void set_m_DELV_YN(String value) { m_DELV_YN = value; }

    public String get_m_deponm() { return m_deponm; }
    public void set_m_deponm(String value) { m_deponm = value; }

    public String get_m_F_LOGIN() { return m_F_LOGIN; }
    public void set_m_F_LOGIN(String value) { m_F_LOGIN = value; }

    public String get_m_F_PWD() { return m_F_PWD; }
    public void set_m_F_PWD(String value) { m_F_PWD = value; }

    public void set_m_FEE_YN(String value) { m_FEE_YN = value; }

    public void set_m_FOOD_FEE(String value) { m_FOOD_FEE = value; }

    public void set_m_INTERNETSTOP_TIME1(String value) { m_INTERNETSTOP_TIME1 = value; }

    public String get_m_KEY_fontsize() { return m_KEY_fontsize; }
    public void set_m_KEY_fontsize(String value) { m_KEY_fontsize = value; }

    public String get_m_KEY_volsize() { return m_KEY_volsize; }
    public void set_m_KEY_volsize(String value) { m_KEY_volsize = value; }

    public void set_m_LAT(String value) { m_LAT = value; }

    public void set_m_LNG(String value) { m_LNG = value; }

    public String get_m_log_dd() { return m_log_dd; }
    public void set_m_log_dd(String value) { m_log_dd = value; }

    public void set_m_mapgbn(String value) { m_mapgbn = value; }

    public void set_m_OPEN_TIMEF(String value) { m_OPEN_TIMEF = value; }

    public void set_m_PAY_GBN(String value) { m_PAY_GBN = value; }

    public void set_m_pos_cancelgbn(String value) { m_pos_cancelgbn = value; }

    public void set_m_pos_custtelgbn(String value) { m_pos_custtelgbn = value; }

    public void set_m_pos_foodamtgbn(String value) { m_pos_foodamtgbn = value; }

    public String get_m_poscnt_yn() { return m_poscnt_yn; }
    public void set_m_poscnt_yn(String value) { m_poscnt_yn = value; }

    public void set_m_REQ_TIME(String value) { m_REQ_TIME = value; }

    public void set_m_SALE_METHOD(String value) { m_SALE_METHOD = value; }

    public String get_m_SEQ() { return m_SEQ; }
    public void set_m_SEQ(String value) { m_SEQ = value; }

    public void set_m_TIME_STD(String value) { m_TIME_STD = value; }

    public void set_m_WORK_END(String value) { m_WORK_END = value; }

    public void set_v_ddos(String value) { v_ddos = value; }

    public String get_v_seq() { return v_seq; }
    public void set_v_seq(String value) { v_seq = value; }

    public void set_v_version(String value) { v_version = value; }
}
