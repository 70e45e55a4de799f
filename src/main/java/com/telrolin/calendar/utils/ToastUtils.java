/*
 * Builds a Toast from the given text and duration and hands it to ToastHelper to show; the
 * short-text helper uses the SDK-wide context.
 */
package com.telrolin.calendar.utils;

import android.content.Context;
import android.widget.Toast;

import com.telrolin.calendar.SdkCore;

import unnamed.ToastHelper;

public class ToastUtils {

    /**
     * viewType goes straight through as the Toast duration and gravity is never read; a null
     * context shows nothing.
     */
    public static void initToastView(Context context, String content, int viewType,int gravity) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, content, viewType);
        ToastHelper.show(toast);
    }

    public static void setToastStrShort(String content) {
        initToastView(SdkCore.getInstance().getContext(), content, Toast.LENGTH_SHORT,-1);
    }

    public static void reset() {
    }

}
