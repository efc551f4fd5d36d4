/*
 * Exercises MyUse, the order list shown after login: date picking and search fill the table,
 * totals and notice line, status changes play sounds, the list refetches every 10 s even after a
 * failed fetch, and driver cells, rows, tabs, back and the "MyUse" broadcast lead to their
 * dialogs, calls, screens or finishing. Each test starts from a logged-in MyUse and puts the
 * orders data back afterwards.
 */
package com.jalsaro.storenb;

import static com.jalsaro.storenb.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TableRow;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyUseTest {
    MyUse screen;

    @Before
    public void openAfterLogin() {
        holdTasks();
        screen = loggedIn(MyUse.class);
        runTasks();
    }

    @After
    public void putDataBack() throws Exception {
        // change and the file delete edit the shared orders stub data, so it is restored after
        // each test for the next one.
        restore("orders");
    }

    @Test
    public void pickedDatesSearchFillsRowsTotalsAndNotes() {
        // Months are zero-based as in DatePickerFragment, so 11 shows as month 12 in the button
        // text.
        pick(R.id.txtdte1, 2026, 11, 1);
        pick(R.id.txtdte2, 2026, 11, 2);
        assertEquals("2026-12-01", text(screen, R.id.txtdte1));

        screen.findViewById(R.id.mcdmsearch).performClick();
        runTasks();

        // Two days give four rows; the first row's status cell joins status and payment type on
        // two lines.
        assertEquals(4, table(screen).getChildCount());
        assertEquals("5001", cell(screen, 0, 0));
        assertEquals("접수\n[현금]", cell(screen, 0, 1));
        assertEquals("완료\n[선결제]", cell(screen, 3, 1));
        assertEquals("현금 12,000", text(screen, R.id.txt3));
        assertEquals("카드 35,000", text(screen, R.id.txt1));
        assertEquals("선결제 30,000", text(screen, R.id.txt2));
        // The total is the sum of the three payment lines: 12,000 + 35,000 + 30,000 = 77,000.
        assertEquals("합계 77,000", text(screen, R.id.txt4));
        assertEquals("적립금 15,000", text(screen, R.id.txt5));
        assertEquals("배달비 13,500", text(screen, R.id.txt55));
        // The notice line counts rows by status, received 1 and in progress 2, and then adds the
        // store notices.
        assertEquals("접수:1건 진행:2건  비/눈할증\n10분 신규콜이 지연됩니다", text(screen, R.id.txtmsg));
    }

    @Test
    public void statusChangeToDispatchedOrDonePlaysItsSound() throws Exception {
        search(screen, "2026-12-01", "2026-12-01");
        // No sound on the first search; moving order 5001 to dispatched and then to delivered
        // plays sel and then end on the following searches.
        assertFalse(shadowOf(screen.pool).wasResourcePlayed(R.raw.sel));

        change("orders", "5001\t101\t2026-12-01\t11:05\t오더접수", "5001\t101\t2026-12-01\t11:05\t배차");
        search(screen, "2026-12-01", "2026-12-01");
        assertTrue(shadowOf(screen.pool).wasResourcePlayed(R.raw.sel));
        assertFalse(shadowOf(screen.pool).wasResourcePlayed(R.raw.end));

        change("orders", "5001\t101\t2026-12-01\t11:05\t배차", "5001\t101\t2026-12-01\t11:05\t배송완료");
        search(screen, "2026-12-01", "2026-12-01");
        assertTrue(shadowOf(screen.pool).wasResourcePlayed(R.raw.end));
    }

    @Test
    public void listRefreshesEveryTenSeconds() throws Exception {
        search(screen, "2026-12-01", "2026-12-01");
        // Moving an order's date onto the searched day adds a row only once the 10 s refresh
        // fires, with no new search.
        assertEquals(2, table(screen).getChildCount());

        change("orders", "2026-12-02\t18:40", "2026-12-01\t18:40");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        runTasks();
        assertEquals(3, table(screen).getChildCount());
    }

    @Test
    public void refreshGoesOnAfterAFailedFetch() throws Exception {
        search(screen, "2026-12-01", "2026-12-01");
        // Removing the orders file makes the next refresh fail; restoring it and waiting another
        // 10 s must still add the row, so a failure does not stop the refresh.
        Files.delete(Path.of(System.getProperty("stub.data"), "orders.tsv"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        runTasks();

        restore("orders");
        change("orders", "2026-12-02\t18:40", "2026-12-01\t18:40");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        runTasks();
        assertEquals(3, table(screen).getChildCount());
    }

    @Test
    public void offlineSearchShowsTheNetworkDialog() {
        goOffline();
        screen.findViewById(R.id.mcdmsearch).performClick();
        assertEquals("네트워크 미접속 상태입니다", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void driverCellAsksThenDials() {
        search(screen, "2026-12-01", "2026-12-01");
        ((TableRow) table(screen).getChildAt(1)).getChildAt(4).performClick();

        // Tapping the fifth cell of the second row asks first; only the positive button places an
        // ACTION_CALL to the driver's phone.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("7-김철수 전화 하시겠습니까 ?", shadowOf(ask).getMessage());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-1111-2222", call.getDataString());
    }

    @Test
    public void rowAndTabsOpenTheirScreens() {
        search(screen, "2026-12-01", "2026-12-02");
        // The third row, index 2, is order 5003, so that number goes to v_seq before Orddetail
        // starts.
        table(screen).getChildAt(2).performClick();
        assertEquals(Orddetail.class.getName(), started(screen));
        assertEquals("5003", ((MyApp) RuntimeEnvironment.getApplication()).get_v_seq());

        int[] tabs = {R.id.mcmdorder, R.id.mcmdmenu, R.id.cmdcompk, R.id.mcarduse};
        Class<?>[] opened = {Orddetail.class, Popup4.class, Compsend.class, MyCard.class};
        for (int i = 0; i < tabs.length; i++) {
            screen.findViewById(tabs[i]).performClick();
            assertEquals(opened[i].getName(), started(screen));
        }
        assertEquals("", ((MyApp) RuntimeEnvironment.getApplication()).get_v_seq());
    }

    @Test
    public void backAsksToQuitAndTheMyUseBroadcastClosesIt() {
        // MyUse started ServiceClass when it was created.
        assertEquals(ServiceClass.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // A full back press only asks to quit; the activity stays until the "MyUse" broadcast
        // arrives and the looper runs its receiver.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("프로그램을 종료 하시겠습니까?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(screen.isFinishing());

        screen.sendBroadcast(new Intent("MyUse"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /** Taps a date button and picks the date in the picker that opens. */
    void pick(int button, int year, int month, int day) {
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker that opened is the latest dialog; updateDate and then the positive button
        // deliver the date as a user tap would.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
