// Stand-in for the UnionPay payment plug-in (a billing service): no plug-in here, so no payment is made.
package com.payplugin;

import android.app.Activity;

public class PayPluginHelper {
    /** -1: the plug-in is not installed, the order stays unpaid. */
    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return -1;
    }

    public static void installPlugin(Activity activity) {
    }
}
