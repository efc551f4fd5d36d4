package com.jalsaro.storenb;

import static com.jalsaro.storenb.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Card orders (MyCard), settlement (Myamt) and sales (Mysale) for a range of the sample data. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Before
    public void hold() {
        holdTasks();
    }

    @Test
    public void myCardListsCardOrdersWithTheirTotalsAndOpensARow() {
        MyCard card = loggedIn(MyCard.class);
        runTasks();
        search(card, "2026-12-01", "2026-12-03");

        assertEquals(3, table(card).getChildCount());
        assertEquals("5002", cell(card, 1, 0));
        assertEquals("픽업", cell(card, 2, 1));
        assertEquals("카드 2", text(card, R.id.txt3));
        assertEquals("카드합계 41,500", text(card, R.id.txt1));
        assertEquals("가상계좌:중소기업은행 123-456789-01-011 예금주:한빛분식", text(card, R.id.txtsearch1));

        table(card).getChildAt(2).performClick();
        assertEquals(Orddetail.class.getName(), started(card));
        assertEquals("5003", ((MyApp) RuntimeEnvironment.getApplication()).get_v_seq());

        card.findViewById(R.id.mcmdmenu).performClick();
        assertEquals(Popup4.class.getName(), started(card));
        assertTrue(card.isFinishing());
    }

    @Test
    public void myamtListsTheLedgerWithOpeningAndRunningBalance() {
        Myamt amt = loggedIn(Myamt.class);
        runTasks();
        search(amt, "2026-12-01", "2026-12-02");

        assertEquals(6, table(amt).getChildCount());
        assertEquals("60,000", cell(amt, 1, 7));
        assertEquals("57,000", cell(amt, 2, 7));
        assertEquals("69,500", cell(amt, 5, 7));
        assertEquals("배달비 10,500", text(amt, R.id.txt4));
        assertEquals("입금 20,000", text(amt, R.id.txt5));
        assertEquals("출금 10,500", text(amt, R.id.txt3));
        assertEquals("적립금 69,500", text(amt, R.id.txt1));
    }

    @Test
    public void myamtRangeStartingLaterCarriesTheBalanceIn() {
        Myamt amt = loggedIn(Myamt.class);
        runTasks();
        search(amt, "2026-12-02", "2026-12-02");

        assertEquals(4, table(amt).getChildCount());
        TextView opening = (TextView) ((TableRow) table(amt).getChildAt(1)).getChildAt(7);
        assertEquals("53,500", opening.getText().toString());
        assertEquals(Color.RED, opening.getCurrentTextColor());
        assertEquals("73,500", cell(amt, 2, 7));
        assertEquals("69,500", cell(amt, 3, 7));
        assertEquals("입금 20,000", text(amt, R.id.txt5));
    }

    @Test
    public void myamtEntryWithoutAnAmountKeepsTheScreenUp() throws Exception {
        change("ledger", "20000\t0", "20000\t");
        try {
            Myamt amt = loggedIn(Myamt.class);
            runTasks();
            search(amt, "2026-12-01", "2026-12-02");
            assertEquals(4, table(amt).getChildCount());
            assertTrue(ShadowToast.getTextOfLatestToast().contains("NumberFormatException"));
        } finally {
            restore("ledger");
        }
    }

    @Test
    public void mysaleClosedWhileSearchingDoesNotCrash() {
        login("한빛", "1234");
        ActivityController<Mysale> sale = Robolectric.buildActivity(Mysale.class).setup();
        sale.pause().stop().destroy();
        // As the phone does for a destroyed screen: its windows that are still up are taken down.
        WindowManagerGlobal.getInstance().closeAll(sale.get().getActivityToken(), "Mysale", "Activity");
        runTasks();
    }

    @Test
    public void mysaleListsAndTotalsTheCheckedPaymentTypes() {
        Mysale sale = loggedIn(Mysale.class);
        runTasks();
        search(sale, "2026-12-01", "2026-12-03");
        assertEquals(5, table(sale).getChildCount());
        assertEquals("현금 20,000", text(sale, R.id.txt3));
        assertEquals("합계 85,000", text(sale, R.id.txt4));

        ((CheckBox) sale.findViewById(R.id.chk_1)).setChecked(false);
        ((CheckBox) sale.findViewById(R.id.chk_3)).setChecked(false);
        search(sale, "2026-12-01", "2026-12-03");
        assertEquals(2, table(sale).getChildCount());
        assertEquals("배차\n[카드]", cell(sale, 0, 1));
        assertEquals("픽업\n[신용]", cell(sale, 1, 1));
        assertEquals("현금 0", text(sale, R.id.txt3));
        assertEquals("카드 35,000", text(sale, R.id.txt1));
        assertEquals("선결제 0", text(sale, R.id.txt2));
        assertEquals("합계 35,000", text(sale, R.id.txt4));
    }
}
