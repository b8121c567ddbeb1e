/*
 * Stand-in for the app maker's own framework (com.elt.framework), which no registry serves:
 * written from the app's calls alone, with only the members it uses.
 */
package com.elt.framework.uitls;

import android.content.Context;
import android.widget.Toast;

import com.elt.framework.netstatus.NetUtils;

public class CommonUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static void makeEventToast(Context context, String text, boolean isLong) {
        Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Whether the active network is a mobile one rather than Wi-Fi. */
    public static boolean isMobile(Context context) {
        return NetUtils.getNetType(context) == NetUtils.NetType.MOBILE;
    }
}
