/*
 * Holds a user's channel, marker and ids, and saves channel, device id and virtual user id in
 * preferences so later instances can read them back. getUserId returns a saved vuid when there is
 * one. Otherwise it derives a device id from the channel prefix and the first usable device
 * identifier, saves it, and uses it as the vuid.
 */
package com.yd.event.bean;

import android.text.TextUtils;

import com.yd.sdk.utils.DeviceInfo;
import com.yd.sdk.utils.HashUtils;
import com.yd.sdk.utils.PreferenceUtil;
import com.yd.sdk.utils.SdkConstants;
import com.yd.sdk.utils.YdLogger;
import com.yd.sdk.utils.json.annotations.YsonReqKeep;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@YsonReqKeep
public final class UserInfo {
    //sp中存在各值的key
    public final static String SP_CHANNEL = "*R93zYH/FutYBB";
    /**
     * Together with SP_CHANNEL above, these are the keys for values saved on the device; renaming
     * one loses what was already stored.
     */
    public final static String SP_DEVICE_ID = "poR%o4[4MvEM";
    public final static String SP_VIRTUAL_USER_ID = "[EUDffFJ6qjt7{";

    /**
     * channel来源于上报的原始渠道
     */
    public String channel, marker, vuid, deviceId;

    /**
     * 用来区别具体是哪种类型值转换的deviceId
     */
    public static final String SUFFIX_OAID = "ydtype101";
    /**
     * Each suffix ends a generated device id and marks its source: OAID, IMEI, Android id, or a
     * random value.
     */
    public static final String SUFFIX_IMEI = "ydtype102";
    public static final String SUFFIX_AID = "ydtype103";
    public static final String SUFFIX_UUID = "ydtype104";

    /**
     * The channel is saved at once, so getChannel and getUserId can restore it when their field is
     * empty.
     */
    public UserInfo(String channel) {
        this.channel = channel;
        PreferenceUtil.getInstance().putString(SP_CHANNEL, channel);
    }

    public final String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            channel = PreferenceUtil.getInstance().getString(SP_CHANNEL, "");
        }
        return channel;
    }

    public final String getMarker() {
        return marker;
    }


    /**
     * 优先使用已保存的vuid；否则由渠道前缀、oaid/imei/androidId/随机值的摘要及类型后缀生成deviceId
     */
    public final String getUserId() {
        // Generated ids are saved under SP_DEVICE_ID, not SP_VIRTUAL_USER_ID, so without a setVuid
        // call a new instance rebuilds vuid from the saved device id.
        if (TextUtils.isEmpty(vuid)) {
            vuid = PreferenceUtil.getInstance().getString(SP_VIRTUAL_USER_ID, "");
        }
        if (TextUtils.isEmpty(vuid)) {
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = PreferenceUtil.getInstance().getString(SP_DEVICE_ID, "");
            }
            if (TextUtils.isEmpty(channel)) {
                channel = PreferenceUtil.getInstance().getString(SP_CHANNEL, "");
            }
            // If the channel has no '-', no id is built and the returned vuid stays empty or null.
            if (TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channel)) {
                int index = channel.indexOf("-");
                if (index != -1 && channel.length() > index) {
                    // The prefix is the text before the first '-': channel "abc-123" gives prefix
                    // "abc_".
                    String prefix = channel.substring(0, index) + "_";

                    String imei = DeviceInfo.getDeviceId();
                    String oaid = SdkConstants.getOaid();
                    String aid = DeviceInfo.getAndroidId();
                    if (!TextUtils.isEmpty(oaid) && isValidId(oaid)) {
                        deviceId = prefix + HashUtils.hash(oaid, "") + SUFFIX_OAID;
                    } else if (!TextUtils.isEmpty(imei) && isValidId(imei)) {
                        deviceId = prefix + HashUtils.hash(imei, "") + SUFFIX_IMEI;
                    } else if (!TextUtils.isEmpty(aid) && isValidId(aid)) {
                        deviceId = prefix + HashUtils.hash(aid, "") + SUFFIX_AID;
                    } else {
                        // Time plus a random UUID differs on every call, so only the save below
                        // keeps this id stable.
                        deviceId = prefix + HashUtils.hash(System.currentTimeMillis() + UUID.randomUUID().toString(), "") + SUFFIX_UUID;
                    }

                    if (!TextUtils.isEmpty(deviceId)) {
                        PreferenceUtil.getInstance().putString(SP_DEVICE_ID, deviceId);
                    }
                }

            }
            vuid = deviceId;
        }
        YdLogger.logLong("YdSDK-USER", "UserId: " + vuid + "\nchannel: " + channel);
        return vuid;
    }

    /**
     * Finds the first run of '0' and '-' characters and rejects the id only when that run is the
     * whole string. "0000-0000" fails, while "00a1" and "abc" pass. An empty string also passes,
     * which is why callers check isEmpty first.
     */
    public static boolean isValidId(String key) {
        Pattern p = Pattern.compile("[0-]+");
        Matcher m = p.matcher(key);  // 获取 matcher 对象
        if (m.find()) {
            String gr = m.group();
            if (TextUtils.isEmpty(gr)) {
                return false;
            } else {
                // 不全是无效字符，视为有效
                if (!key.equals(gr)) {
                    return true;
                } else {
                    // 原始值全无效，则为非法值
                    return false;
                }
            }

        }
        // No '0' or '-' at all: a real id.
        return true;
    }

    public final UserInfo setMarker(String marker) {
        this.marker = marker;
        return this;
    }

    /**
     * Saving here makes this vuid win over any derived device id, on later instances too.
     */
    public final UserInfo setVuid(String vuid) {
        this.vuid = vuid;
        PreferenceUtil.getInstance().putString(SP_VIRTUAL_USER_ID, vuid);
        return this;
    }

}
