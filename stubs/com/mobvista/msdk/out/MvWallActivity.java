// Stand-in for the Mobvista SDK app-wall screen: a plain empty screen.
package com.mobvista.msdk.out;

import android.app.Activity;

public class MvWallActivity extends Activity {
}
