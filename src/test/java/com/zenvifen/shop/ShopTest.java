package com.zenvifen.shop;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import org.robolectric.RuntimeEnvironment;
import apiserver.StubApiServer;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs each test against the stub API server on the port of the app's base_url. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected StubApiServer server;

    @Before
    public void startServer() throws Exception {
        server = start("stubs/api-data.txt");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static StubApiServer start(String data) throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        return new StubApiServer(Uri.parse(url).getPort(), Paths.get(data));
    }

    /** Runs the main looper, where background calls post their results, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
