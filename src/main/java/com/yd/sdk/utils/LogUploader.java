/*
 * Uploads the crash files that CrashHandler leaves in the log directory, one file at a time. The
 * constructor takes a snapshot of that directory into a queue. uploadNext removes the head file,
 * reads it, parses it back into a CrashInfo and sends it as a CrashReport through RequestHelper.
 * Each completed request triggers the next uploadNext call, so a single call drains the queue with
 * at most one request in flight. Files that are unreadable, empty or unparseable are deleted and
 * skipped, and uploaded files are deleted on success.
 */
package com.yd.sdk.utils;

import android.content.Context;

import com.yd.api.YdSDK;
import com.yd.sdk.core.model.CrashInfo;
import com.yd.sdk.core.model.upload.crash.CrashReport;
import com.yd.sdk.utils.json.JsonMapper;
import com.yd.sdk.utils.net.response.NetResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;

/**
 *  文件日志上传到服务端
 */
public final class LogUploader {

    public String channel;

    /**
     * Stays null when there is no Context, when the directory is missing or when it holds no
     * files; isEmpty treats null as empty.
     */
    public ArrayDeque<File> pendingFiles = null;

    public LogUploader(String channel) {
        this.channel = channel;
        Context ctx = YdSDK.getContext();
        if (ctx == null) {
            return;
        }
        final String logDirPath = FileUtils.getDirPath(ctx, "log");
        File logDir = new File(logDirPath);
        if (!logDir.exists()) {
            return;
        }
        File[] files = logDir.listFiles();
        if (files == null || files.length == 0) {
            // An empty directory is removed here, and the queue stays null.
            logDir.delete();//delete empty log dir
            return;
        }
        pendingFiles = new ArrayDeque<>();
        // Only files present at construction are queued; crashes written later wait for a new
        // LogUploader.
        for (File file : files) {
            if (file != null && file.exists()) {
                pendingFiles.add(file);
            }
        }
    }

    public final boolean isEmpty() {
        return pendingFiles == null || pendingFiles.isEmpty();
    }

    /**
     * Deletes every queued file without uploading it and leaves the queue empty.
     */
    public final void clearPendingFiles() {
        while (pendingFiles != null && !pendingFiles.isEmpty()){
            File logFile = pendingFiles.pollFirst();
            logFile.delete();
        }
    }

    public final void uploadNext() {
        if (pendingFiles == null || pendingFiles.isEmpty()) {
            return;
        }
        // The file leaves the queue before any outcome is known, so this object never retries a
        // failed upload; the file stays on disk for a later instance.
        final File logFile = pendingFiles.pollFirst();
        StringBuilder logBld = new StringBuilder();
        FileInputStream in = null;
        try {
            in = new FileInputStream(logFile);
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                logBld.append(line);
            }
        } catch (Exception e) {
            // A file that cannot be read is deleted, and processing moves straight to the next
            // one. Each such skip recurses, so the stack grows with the number of consecutive bad
            // files.
            logFile.delete();
            e.printStackTrace();
            uploadNext();
            return;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (logBld.length() <= 0) {// delete empty log
            logFile.delete();
            uploadNext();
            return;
        }
        final String logBody = logBld.toString();
        JsonMapper jsonMapper = new JsonMapper();
        // The CrashInfo read back from the file is paired with this uploader's channel to form the
        // report.
        CrashInfo info = jsonMapper.fromJson(CrashInfo.class, logBody);
        CrashReport mCrashReport = null;
        if(info != null){
            mCrashReport = new CrashReport(channel,info);
        }else{
            // delete bad log
            logFile.delete();
            uploadNext();
            return;
        }
        if (mCrashReport != null) {
            // Both callbacks continue the chain, but only success deletes the file. A failed
            // upload therefore leaves the file for the next LogUploader built from the directory.
            RequestHelper.getInstance().sendCrashReport(mCrashReport, new RequestHelper.RequestCallback<String>() {
                @Override
                public void onSuccess(NetResponse<String> response) {
                    if(logFile != null){
                        logFile.delete();
                    }
                    uploadNext();
                }
                @Override
                public void onFailure() {
                    uploadNext();
                }
            });
        }
    }
}
