package com.jalsaro.storenb;

import android.app.Activity;

/**
 * Opened by MyUse's cmdcompk tab.
 */
public class Compsend extends Activity {
}
