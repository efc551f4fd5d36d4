/*
 * Drives the login screen MyActivity through the shared Screens helpers: a known store logs in and
 * opens MyUse, saved credentials come back with their check boxes, refusals give their reasons, a
 * different app version goes to the update path, and start-up fills v_ddos without blocking when
 * the database host is silent.
 */
package com.jalsaro.storenb;

import static com.jalsaro.storenb.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void goodStoreFillsMyAppAndOpensMyUse() {
        // A good login must both start MyUse and finish MyActivity, so back does not return to the
        // login form; MyApp then holds the store's sequence, company name and branch code.
        MyActivity screen = login("한빛", "1234");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyUse.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertEquals("101", app.get_m_SEQ());
        assertEquals("한빛분식", app.get_m_CUST_COMPNM());
        assertEquals("B01", app.get_m_bran_cd());
    }

    @Test
    public void savedIdAndPasswordComeBackWithTheirBoxes() {
        login("한빛", "1234");
        MyActivity again = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals("한빛", text(again, R.id.loginemail));
        assertEquals("1234", text(again, R.id.loginhpno));
        assertTrue(((CheckBox) again.findViewById(R.id.chkid)).isChecked());

        ((CheckBox) again.findViewById(R.id.chkpwd)).setChecked(false);
        // Unticking the password box before logging in again clears only the saved password; the
        // third screen keeps the id.
        again.findViewById(R.id.btnlogin).performClick();
        MyActivity third = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals("한빛", text(third, R.id.loginemail));
        assertEquals("", text(third, R.id.loginhpno));
        assertFalse(((CheckBox) third.findViewById(R.id.chkpwd)).isChecked());
    }

    @Test
    public void refusedLoginsSayWhy() {
        // Each empty field gets its own dialog message; an empty id is reported even though a
        // password is given.
        login("", "1234");
        assertEquals("아이디를 입력하세요", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        login("한빛", "");
        assertEquals("비밀번호를 입력하세요", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // A wrong password and a blocked store each end in a toast and start no activity.
        MyActivity unknown = login("한빛", "4321");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("정보가 없습니다"));
        assertNull(shadowOf(unknown).getNextStartedActivity());

        MyActivity blocked = login("store2", "abcd");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("접속불가능한 상점입니다"));
        assertNull(shadowOf(blocked).getNextStartedActivity());
    }

    @Test
    public void otherVersionDownloadsTheUpdateAndDropsAnUnsignedFile() {
        MyActivity screen = login("store3", "old");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("업데이트버전이 있습니다", shadowOf(ask).getMessage());

        // Accepting runs the download; idling the main looper lets its queued result reach the UI
        // before the checks.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one toast, the error, and no APK left under download/ in external storage, with
        // no activity started.
        assertEquals("Update error!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "download/STOREN.apk").exists());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void startUpReadsNddosIntoMyApp() throws Exception {
        Robolectric.buildActivity(MyActivity.class).setup();
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // v_ddos is filled asynchronously, so the test polls up to 100 times at 50 ms, about 5 s,
        // before expecting "N".
        for (int i = 0; i < 100 && app.v_ddos.isEmpty(); i++) Thread.sleep(50);
        assertEquals("N", app.v_ddos);
    }

    @Test
    public void loginScreenOpensAtOnceWhileTheDatabaseDoesNotAnswer() throws Exception {
        // Port 0 takes a free loopback port and the socket never calls accept, so a connection
        // gets no answer; the daemon timer closes it after 10 s.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("storenb.dbhost", "127.0.0.1:" + silent.getLocalPort());
            Timer timer = new Timer(true);
            timer.schedule(new TimerTask() {
                public void run() {
                    try {
                        silent.close();
                    } catch (IOException e) {
                    }
                }
            }, 10000);
            long begun = System.nanoTime();
            MyActivity screen = Robolectric.buildActivity(MyActivity.class).setup().get();
            // The screen must be built within 5 s (5_000_000_000 ns) with v_ddos still empty, so
            // start-up does not wait on the database.
            assertTrue(System.nanoTime() - begun < 5_000_000_000L);
            assertEquals("", ((MyApp) RuntimeEnvironment.getApplication()).v_ddos);
            assertNotNull(screen.findViewById(R.id.btnlogin));
        } finally {
            // Puts the host property back for the other tests, even when an assert fails.
            System.setProperty("storenb.dbhost", "127.0.0.1");
        }
    }
}
