/*
 * Besides the lookup round trip, covers the path from a MyUse row into Orddetail and Mycust's
 * offline dialog; holdTasks runs before each test.
 */
package com.jalsaro.storenb;

import static com.jalsaro.storenb.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The order screen (Orddetail) and its customer lookup (Mycust). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void hold() {
        holdTasks();
    }

    @Test
    public void customerLookupHandsTheChosenCustomerBack() {
        // Orddetail is built before login but set up after it, so onCreate and onResume run with
        // the logged-in MyApp.
        ActivityController<Orddetail> order = Robolectric.buildActivity(Orddetail.class);
        login("한빛", "1234");
        order.setup();
        ((EditText) order.get().findViewById(R.id.txtcust)).setText("2345");
        order.get().findViewById(R.id.cmdcust).performClick();

        Intent lookup = shadowOf(order.get()).getNextStartedActivity();
        assertEquals(Mycust.class.getName(), lookup.getComponent().getClassName());
        // Stopping Orddetail while Mycust is shown means its later restart and resume re-read the
        // static s_child_k fields, which carry the chosen customer back.
        order.pause().stop();
        Mycust cust = Robolectric.buildActivity(Mycust.class, lookup).setup().get();
        runTasks();
        // The lookup for the typed digits gives three rows, and the matching phone is in the
        // third, index 2.
        assertEquals(3, table(cust).getChildCount());
        assertEquals("010-2345-1111", cell(cust, 2, 1));

        // Choosing that row finishes Mycust; Orddetail then shows its phone, dong, building, lot
        // number and unit.
        table(cust).getChildAt(2).performClick();
        assertTrue(cust.isFinishing());
        order.restart().start().resume();
        assertEquals("010-2345-1111", text(order.get(), R.id.txtk));
        assertEquals("역삼동", text(order.get(), R.id.txtk1));
        assertEquals("세봄빌라", text(order.get(), R.id.txtk2));
        assertEquals("7", text(order.get(), R.id.txtk3));
        assertEquals("B동 202호", text(order.get(), R.id.txtk4));
    }

    @Test
    public void rowTapInMyUseOpensOrddetailShowingThatOrder() {
        MyUse use = loggedIn(MyUse.class);
        runTasks();
        search(use, "2026-12-01", "2026-12-01");
        // The second row is order 5002, which Orddetail shows in txtseq.
        table(use).getChildAt(1).performClick();

        Orddetail order = Robolectric.buildActivity(Orddetail.class, shadowOf(use).getNextStartedActivity()).setup().get();
        assertEquals("5002", text(order, R.id.txtseq));
    }

    @Test
    public void mycustOfflineShowsTheNetworkDialog() {
        login("한빛", "1234");
        goOffline();
        Robolectric.buildActivity(Mycust.class).setup();
        assertEquals("네트워크 미접속 상태입니다", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
