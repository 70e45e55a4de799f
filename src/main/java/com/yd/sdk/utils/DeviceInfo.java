package com.yd.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 获取设备相关信息
 */
public final class DeviceInfo {

    /**
     * Source of every lookup in this class; it is null until setContext is called, and it is read
     * without synchronization.
     */
    public static Context appContext;

    /**
     * 缓存的屏幕分辨率 {宽, 高}
     */
    public static int[] screenSize;

    /**
     * 获取浏览器userAgent
     *
     * @return userAgent字段内容
     */
    public static String getUserAgent(){
        // A new WebView is created on every call just to read its default user agent; any
        // exception from that is caught and the empty string is returned.
        String userAngent = "";
        try {
            if (appContext !=  null) {
                userAngent = new WebView(appContext).getSettings().getUserAgentString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userAngent;
    }

    /**
     * 按IMSI前缀获取手机运营商：46000/46002为1，46001为3，46003为2，其他为4，无法获取为0
     * @return
     */
    public static String getOperatorType(){
        String operatorType = "0";
        if (appContext == null) {
            return operatorType;
        }
        try {
            TelephonyManager tm = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
            // 获取不到TelephonyManager时直接返回
            if(tm == null){
                return operatorType;
            }
            // If the subscriber id cannot be read, the exception is swallowed below and "0" stays.
            // A readable id without any of the listed prefixes gives "4". For example, an id
            // beginning 46001 fails the first test, matches the second and gives "3".
            String IMSI = tm.getSubscriberId();
            if (IMSI != null && !IMSI.equals("")) {
                if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                    operatorType = "1";
                } else if (IMSI.startsWith("46001")) {
                    operatorType = "3";
                } else if (IMSI.startsWith("46003")) {
                    operatorType = "2";
                } else {
                    operatorType = "4";
                }
            }
        }catch (Exception ex){
            //ignore
        }
        return operatorType;
    }

    /**
     * 获取MAC地址
     *
     * @return 16进制MAC地址
     */
    public static String getMacAddress() {
        if (appContext == null) {
            return "";
        }
        // Reads the address from the current Wi-Fi connection info; unlike the telephony getters,
        // this method catches no exceptions, so they reach the caller.
        WifiManager wm = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return "";
        }
        WifiInfo wifiInfo = wm.getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        }
        return wifiInfo.getMacAddress();
    }

    /**
     * 获取androidId
     *
     * @return {@code String}
     */
    public static String getAndroidId() {
        if (appContext == null) {
            return "";
        }
        // Whatever Settings.Secure returns for the id is passed straight through to the caller.
        return Settings.Secure.getString(appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取IMSI
     *
     * @return {@code String}
     */
    public static String getSubscriberId() {
        String subscriberId = "";
        if (appContext == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) appContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            // The raw value is returned unchanged, even when it is null; getDeviceId instead turns
            // a null id into the empty string.
            subscriberId = tm.getSubscriberId();
        } catch (Exception e) {
            //ignore
        }
        return subscriberId;
    }

    /**
     *  获取DEVICEID
     *
     * @return {@code String}
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId() {
        if (appContext == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            // 获取不到TelephonyManager时直接返回
            if(tm != null){
                String deviceId = tm.getDeviceId();
                if(deviceId != null){
                    return deviceId;
                }
            }
        }catch (Exception e){
            //ignore
        }
        return "";
    }

    /**
     *  获取App名字
     *
     * @return {@code String}
     */
    public static String getAppName() {
        if (appContext == null) {
            return "";
        }
        // The label is looked up from the applicationInfo of this app's own PackageInfo, so it
        // falls back to the empty string whenever getPackageInfo fails.
        PackageInfo packageInfo = getPackageInfo();
        if (packageInfo == null) {
            return "";
        }
        return appContext.getPackageManager()
                .getApplicationLabel(packageInfo.applicationInfo).toString();
    }

    /**
     *  获取网络类型
     *
     * @return 网络类型：
     * 0: 未连接或未知
     * 1: WIFI
     * 3: 2G
     * 4: 3G
     * 5: 4G
     * 6: 5G
     */
    public static String getNetworkType(){
        if(appContext == null){
            return "";
        }
        // Without a Context the result is the empty string rather than "0", so callers can tell
        // the two cases apart; getNetworkTypeIndex maps both of them to 0.
        String netType = "0";
        ConnectivityManager connectivityManager = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if(info == null || !info.isConnected()){
            return netType;
        }
        // Connected networks that are neither Wi-Fi nor mobile, such as Ethernet, keep "0".
        if(info.getType() == ConnectivityManager.TYPE_WIFI){
            netType = "1";
        }
        else if(info.getType() == ConnectivityManager.TYPE_MOBILE){
            String subName = info.getSubtypeName();
            int subId = info.getSubtype();
            // Known radio subtypes map directly: for example, NETWORK_TYPE_HSPA gives "4" and
            // NETWORK_TYPE_LTE gives "5". A mobile network with any other subtype id falls through
            // to the name checks in the default branch.
            switch (subId) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN://classic 2g
                    netType = "3";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    netType = "4";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE://4g
                    netType = "5";
                    break;
                case TelephonyManager.NETWORK_TYPE_NR://5g
                    netType = "6";
                    break;
                default:
                    // An unlisted subtype whose name is LTE still gives "5"; a name that matches
                    // none of the checks gives "0".
                    if (subName.equalsIgnoreCase("TD-SCDMA")
                            || subName.equalsIgnoreCase("")
                            || subName.equalsIgnoreCase("")) {
                        netType = "4";
                    } else if (subName.equalsIgnoreCase("LTE")) {
                        netType = "5";
                    } else if (subName.equalsIgnoreCase("")) {
                        netType = "6";
                    } else {
                        netType = "0";
                    }
                    break;
            }

        }
        return netType;
    }

    /**
     * 获取appContext中的ip地址
     *
     * @return ip地址
     */
    public static String getIpAddress() {
        if (appContext == null) {
            return "0.0.0.0";
        }
        WifiManager wm = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        // The Wi-Fi address is preferred while Wi-Fi is on; otherwise, or when that address reads
        // 0, the network interfaces are scanned instead.
        if (wm.isWifiEnabled()) {
            WifiInfo wi = wm.getConnectionInfo();
            int ipAddress = wi.getIpAddress();
            // 0 while Wi-Fi is on but not connected: the interfaces below give the address.
            if (ipAddress != 0) {
                // The int holds the address with its first octet in the lowest byte, so 0x04030201
                // prints as 1.2.3.4.
                return (ipAddress & 0xFF) + "." +
                        ((ipAddress >> 8) & 0xFF) + "." +
                        ((ipAddress >> 16) & 0xFF) + "." +
                        (ipAddress >> 24 & 0xFF);
            }
        }
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "0.0.0.0";
    }

    /**
     * 获取包名
     *
     * @return package name
     */
    public static String getPackageName(){
        if (appContext == null) {
            return "";
        }
        try {
            PackageManager pm = appContext.getPackageManager();
            if(pm == null){
                return "";
            }
            // Asks the PackageManager for this app's own package and returns its packageName; a
            // NameNotFoundException leads to the empty string.
            String packageName = pm.getPackageInfo(
                    appContext.getPackageName(), 0).packageName;
            return packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取手机dpi
     *
     * @return dip
     */
    public static int getDensityDpi(){
        if (appContext == null) {
            return 0;
        }
        return appContext.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 获取网络类型码
     * 网络类型为1(wifi)时返回100，为2~5时返回其值减1，其他返回0
     * @return 网络类型码
     */
    public static int getNetworkTypeIndex(){
        int netType = 0;
        String sNetType = getNetworkType();
        // Re-encodes the string code: "1" (Wi-Fi) becomes 100 and "2" to "5" drop by one, so a 4G
        // "5" becomes 4. "6", "0" and the empty string from a missing Context all give 0.
        switch (sNetType){
            case "1":
                return 100;
            case "2":
            case "3":
            case "4":
            case "5":
                netType = Integer.valueOf(sNetType)-1;
                break;
        }
        return netType;
    }

    /**
     * 获取应用版本名
     *
     * @return 当前应用的版本名
     */
    public static String getVersionName() {
        if (appContext == null) {
            return "";
        }
        PackageInfo pi = getPackageInfo();
        if (pi == null) {
            return "";
        }
        return pi.versionName;
    }

    public static int getVersionCode() {
        if (appContext == null) {
            return 0;
        }
        PackageInfo pi = getPackageInfo();
        if (pi == null) {
            return 0;
        }
        return pi.versionCode;
    }

    public static PackageInfo getPackageInfo() {
        if (appContext == null) {
            return null;
        }
        PackageInfo pi = null;
        try {
            PackageManager pm = appContext.getPackageManager();
            if (pm == null) {
                return null;
            }
            // Looks up this app's own package with the GET_CONFIGURATIONS flag. A
            // NameNotFoundException is logged and null is returned, and getAppName, getVersionName
            // and getVersionCode then return their defaults.
            pi = pm.getPackageInfo(appContext.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * 是否是平板
     *
     * @return {@code true}: 是<br> {@code false}: 否
     */
    public static boolean isTablet() {
        if (appContext == null) {
            return false;
        }
        // The size bits are compared with LARGE, so both large and extra-large screens count as
        // tablets.
        return (appContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 获取设备分辨率
     *
     * @return an array of {screenWidth, screenHeight}
     */
    public static int[] getScreenSize() {
        if (appContext == null) {
            return new int[]{0, 0};
        }
        // The screen is measured once and the result is cached in screenSize. Later calls return
        // that same array, so a rotation after the first call is not reflected, and a caller that
        // changes the array changes the cached value. The {0, 0} fallback is never cached.
        if (screenSize == null) {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay()
                    .getMetrics(dm);
            screenSize = new int[]{dm.widthPixels, dm.heightPixels};
        }
        return screenSize;
    }

    /**
     * dp2px
     *
     * @param dpValue dp
     * @return px
     */
    public static int dpToPx(final float dpValue) {
        if (appContext == null) {
            return 0;
        }
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: for
        // example, 10 dp at density 2.75 is 27.5 + 0.5 = 28.0, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @return 获取屏幕方向
     */
    public static int getScreenOrientation() {
        if (appContext == null) {
            return 0;
        }
        int orientation = appContext.getResources().getConfiguration().orientation;

        // Only landscape and portrait are mapped, to 2 and 1; any other configuration value gives
        // 0.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            return 2;
        }
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            return 1;
        }
        return 0;
    }

    public static void setContext(Context context) {
        // Must be called before the getters are used; the Context is stored exactly as given, not
        // converted to the application context.
        DeviceInfo.appContext = context;
    }
}
