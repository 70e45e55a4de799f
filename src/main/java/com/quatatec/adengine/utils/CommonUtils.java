/*
 * General UI and data helpers for the ad engine: emptiness checks for lists and strings, network
 * availability, a live character counter for an EditText, numeric parsing, and tinting images by
 * their alpha mask. Toasts go through two static cached Toast instances. One is created from a
 * caller's context and the other from the SDK's global context. After the first call, each call
 * only replaces the text and shows the toast again. Both look methods have empty bodies, so
 * lookBundleInfo walks the bundle's keys with no visible output.
 */
package com.quatatec.adengine.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.quatatec.adengine.R;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import unnamed.SdkInitializer;
import unnamed.ToastCompat;

public class CommonUtils {

    public static Context progressContext;
    public static Dialog progressDialog;
    public static Toast toast;
    public static Toast cacheToast;

    public static boolean isListNullOrEmpty(List<?> list) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        return false;
    }

    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means there is no connection, so the method returns false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /**
     * 描述：设置输入字数.
     */
    public static void setEtWordCount(final Context context, final EditText et, final TextView count, final int maxWordCount) {
        // Before any typing, the label shows the maximum count alone.
        count.setText(maxWordCount + "");
        et.addTextChangedListener(new TextWatcher() {
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With a maximum of 50 and 12 characters typed, the label reads "12/50" with "12"
                // tinted colorPrimary; the span ends at the "/" index, so only the count is
                // colored. Empty or whitespace-only text leaves the label as it was.
                if (s != null && !isEmpty(s.toString())) {
                    String stringCount = s.length() + "/" + maxWordCount;
                    SpannableString spannableString = new SpannableString(stringCount);
                    int foregroundEndIndex = stringCount.indexOf("/");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary));
                    spannableString.setSpan(foregroundColorSpan, 0, foregroundEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    count.setText(spannableString);
                }

                // Over the limit, a toast is shown, the text is cut to its first maxWordCount
                // characters, written back and the cursor moved to the end. setText fires this
                // watcher again, but the length is now within the limit, so it does not recurse
                // further.
                if (s.length() > maxWordCount) {
                    CommonUtils.toast("不能超过" + maxWordCount + "个字数");
                    s.delete(maxWordCount, s.length());
                    et.setText(s);
                    et.setSelection(s.length());
                }
            }
        });
    }

    /**
     * 描述：Toast提示.
     *
     * @param cont    the cont
     * @param content the content
     */
    public static void toast(final Context cont, final String content) {

        try {
            // The context from the first call stays with the cached toast; later calls only change
            // its text.
            if (cacheToast == null) {
                cacheToast = Toast.makeText(cont, content, Toast.LENGTH_SHORT);
            } else {
                cacheToast.setText(content);
            }
            ToastCompat.show(cacheToast);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 描述: 判断TextView内容是否为空.
     *
     * @param tv the tv
     */
    public static boolean isEmpty(TextView tv) {
        String str = tv.getText().toString();
        return isEmpty(str);
    }

    /**
     * Treats null, "", whitespace-only text and the literal "null" as empty.
     */
    public static boolean isEmpty(String str) {
        if ("null".equals(str))
            return true;
        else if ("".equals(str))
            return true;
        else if (str == null || str.trim().equals(""))
            return true;
        else
            return false;
    }

    public static void toast(final String content) {

        try {
            if (toast == null) {
                // The check is repeated inside the lock so that concurrent first calls create only
                // one instance.
                synchronized (CommonUtils.class) {
                    if (toast == null) {
                        toast = Toast.makeText(SdkInitializer.getInstance().getContext() , content, Toast.LENGTH_SHORT);
                    }
                }
            } else {
                toast.setText(content);
            }
            ToastCompat.show(toast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 日志输出已关闭
    public static void look(String msg) {
    }

    // 日志输出已关闭
    public static void look(@StringRes int msgId) {
    }

    /**
     * 描述: 输出Bundle信息.
     *
     * @param bundle the bundle
     */
    public static void lookBundleInfo(Bundle bundle) {
        look("-----lookBundleInfo  start-----");
        if (bundle == null) {
            return;
        }
        Iterator iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            look(key + ":" + bundle.get(key));

        }
        look("-----lookBundleInfo  end-----");
    }


    /**
     * 描述:判断字符串是否是数字
     * (1)整数：true
     * (2)小数：true
     * (3)字母：false
     * (4)字母+数字：false
     *
     * @param value the value
     * @return boolean
     */
    public static boolean isNum(String value) {
        // "12", "-3.5" and "1e3" parse as numbers and give true; "12a", "" and null make
        // BigDecimal throw and give false.
        boolean isNum;
        try {
            BigDecimal b = new BigDecimal(value);
            isNum = true;
        } catch (Exception e) {
            isNum = false;
        }
        return isNum;
    }

    /**
     * 动态修改图片颜色
     *
     * @param context
     * @param sourceId
     * @param color    修改的颜色值: 如:R.color.#58C0F5
     * @return
     */
    public static Drawable changeDrawableColor(Context context, int sourceId, int color) {
        Resources res = context.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, sourceId);
        bitmap = changeBitmapColor(context, bitmap, color);
        BitmapDrawable bbd = new BitmapDrawable(context.getResources(), bitmap);
        return bbd;
    }

    /**
     * 修改Bitmap图片颜色
     *
     * @param context
     * @param sourceBitmap
     * @param color
     * @return
     */
    public static Bitmap changeBitmapColor(Context context, Bitmap sourceBitmap, int color) {
        // extractAlpha keeps only the transparency mask, and drawing such a mask paints it in the
        // paint's color. Every visible pixel therefore becomes color with its original
        // transparency, in a new ARGB_8888 bitmap of the source's size.
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();

        //设置颜色
        paint.setColor(color);

        Canvas canvas = new Canvas(resultBitmap);
        //只拷贝Alpha值。不考虑原图像的颜色
        canvas.drawBitmap(sourceBitmap.extractAlpha(), 0, 0, paint);
        return resultBitmap;
    }

}
