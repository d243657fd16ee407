/*
 * Sends the typed e-mail and password as a JSON body to the server's "login" address and handles
 * the answer on the main thread. A "success" of true finishes the activity; false shows the
 * server's "message" in a dialog, and any error shows the no-internet string.
 */
package com.zenvifen.shop.activities;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.zenvifen.shop.R;

import ecommerce.plobalapps.shopify.network.PostRequestHandler;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

import plobalapps.android.baselib.helper.BaseUrlProvider;

/** Sign-in screen: a signed-in shopper leaves it; a refusal shows the server's message. */
public class LoginRegisterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText emailInput = findViewById(R.id.emailInput);
        EditText passwordInput = findViewById(R.id.passwordInput);
        // The fields are read when the button is tapped, so the latest text is sent.
        findViewById(R.id.signInButton).setOnClickListener(v -> signIn(emailInput.getText().toString(), passwordInput.getText().toString()));
    }

    private void signIn(String email, String password) {
        HashMap<String, String> payload = new HashMap<>();
        payload.put("email", email);
        payload.put("password", password);
        new PostRequestHandler(this, BaseUrlProvider.getInstance(this).getBaseUrl(this) + "login", new JSONObject(payload)).execute()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(ContextCompat.getMainExecutor(this)))
                .subscribe(response -> {
                    // RxJava routes exceptions thrown in this lambda to the error handler below.
                    // An answer that is not JSON, or lacks "success" or "message", therefore also
                    // shows the no-internet text.
                    JSONObject answer = new JSONObject(response);
                    if (answer.getBoolean("success")) {
                        finish();
                    } else {
                        showMessage(answer.getString("message"));
                    }
                }, e -> showMessage(getString(R.string.internet_unavailble)));
    }

    private void showMessage(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, new LoginDialogDismissListener(this)).show();
    }
}
