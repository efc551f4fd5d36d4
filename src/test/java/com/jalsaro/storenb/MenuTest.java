/*
 * Checks these screens after a login: saved font size and volume reach MyUse and Mysale, menu
 * buttons start their screens or close MyUse, and the card-terminal button picks its pages from
 * m_bran_cardgb and whether a usable browser is installed.
 */
package com.jalsaro.storenb;

import static com.jalsaro.storenb.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings (Myset), the menu (Popup4) and the store's details (Myinfo). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void savedFontSizeIsUsedByMyUseAndMysaleOnResume() {
        holdTasks();
        login("한빛", "1234");
        ActivityController<MyUse> use = Robolectric.buildActivity(MyUse.class).setup();
        runTasks();

        Myset set = Robolectric.buildActivity(Myset.class).setup().get();
        Spinner size = set.findViewById(R.id.fontsize);
        // Myset opens on the saved size "18" and volume 7; selecting item 10 and progress 5 take
        // effect only once the exit dialog is accepted.
        assertEquals("18", size.getSelectedItem());
        size.setSelection(10);
        SeekBar volume = set.findViewById(R.id.volumeset);
        assertEquals(7, volume.getProgress());
        volume.setProgress(5);
        set.findViewById(R.id.btnout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(set.isFinishing());
        // The volume is saved in the "PreSetb" preferences as the text "5" under MyUse's key.
        assertEquals("5", set.getSharedPreferences("PreSetb", 0).getString(MyUse.KEY_volsize, ""));

        // Pausing and resuming MyUse applies the new size: the second cell of the first row must
        // measure 25 sp, and a new Mysale uses the same size.
        use.pause().resume();
        search(use.get(), "2026-12-01", "2026-12-01");
        assertEquals(25, sp(((TableRow) table(use.get()).getChildAt(0)).getChildAt(1)), 0.01);

        Mysale sale = Robolectric.buildActivity(Mysale.class).setup().get();
        search(sale, "2026-12-01", "2026-12-01");
        assertEquals(25, sp(((TableRow) table(sale).getChildAt(0)).getChildAt(1)), 0.01);
    }

    @Test
    public void menuQuitClosesMyUse() {
        holdTasks();
        MyUse use = loggedIn(MyUse.class);
        runTasks();
        use.findViewById(R.id.mcmdmenu).performClick();
        Popup4 menu = Robolectric.buildActivity(Popup4.class, shadowOf(use).getNextStartedActivity()).setup().get();

        // Quitting from the menu must finish both the menu and the MyUse that opened it, after the
        // confirm dialog's positive button and a looper idle.
        menu.findViewById(R.id.cmdexit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(menu.isFinishing());
        assertTrue(use.isFinishing());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        Popup4 menu = loggedIn(Popup4.class);
        // The arrays pair by index: each button must start the class at the same position, read
        // with started(menu).
        int[] buttons = {R.id.mcarduse, R.id.mcmdorder, R.id.cmd, R.id.cmd1, R.id.cmd2, R.id.cmd4};
        Class<?>[] opened = {MyCard.class, Orddetail.class, Myinfo.class, Mysale.class, Myset.class, Myamt.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(opened[i].getName(), started(menu));
        }
        // After the buttons have been pressed the menu is finishing.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void cardTerminalOpensTheBrowserAndTheStorePageForItsCard() {
        Popup4 menu = loggedIn(Popup4.class);
        menu.findViewById(R.id.cmdcardvan).performClick();
        // Newest first: the store page for card code 4, then the browser (its market page, as
        // this phone has no browser app).
        assertTrue(shadowOf(menu).getNextStartedActivity().getDataString().endsWith("com.smartro.saltmobile"));
        assertEquals("market://details?id=com.android.chrome", shadowOf(menu).getNextStartedActivity().getDataString());

        ((MyApp) RuntimeEnvironment.getApplication()).set_m_bran_cardgb("1");
        shadowOf(menu).clearNextStartedActivities();
        menu.findViewById(R.id.cmdcardvan).performClick();
        assertTrue(shadowOf(menu).getNextStartedActivity().getDataString().contains("chrome"));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void cardTerminalWithTheBrowserDisabledOpensItsMarketPage() {
        Popup4 menu = loggedIn(Popup4.class);
        // Registers a browser activity that handles http views and then disables it, so a view
        // intent cannot go to it.
        ComponentName browser = new ComponentName("com.android.chrome", "com.android.chrome.Main");
        shadowOf(menu.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(menu.getPackageManager()).addIntentFilterForActivity(browser, web);
        menu.getPackageManager().setComponentEnabledSetting(browser, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);

        ((MyApp) RuntimeEnvironment.getApplication()).set_m_bran_cardgb("1");
        menu.findViewById(R.id.cmdcardvan).performClick();
        // Even with card code "1", a disabled browser sends the user to the browser's market page
        // instead.
        assertEquals("market://details?id=com.android.chrome", shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void myinfoShowsTheLoggedInStore() {
        Myinfo info = loggedIn(Myinfo.class);
        // Myinfo shows the login id, the company name stored at login and the bank name.
        assertEquals("한빛", text(info, R.id.txtname));
        assertEquals("한빛분식", text(info, R.id.txtid));
        assertEquals("중소기업은행", text(info, R.id.txtdepno));
    }

    /**
     * Converts a cell's text size from pixels back to sp by dividing by scaledDensity, e.g. 50 px
     * at 2.0 gives 25 sp.
     */
    static float sp(android.view.View cell) {
        return ((TextView) cell).getTextSize() / cell.getResources().getDisplayMetrics().scaledDensity;
    }
}
