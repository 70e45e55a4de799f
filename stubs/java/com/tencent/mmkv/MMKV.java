// Stand-in for Tencent MMKV, whose native library can't load on the JVM: the same key-value
// store kept in SharedPreferences, so values persist.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    public static final int MULTI_PROCESS_MODE = 2;

    private static Context sContext;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return sContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapId, int mode) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // The mode is ignored: each id is a private SharedPreferences file, while MMKV's
        // MULTI_PROCESS_MODE syncs writes across processes.
        return new MMKV(sContext.getSharedPreferences(mmapId, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public boolean containsKey(String key) {
        return preferences.contains(key);
    }

    public boolean decodeBool(String key) {
        return preferences.getBoolean(key, false);
    }
}
