/*
 * Every screen binds BackgroundService in onCreate and unbinds it in onDestroy, keeping a
 * Messenger to it while connected. Subclasses send requests through sendMessage, which by default
 * asks for no reply. They can override onBackgroundServiceConnected to act once the connection
 * exists.
 */
package com.zenvifen.shop.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvifen.shop.BackgroundService;

import plobalapps.android.baselib.utils.ErrorReporter;

/** Base of every screen: binds the background service while the screen exists and sends it messages. */
public class BaseActivity extends AppCompatActivity implements ServiceConnection {
    /**
     * Set only between onServiceConnected and onServiceDisconnected. It is null before the
     * connection arrives and after it drops.
     */
    private Messenger service;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = new Messenger(binder);
        // The hook runs after the field is set, so an override can send at once.
        onBackgroundServiceConnected(name, binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindService(new Intent(this, BackgroundService.class), this, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        unbindService(this);
        super.onDestroy();
    }

    protected void onBackgroundServiceConnected(ComponentName className, IBinder service) {
    }

    public void sendMessageToService(int what, Bundle data, Messenger replyTo) {
        // what, data and replyTo are the fields BackgroundService reads from the message.
        Message message = Message.obtain(null, what);
        message.setData(data);
        message.replyTo = replyTo;
        try {
            service.send(message);
        } catch (RemoteException e) {
            // A failed send is reported rather than thrown, so callers carry on as though it was
            // sent.
            new ErrorReporter(this, e, "YOUR_APP_ID", "YOUR_APP_KEY", BaseActivity.class.getSimpleName()).execute();
        }
    }

    // Screens that want the service's replies override this to pass their own Messenger.
    public void sendMessage(int messageID, Bundle params) {
        sendMessageToService(messageID, params, null);
    }

    public void setScreenTitle(CharSequence title) {
        setTitle(title);
    }
}
