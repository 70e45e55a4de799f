/*
 * Holds process-wide SDK state in static fields and sets it up once through init. init stores the
 * application context, the debug flags, the device and preference helpers and the user info, then
 * builds the single YdSDK. Building that instance sends a crash request whose answer decides
 * whether pending log files are uploaded or cleared, and it initializes StrategyFactory.
 * getInstance returns null until init has succeeded.
 */
package com.yd.api;

import android.content.Context;

import androidx.annotation.Keep;

import com.yd.event.bean.UserInfo;
import com.yd.sdk.core.strategy.StrategyFactory;
import com.yd.sdk.core.model.upload.response.AdResponse;
import com.yd.sdk.utils.DebugConfig;
import com.yd.sdk.utils.DeviceInfo;
import com.yd.sdk.utils.LogUploader;
import com.yd.sdk.utils.PreferenceUtil;
import com.yd.sdk.utils.RequestHelper;
import com.yd.sdk.utils.YdLogger;
import com.yd.sdk.utils.net.response.NetResponse;

@Keep
public class YdSDK {
    public static UserInfo userInfo;
    public static Context mContext;
    public static YdSDK instance;

    public YdSDK() {
        setInitConfig();
        setEnv();
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * get instance
     *
     * @return instance
     */
    public static YdSDK getInstance() {
        return instance;
    }

    /**
     * ydad init
     *
     * @param context
     * @param isDebug
     */
    public static YdSDK init(Context context, String channel, boolean isDebug) {
        if (context == null) {
            YdLogger.logError("YdSDK-INIT", "context is null");
            return null;
        }
        // Only the first successful call does the setup. Later calls return the existing instance
        // and ignore their channel and debug arguments.
        if (getInstance() == null) {
            mContext = context.getApplicationContext();
            YdLogger.debug = isDebug;
            DebugConfig.debug = isDebug;
            new com.yd.sdk.utils.CrashHandler(getContext());
            DeviceInfo.setContext(getContext());
            PreferenceUtil.getInstance().init(getContext(), "");
            // userInfo must be assigned before the constructor runs, because setInitConfig reads
            // the channel from it.
            userInfo = new UserInfo(channel);
            instance = new YdSDK();

        }
        return instance;
    }

    private void setEnv() {
        StrategyFactory.init();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setInitConfig() {
        RequestHelper.getInstance().uploadCrash(getUserInfo().getChannel(), new RequestHelper.RequestCallback<AdResponse>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(NetResponse<AdResponse> response) {
                try {
                    if (response == null) {
                        return;
                    }
                    AdResponse res = response.getData();
                    // A missing body, a code other than 200 or a missing data part leaves the
                    // pending logs untouched.
                    if (res == null || res.getCode() != 200 || res.getData() == null) {
                        return;
                    }

                    LogUploader logUploader = new LogUploader(getUserInfo().getChannel());
                    // Nothing happens when no files are pending. An uploadFlag of 1 starts
                    // uploading them, and any other value discards them.
                    if (!logUploader.isEmpty()) {
                        if (res.getData().getUploadFlag() == 1) {
                            logUploader.uploadNext();
                        } else {
                            logUploader.clearPendingFiles();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
