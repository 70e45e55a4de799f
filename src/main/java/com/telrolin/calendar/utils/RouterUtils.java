/*
 * Starts an activity only when the boolean "media_config" read from MediaConfigHelper is true,
 * with false as the default. If that flag is false or the context is null, it logs an error and
 * starts nothing.
 */
package com.telrolin.calendar.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.MediaConfigHelper;

public class RouterUtils {
    /**
     * 校验中台配置是否正常
     */
    public static boolean checkMediaSecurity() {
        // A missing key yields false, so routing is refused until the config is present.
        return MediaConfigHelper.getBoolean("media_config",false);
    }

    public static void route(Context context, Class<? extends Activity> targetActivity) {
        route(context, targetActivity, null);
    }

    public static void route(Context context, Class<? extends Activity> targetActivity, Bundle bundle) {
        if (context != null) {
            if (checkMediaSecurity()){
                Intent intent = new Intent(context, targetActivity);
                // An application context has no task of its own, so startActivity from it needs
                // the new-task flag.
                if (context instanceof Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                context.startActivity(intent);
            }else {
                LogUtils.e("跳转被拒绝，请检查媒体mid下发配置是否正常");
            }
        } else {
            LogUtils.e("context不存在或者被销毁，跳转失败");
        }
    }
}
