package com.zenvifen.shop.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvifen.shop.R;
import com.zenvifen.shop.helpers.ConnectionDetector;
import com.zenvifen.shop.view.ErrorClickSpan;

import org.json.JSONObject;

import plobalapps.android.baselib.utils.AppConfig;

/**
 * Shipping charges screen, here with its coupon: the dialog sends the code to the background
 * service (message 35) and the reply shows the applied coupon or the server's error.
 */
public class ShippingChargesActivity extends BaseActivity {
    final String TAG = "ShipChrgPg-";
    ConnectionDetector connectionDetector;
    private Messenger replyMessenger;
    private TextView couponText;
    private AlertDialog couponDialog;
    private EditText couponInput;
    private TextInputLayout inputLayout;
    private RelativeLayout progressLayout;
    private TextView applyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_charges);
        connectionDetector = new ConnectionDetector(this);
        replyMessenger = new Messenger(new Handler(Looper.getMainLooper(), this::handleReply));
        couponText = findViewById(R.id.couponText);
        findViewById(R.id.applyCouponButton).setOnClickListener(v -> showApplyCouponDialog());
    }

    @Override
    public void sendMessage(int messageID, Bundle params) {
        sendMessageToService(messageID, params, replyMessenger);
    }

    void showApplyCouponDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_apply_coupon, null);
        couponInput = view.findViewById(R.id.couponInput);
        inputLayout = view.findViewById(R.id.couponInputLayout);
        progressLayout = view.findViewById(R.id.progressLayout);
        applyText = view.findViewById(R.id.applyText);
        applyText.setOnClickListener(new CouponApplyClickListener(this, couponInput, inputLayout, progressLayout, applyText));
        couponDialog = new AlertDialog.Builder(this).setView(view).show();
    }

    private boolean handleReply(Message msg) {
        if (msg.what == 35) {
            progressLayout.setVisibility(View.GONE);
            applyText.setVisibility(View.VISIBLE);
            couponInput.setEnabled(true);
            try {
                JSONObject answer = new JSONObject(msg.getData().getString("response"));
                if (answer.getBoolean("valid")) {
                    couponDialog.dismiss();
                    couponText.setText(getString(R.string.coupon_applied, answer.getString("code"), answer.getString("discount")));
                } else {
                    showCouponError(answer.getString("message"));
                }
            } catch (Exception e) {
                showCouponError(getString(R.string.internet_unavailble));
            }
        }
        return true;
    }

    private void showCouponError(String message) {
        inputLayout.setErrorEnabled(true);
        SpannableString errorMessage = new SpannableString(message);
        errorMessage.setSpan(new ErrorClickSpan(AppConfig.errorColor), 0, errorMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputLayout.setError(errorMessage);
    }
}
