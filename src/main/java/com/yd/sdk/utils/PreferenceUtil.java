/*
 * Thin static wrapper over one SharedPreferences file. init must run first: it stores the
 * application Context, opens the named file, creates the shared editor and replaces the singleton
 * when the file name changes. putString and getString go straight to the static preferences and
 * editor, so calling them before init fails with a NullPointerException.
 */
package com.yd.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class PreferenceUtil {

	public static SharedPreferences preferences;
	public static SharedPreferences.Editor editor;
	public static PreferenceUtil instance = null;

	/**配置集合*/
	public static final Set<String> keys = new HashSet<>(0);
	/**配置文件名*/
	public static String name = "";
	public static Context appContext;

	public static PreferenceUtil getInstance() {
		// If called before init, this builds an instance through the no-argument constructor,
		// which sets name to the empty string.
		if (instance == null) {
			synchronized (PreferenceUtil.class) {
				instance = new PreferenceUtil();
			}
		}

		return instance;
	}

	public PreferenceUtil() {
		this("");
	}

	public PreferenceUtil(String spName){
		// Each construction overwrites the static name, which init compares against to decide
		// whether to rebuild the instance.
		name = spName;
		Log.i("SPUtil", "SPUtil: " + name);
	}

	public static void init(Context context,String spName) {
		appContext = context.getApplicationContext();
		preferences = appContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
		editor = preferences.edit();
		if (instance == null) {
			instance = new PreferenceUtil(spName);
		} else if (!spName.equals(name)) {
			instance = new PreferenceUtil(spName);
		}
	}

	/**
	 * 保存String数据到SharedPreferences文件中
	 */
	public static PreferenceUtil putString(String key, String value) {
		// apply updates the in-memory values at once and writes them to disk in the background.
		editor.putString(key, value).apply();
		return instance;
	}

	/**
	 *  获取SharedPreferences文件中String数据
	 *
	 * @return {@code String}
	 */
	public static String getString(final String key, final String defValue) {
		return preferences.getString(key, defValue);
	}

}
