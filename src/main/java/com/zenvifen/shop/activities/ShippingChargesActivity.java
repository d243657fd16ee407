/*
 * Opens a coupon dialog from the apply button and gets the outcome from the background service.
 * sendMessage is overridden so that requests carry replyMessenger, and replies reach handleReply.
 * handleReply restores the dialog's controls, then either closes the dialog and shows the applied
 * coupon or shows an error under the input. CouponApplyClickListener holds the dialog's views,
 * which handleReply reads.
 */
package com.zenvifen.shop.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import com.zenvifen.shop.R;
import com.zenvifen.shop.helpers.ConnectionDetector;
import com.zenvifen.shop.view.ErrorClickSpan;

import org.json.JSONObject;

import plobalapps.android.baselib.utils.AppConfig;

/** Shipping charges screen, with its coupon dialog; the background service answers message 35. */
public class ShippingChargesActivity extends BaseActivity {
    final String TAG = "ShipChrgPg-";
    ConnectionDetector connectionDetector;
    /**
     * Its Handler runs on the main looper, so replies can update views directly.
     */
    private final Messenger replyMessenger = new Messenger(new Handler(Looper.getMainLooper(), this::handleReply));
    private AlertDialog couponDialog;
    /**
     * Replaced each time the dialog opens; handleReply uses the latest one.
     */
    private CouponApplyClickListener coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_charges);
        connectionDetector = new ConnectionDetector(this);
        findViewById(R.id.applyCouponButton).setOnClickListener(v -> showApplyCouponDialog());
    }

    @Override
    public void sendMessage(int messageID, Bundle params) {
        sendMessageToService(messageID, params, replyMessenger);
    }

    void showApplyCouponDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_apply_coupon, null);
        coupon = new CouponApplyClickListener(this, view.findViewById(R.id.couponInput), view.findViewById(R.id.couponInputLayout),
                view.findViewById(R.id.progressLayout), view.findViewById(R.id.applyText));
        coupon.applyText.setOnClickListener(coupon);
        couponDialog = new AlertDialog.Builder(this).setView(view).show();
    }

    private boolean handleReply(Message msg) {
        if (msg.what == 35) {
            // The progress is hidden and the input re-enabled before the answer is read, so every
            // outcome leaves the dialog usable.
            coupon.progressLayout.setVisibility(View.GONE);
            coupon.applyText.setVisibility(View.VISIBLE);
            coupon.couponInput.setEnabled(true);
            String error;
            try {
                // The service sends a null response on failure. That, and any malformed answer,
                // throws and falls into the catch.
                JSONObject answer = new JSONObject(msg.getData().getString("response"));
                if (answer.getBoolean("valid")) {
                    // coupon_applied is formatted with the answer's code and discount.
                    couponDialog.dismiss();
                    ((TextView) findViewById(R.id.couponText)).setText(getString(R.string.coupon_applied, answer.getString("code"), answer.getString("discount")));
                    return true;
                }
                error = answer.getString("message");
            } catch (Exception e) {
                error = getString(R.string.internet_unavailble);
            }
            showError(coupon.inputLayout, error);
        }
        // Every message is reported as handled, whatever its code.
        return true;
    }

    // Shows message as the field's error, coloured by ErrorClickSpan.
    static void showError(TextInputLayout field, String message) {
        field.setErrorEnabled(true);
        SpannableString errorMessage = new SpannableString(message);
        // The span covers the whole message, from 0 to its length.
        errorMessage.setSpan(new ErrorClickSpan(AppConfig.errorColor), 0, errorMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        field.setError(errorMessage);
    }
}
