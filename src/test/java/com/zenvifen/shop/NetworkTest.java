package com.zenvifen.shop;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import ecommerce.plobalapps.shopify.handler.GetApiHandler;
import ecommerce.plobalapps.shopify.network.GetRequestHandler;
import ecommerce.plobalapps.shopify.network.PostRequestHandler;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import plobalapps.android.baselib.helper.PreferenceHelper;

public class NetworkTest extends ShopTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final String base = context.getString(R.string.base_url);

    @Test
    public void getAndPostEmitTheBody() throws Exception {
        new GetRequestHandler(base + "reviews?product_id=p1", context).execute().test().awaitDone(5, TimeUnit.SECONDS)
                .assertValue(body -> body.contains("Great fit")).assertComplete();
        new PostRequestHandler(context, base + "coupon", new JSONObject("{\"code\":\"SAVE10\"}")).execute().test().awaitDone(5, TimeUnit.SECONDS)
                .assertValue(body -> new JSONObject(body).getString("discount").equals("10% off")).assertComplete();
    }

    @Test
    public void fetchResponseFailsOnEmptyBodyErrorStatusAndNoServer() {
        new GetApiHandler(context, base + "reviews?product_id=p1").fetchResponse().test().awaitDone(5, TimeUnit.SECONDS).assertValueCount(1);
        new GetApiHandler(context, base + "live/join").fetchResponse().test().awaitDone(5, TimeUnit.SECONDS).assertNoValues().assertError(Exception.class);
        new GetApiHandler(context, base + "product?id=none").fetchResponse().test().awaitDone(5, TimeUnit.SECONDS).assertError(Exception.class);
        server.stop();
        new GetRequestHandler(base + "reviews?product_id=p1", context).execute().test().awaitDone(5, TimeUnit.SECONDS).assertError(Exception.class);
    }

    @Test
    public void fetchConfigCountsNotificationsAfterTheStoredTime() {
        assertEquals(3, count());
        PreferenceHelper.getInstance().putLong(context, context.getPackageName(), "first_launch", 1794000000000L);
        assertEquals(2, count());
        PreferenceHelper.getInstance().putLong(context, context.getPackageName(), "last_visited_notification_id", 1795000000000L);
        assertEquals(1, count());
    }

    private int count() {
        return new GetApiHandler(context, "").fetchConfig().blockingFirst().getCount();
    }

    @Test
    public void fetchNotificationsListsNewestFirst() {
        new GetApiHandler(context, "").fetchNotifications("").test().awaitDone(5, TimeUnit.SECONDS)
                .assertValue(list -> list.size() == 3 && list.get(0).getTitle().equals("Free shipping") && list.get(2).getId() == 1790000000000L);
        new GetApiHandler(context, "").fetchNotifications("1797000000000").test().awaitDone(5, TimeUnit.SECONDS)
                .assertValue(list -> list.size() == 2 && list.get(0).getTitle().equals("New arrivals"));
    }
}
