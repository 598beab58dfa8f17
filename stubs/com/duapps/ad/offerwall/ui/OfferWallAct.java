// Stand-in for the DU Ad Platform offer wall (com.duapps.ad.offerwall.ui.OfferWallAct): a plain empty screen.
package com.duapps.ad.offerwall.ui;

import android.app.Activity;

public class OfferWallAct extends Activity {
}
