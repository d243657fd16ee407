/*
 * Takes requests from the screens through a Messenger whose Handler runs on the main looper, and
 * answers each one it knows at the sender's replyTo Messenger with the same what code. Message 35
 * posts a coupon code to the server; any other code is accepted and dropped.
 */
package com.zenvifen.shop;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zenvifen.shop.helpers.AppLogger;

import ecommerce.plobalapps.shopify.network.PostRequestHandler;
import io.reactivex.schedulers.Schedulers;
import java.util.Collections;
import org.json.JSONObject;
import plobalapps.android.baselib.helper.BaseUrlProvider;

/** The screens' background service: it answers each request at msg.replyTo, with the server's answer as "response". */
public class BackgroundService extends Service {
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::handleMessage));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private boolean handleMessage(Message msg) {
        // replyTo and what are copied to locals so the lambdas below still have them after the
        // looper recycles this Message once the handler returns.
        Messenger replyTo = msg.replyTo;
        int what = msg.what;
        if (what == 35) {
            JSONObject payload = new JSONObject(Collections.singletonMap("code", msg.getData().getString(getString(R.string.tag_code))));
            // The code is read under the key named by R.string.tag_code and sent as {"code":
            // value}. There is no observeOn, so reply runs on the thread that delivers the result.
            // A failure replies with a null response, so the screen still hears back.
            new PostRequestHandler(this, BaseUrlProvider.getInstance(this).getBaseUrl(this) + "coupon", payload).execute()
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> reply(replyTo, what, response), e -> reply(replyTo, what, null));
        }
        // Returning true marks every message as handled, unknown codes included.
        return true;
    }

    private void reply(Messenger replyTo, int what, String response) throws RemoteException {
        AppLogger.log("BackgroundService-reply-" + what);
        Message message = Message.obtain(null, what);
        Bundle data = new Bundle();
        data.putString("response", response);
        message.setData(data);
        replyTo.send(message);
    }
}
