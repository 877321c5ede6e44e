/*
 * Common parent of the app's activities, adding nothing to Activity.
 */
package com.lordano.zizaihua.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
