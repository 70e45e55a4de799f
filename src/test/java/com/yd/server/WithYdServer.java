/*
 * Base class for the SDK's tests: YdServer runs around each test class, and initSdk sets the SDK
 * up the way the app does.
 */
package com.yd.server;

import com.pelvivel.xyweather.XyWeatherApp;
import com.yd.api.YdSDK;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/** Tests of the com.yd SDK: the stand-in server runs around them. */
public abstract class WithYdServer {

    @BeforeClass
    public static void startServer() throws Exception {
        YdServer.start();
    }

    @AfterClass
    public static void stopServer() {
        YdServer.stop();
    }

    /** YdSDK.init as the Application calls it, on a fresh SDK. */
    protected static void initSdk() {
        // Cleared first, so init builds a new SDK instead of keeping the one an earlier test left.
        YdSDK.instance = null;
        YdSDK.init(RuntimeEnvironment.getApplication(), XyWeatherApp.CHANNEL, true);
    }
}
