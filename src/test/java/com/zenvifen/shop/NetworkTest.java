/*
 * Checks the network layer against the stub server. The GET and POST handlers emit the raw body.
 * Calls fail on an empty body, an error status or a stopped server. fetchConfig counts the
 * notifications newer than the stored markers. fetchNotifications pages back from a given id.
 */
package com.zenvifen.shop;

import static org.junit.Assert.assertEquals;

import ecommerce.plobalapps.shopify.handler.*;
import ecommerce.plobalapps.shopify.network.*;
import io.reactivex.*;
import io.reactivex.observers.*;
import java.util.concurrent.*;
import org.json.*;
import org.junit.*;
import plobalapps.android.baselib.helper.*;

public class NetworkTest extends ShopTest {
    private final String base = context.getString(R.string.base_url);

    private static <T> TestObserver<T> run(Observable<T> call) {
        // Waits up to 5 seconds for a terminal event, so the asserts see the finished call.
        return call.test().awaitDone(5, TimeUnit.SECONDS);
    }

    @Test
    public void getAndPostEmitTheBody() throws Exception {
        run(new GetRequestHandler(base + "reviews?product_id=p1", context).execute()).assertValue(body -> body.contains("Great fit")).assertComplete();
        // The POST sends a JSON body with the coupon code; the reply's discount field is checked.
        run(new PostRequestHandler(context, base + "coupon", new JSONObject("{\"code\":\"SAVE10\"}")).execute())
                .assertValue(body -> new JSONObject(body).getString("discount").equals("10% off")).assertComplete();
    }

    @Test
    public void callsFailOnEmptyBodyErrorStatusOrNoServer() {
        // The same reviews URL that works with fetchResponse is contrasted with live/join, which
        // yields no value, and a missing product, which errors.
        run(new GetApiHandler(context, base + "reviews?product_id=p1").fetchResponse()).assertValueCount(1);
        run(new GetApiHandler(context, base + "live/join").fetchResponse()).assertNoValues().assertError(Exception.class);
        run(new GetApiHandler(context, base + "product?id=none").fetchResponse()).assertError(Exception.class);
        server.stop();
        // With the server stopped the connection fails, and that arrives as an error, not a throw.
        run(new GetRequestHandler(base + "reviews?product_id=p1", context).execute()).assertError(Exception.class);
    }

    @Test
    public void fetchConfigCountsNotificationsAfterTheStoredTime() {
        // With no markers all 3 count; first_launch 1794000000000 leaves 2, and a
        // last_visited_notification_id of 1795000000000 leaves 1, so the larger marker decides.
        assertEquals(3, new GetApiHandler(context, "").fetchConfig().blockingFirst().getCount());
        PreferenceHelper.getInstance().putLong(context, context.getPackageName(), "first_launch", 1794000000000L);
        assertEquals(2, new GetApiHandler(context, "").fetchConfig().blockingFirst().getCount());
        PreferenceHelper.getInstance().putLong(context, context.getPackageName(), "last_visited_notification_id", 1795000000000L);
        assertEquals(1, new GetApiHandler(context, "").fetchConfig().blockingFirst().getCount());
    }

    @Test
    public void fetchNotificationsPagesNewestFirst() {
        run(new GetApiHandler(context, "").fetchNotifications("")).assertValue(list -> list.size() == 3 && list.get(0).getTitle().equals("Free shipping"));
        // Paging from the newest id, 1797000000000, returns the 2 older notifications, headed by
        // 1795000000000.
        run(new GetApiHandler(context, "").fetchNotifications("1797000000000")).assertValue(list -> list.size() == 2 && list.get(0).getId() == 1795000000000L);
    }
}
