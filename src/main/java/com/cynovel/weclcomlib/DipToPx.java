package com.cynovel.weclcomlib;

import android.content.Context;

/**
 * Turns lengths in dp into pixels by the display's density.
 */
public class DipToPx {
    public static int dip2px(Context context, float dpValue) {
        float scale=context.getResources().getDisplayMetrics().density;
        return (int) (dpValue*scale+0.5f);
    }
}
