/*
 * Builds an absolute path under the app's private files folder; it only composes the path and
 * creates nothing on disk.
 */
package com.yd.sdk.utils;

import android.content.Context;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** The absolute path of the app's private folder of that name; callers create it. */
    public static String getDirPath(Context context, String name) {
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }
}
