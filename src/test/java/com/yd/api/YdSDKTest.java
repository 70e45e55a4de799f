/*
 * Covers YdSDK.init and CrashHandler. Before each test, the singleton is cleared and two crash
 * logs are written as JSON into the app's files/log folder. init must install a CrashHandler as
 * the default handler and ask the local YdServer for the crash config. It must then upload each
 * stored log in its own report, or delete them all when uploadSwitch is 0. The last test calls
 * CrashHandler directly and checks that it writes one log and then calls the handler that was the
 * default when it was created.
 */
package com.yd.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelvivel.xyweather.Await;
import com.pelvivel.xyweather.XyWeatherApp;
import com.yd.sdk.core.model.CrashInfo;
import com.yd.sdk.utils.CrashHandler;
import com.yd.sdk.utils.json.JsonMapper;
import com.yd.server.WithYdServer;
import com.yd.server.YdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YdSDKTest extends WithYdServer {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File logDir = new File(app.getFilesDir(), "log");

    @Before
    public void storeTwoCrashLogs() throws Exception {
        // instance is static, so it is reset here; otherwise getInstance could return an earlier
        // test's SDK.
        YdSDK.instance = null;
        YdServer.received.clear();
        logDir.mkdirs();
        for (String msg : new String[]{"first crash", "second crash"}) {
            // File names come from the messages, so the two logs never overwrite each other.
            try (FileWriter out = new FileWriter(new File(logDir, msg.replace(' ', '_') + ".log"))) {
                out.write(new JsonMapper().toJson(new CrashInfo("2026-01-01 10:00:00", msg)));
            }
        }
    }

    private boolean logsGone() {
        // list() returns null when the folder is missing, which also counts as emptied.
        String[] left = logDir.list();
        return left == null || left.length == 0;
    }

    private long received(String prefix) {
        // Copies the shared list first because the server may still be adding requests.
        return new ArrayList<>(YdServer.received).stream().filter(r -> r.startsWith(prefix)).count();
    }

    @Test
    public void initAsksForTheCrashConfigAndUploadsStoredCrashLogsOneByOne() {
        // uploadSwitch is static server state; 1 lets the stored logs be uploaded.
        YdServer.uploadSwitch = 1;
        YdSDK sdk = YdSDK.init(app, XyWeatherApp.CHANNEL, true);

        assertSame(sdk, YdSDK.getInstance());
        assertSame(app, YdSDK.getContext());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // An empty folder means every stored log has been handled, so the requests are inspected
        // only after that.
        Await.until(this::logsGone);
        List<String> got = new ArrayList<>(YdServer.received);
        // The config request is posted as JSON carrying the channel and device info.
        assertTrue(got.stream().anyMatch(r -> r.startsWith("POST /crash/upload {\"channel\":\"xyweather-official\",\"device_info\":{")));
        // Each log goes out in its own report request, matched by its message.
        assertTrue(got.stream().anyMatch(r -> r.startsWith("POST /crash/report") && r.contains("\"message\":\"first crash\"")));
        assertTrue(got.stream().anyMatch(r -> r.startsWith("POST /crash/report") && r.contains("\"message\":\"second crash\"")));
    }

    @Test
    public void initDeletesStoredCrashLogsWhenTheServerSaysNoUpload() {
        // The switch is set back to 1 at the end so later tests see uploads enabled.
        YdServer.uploadSwitch = 0;
        YdSDK.init(app, XyWeatherApp.CHANNEL, false);
        Await.until(this::logsGone);
        // The logs are gone, yet no report was sent, so they were deleted rather than uploaded.
        assertEquals(0, received("POST /crash/report"));
        YdServer.uploadSwitch = 1;
    }

    @Test
    public void initWithoutContextReturnsNull() {
        // A null context gives null and leaves no instance behind.
        assertNull(YdSDK.init(null, XyWeatherApp.CHANNEL, false));
        assertNull(YdSDK.getInstance());
    }

    @Test
    public void uncaughtCrashIsWrittenToTheLogFolderThenThePreviousHandlerRuns() throws Exception {
        // Emptying the folder first means the one file found afterwards can only be the one this
        // crash wrote.
        for (File f : logDir.listFiles()) f.delete();
        List<Throwable> seen = new ArrayList<>();
        // The default handler is set before CrashHandler is built, so it is the handler the crash
        // must be passed on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(e));
        CrashHandler handler = new CrashHandler(app);
        RuntimeException boom = new RuntimeException("boom");
        handler.uncaughtException(Thread.currentThread(), boom);

        File[] logs = logDir.listFiles();
        assertEquals(1, logs.length);
        CrashInfo info = new JsonMapper().fromJson(CrashInfo.class, new String(Files.readAllBytes(logs[0].toPath())));
        // The stored message starts with the exception's string form: its class, then its message.
        assertTrue(info.getCrashMsg().startsWith("java.lang.RuntimeException: boom"));
        assertFalse(info.getCrashTime().isEmpty());
        assertEquals(List.of(boom), seen);
    }
}
