/*
 * Before each test a fresh StubApiServer is loaded from stubs/api-data.txt, and it is stopped
 * after the test. Subclasses may stop it and call start with other data. goOffline hides and
 * restores the active network that ConnectionDetector checks. waitFor gives background calls time
 * to post their results to the main looper.
 */
package com.zenvifen.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.net.*;
import android.os.*;
import apiserver.*;
import java.nio.file.*;
import java.util.function.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

/** Runs each test against the stub API server, on the port of the app's base_url. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected final Application context = RuntimeEnvironment.getApplication();
    protected StubApiServer server;
    private NetworkInfo online;

    @Before
    public void startServer() throws Exception {
        server = start("stubs/api-data.txt");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected StubApiServer start(String data) throws Exception {
        // The port comes from base_url, so the app's own requests reach this server; data is the
        // path of the file it serves from.
        return new StubApiServer(Uri.parse(context.getString(R.string.base_url)).getPort(), Paths.get(data));
    }

    protected void goOffline(boolean offline) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // goOffline(true) must come before goOffline(false): it saves the active network that the
        // later call puts back.
        online = offline ? connectivity.getActiveNetworkInfo() : online;
        shadowOf(connectivity).setActiveNetworkInfo(offline ? null : online);
    }

    /** Runs the main looper, where results are posted, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 tries 20 ms apart, about 5 seconds, before the final assert fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
