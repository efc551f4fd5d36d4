package com.jalsaro.storenb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Drives the screens as a user would, against the stand-ins from stubs/ and their sample data. */
class Screens {
    static PausedExecutorService tasks;

    /** Holds each AsyncTask's background part until runTasks, as a phone's scheduler would. */
    static void holdTasks() {
        tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    static void runTasks() {
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types id and password on the login screen, ticks both boxes, taps login; returns the screen. */
    static MyActivity login(String id, String pwd) {
        MyActivity login = Robolectric.buildActivity(MyActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginemail)).setText(id);
        ((EditText) login.findViewById(R.id.loginhpno)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.chkid)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.chkpwd)).setChecked(true);
        login.findViewById(R.id.btnlogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Logs in as the sample store 101 and opens the screen the login leads to. */
    static <T extends Activity> T loggedIn(Class<T> screen) {
        login("한빛", "1234");
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The class of the screen that a last opened. */
    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Sets the date buttons as the date picker would, then taps search and lets it finish. */
    static void search(Activity a, String from, String to) {
        ((Button) a.findViewById(R.id.txtdte1)).setText(from);
        ((Button) a.findViewById(R.id.txtdte2)).setText(to);
        a.findViewById(R.id.mcdmsearch).performClick();
        runTasks();
    }

    /** Changes a stand-in's table (orders, ledger) as the store server's would change between two searches. */
    static void change(String table, String from, String to) throws IOException {
        Path file = Path.of(System.getProperty("stub.data"), table + ".tsv");
        Files.writeString(file, Files.readString(file).replace(from, to));
    }

    /** Puts the sample table back. */
    static void restore(String table) throws IOException {
        Files.copy(Path.of("stubs/data", table + ".tsv"), Path.of(System.getProperty("stub.data"), table + ".tsv"),
                StandardCopyOption.REPLACE_EXISTING);
    }

    /** Takes Wi-Fi and mobile down. */
    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static TableLayout table(Activity a) {
        return a.findViewById(R.id.TableLayout1);
    }

    static String cell(Activity a, int row, int column) {
        return ((TextView) ((TableRow) table(a).getChildAt(row)).getChildAt(column)).getText().toString();
    }
}
