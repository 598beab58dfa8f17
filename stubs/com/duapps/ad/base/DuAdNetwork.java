// Stand-in for the DU Ad Platform (com.duapps.ad.base.DuAdNetwork): init does nothing.
package com.duapps.ad.base;

import android.content.Context;

public class DuAdNetwork {
    public static void init(Context context, String configJson) {
    }
}
