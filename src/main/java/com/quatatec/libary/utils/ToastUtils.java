/*
 * Shows a toast built from the common_toast_view layout and reuses one static Toast across calls.
 * initToastView first detaches any view the previous toast still holds in the window. It then
 * inflates a new view, fills toast_msg from the string or the resource id, and passes the shared
 * Toast to k.a. reset drops the shared Toast, so the next call builds a new one.
 */
package com.quatatec.libary.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.quatatec.libary.R;

import d.j.a.a.k;

public class ToastUtils {

    public static WindowManager mWdm;
    public static Toast toast;

    public static void initToastView(Context context, String str, int time, int res) {
        if (context == null) return;
        try {
            if (toast != null && toast.getView() != null) {
                mWdm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // Only a view still attached to a window is removed. A failure here is printed,
                // and the new toast is still built.
                if (toast.getView().getParent() != null)
                    mWdm.removeView(toast.getView());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.common_toast_view, null);
            TextView toast_msg = (TextView) view.findViewById(R.id.toast_msg);

            if (str == null) {
                try {
                    // A failed lookup, such as the -1 that setToastStrShort passes, is swallowed,
                    // and the layout's default text stays.
                    toast_msg.setText(context.getString(res));
                } catch (Exception e) {
                }
            } else {
                toast_msg.setText(str);
            }

            if (toast == null) {
                toast = new Toast(context);
            }

            toast.setDuration(time);
            toast.setView(view);

            k.a(toast);
        } catch (Exception e) {
        }
    }

    public static void reset() {
        toast = null;
    }

    public static void setToastStrShort(Context context, String s) {
        // Duration 0 equals Toast.LENGTH_SHORT.
        initToastView(context, s, 0, -1);
    }
}
