/*
 * Records any uncaught exception as a timestamped JSON crash file and then lets the exception
 * continue on its normal path. The constructor installs the object as the process-wide default
 * handler and keeps the previous handler for later delegation. On a crash, the time and the full
 * stack trace are packed into a CrashInfo and serialized with JsonMapper. The result is written as
 * one line to a new file in the directory that FileUtils.getDirPath returns for "log". LogUploader
 * reads that same directory to send the files later.
 */
package com.yd.sdk.utils;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.yd.sdk.core.model.CrashInfo;
import com.yd.sdk.utils.json.JsonMapper;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    // 默认的异常处理
    public Thread.UncaughtExceptionHandler defaultHandler;
    // 上下文对象
    public Context context;

    public CrashHandler(Context context) {
        this.context = context;
        // The previous handler must be read before this one is installed; if these two lines were
        // swapped, this handler would store itself as its own delegate and recurse forever.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // Every failure while recording the crash is caught here, so the delegation at the end
        // still runs.
        try {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timestamp = sdf.format(new Date(System.currentTimeMillis()));
            String stacktrace;
            // The stack trace is printed into memory so that it can be stored as one string inside
            // the CrashInfo.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                e.printStackTrace(new PrintStream(baos));
            } finally {
                baos.close();
            }
            stacktrace = baos.toString();

            CrashInfo info = new CrashInfo(timestamp, stacktrace);

            JsonMapper jsonMapper = new JsonMapper();
            String dumpInfo = jsonMapper.toJson(info);
            if (!TextUtils.isEmpty(dumpInfo)) {
               try{
                   // 将捕获到的异常写入log目录下
                   final File file = new File(FileUtils.getDirPath(context, "log"));
                   if (!file.exists()) {
                       file.mkdirs();
                   }
                   // The file name comes from the current millisecond count, so later crashes get
                   // later names; LogUploader picks up every file in this directory whatever its
                   // name.
                   File cacheFile = new File(file.getPath() + File.separator + System.currentTimeMillis() + ".log");
                   PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(cacheFile)));
                   // 写文件
                   printWriter.println(dumpInfo);
                   printWriter.close();
                   YdLogger.logLong("YdSDK_CRASH", "save crash logs");
               }catch (Exception ex){
                   ex.printStackTrace();
                   YdLogger.logLong("YdSDK_CRASH", "dump crash info failed: " + ex.getMessage());
               }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // After recording, the exception goes to the handler that was installed before this one;
        // without such a handler the process is killed so it does not linger after the crash.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            Process.killProcess(Process.myPid());
        }
    }
}
