/*
 * Handles the apply tap on the coupon entry view. It trims the typed code, then shows an error on
 * the input layout if the code is blank or the device is offline. Otherwise it clears the error,
 * swaps the apply label for a progress view, locks the input and passes the code to the activity's
 * sendMessage. It only touches the views handed in at construction. Any exception in the tap goes
 * to ErrorReporter instead of being thrown.
 */
package com.zenvifen.shop.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvifen.shop.helpers.AppLogger;
import com.zenvifen.shop.R;

import plobalapps.android.baselib.utils.ErrorReporter;

/**
 * Click listener for applying the entered coupon code.
 */
class CouponApplyClickListener implements View.OnClickListener {
    final ShippingChargesActivity activity;
    final EditText couponInput;
    final TextInputLayout inputLayout;
    final RelativeLayout progressLayout;
    final TextView applyText;

    CouponApplyClickListener(ShippingChargesActivity activity, EditText couponInput, TextInputLayout inputLayout, RelativeLayout progressLayout, TextView applyText) {
        this.activity = activity;
        this.couponInput = couponInput;
        this.inputLayout = inputLayout;
        this.progressLayout = progressLayout;
        this.applyText = applyText;
    }

    @Override
    public void onClick(View v) {
        try {
            AppLogger.log(activity.TAG + "showApplyCouponDialog-tv_proceed_button");
            // Trimming makes a code of only spaces count as empty, e.g. "  " shows the empty-code
            // error.
            String couponCode = couponInput.getText().toString().trim();

            if (couponCode.isEmpty()) {
                ShippingChargesActivity.showError(inputLayout, activity.getString(R.string.coupon_code_empty));
            } else if (activity.connectionDetector.isConnected()) {
                inputLayout.setError("");
                inputLayout.setErrorEnabled(false);
                progressLayout.setVisibility(View.VISIBLE);
                applyText.setVisibility(View.GONE);
                couponInput.setEnabled(false);
                Bundle b = new Bundle();
                b.putSerializable("TAG", activity.getString(R.string.tag_apply));
                b.putString(activity.getString(R.string.tag_code), couponCode);
                activity.sendMessage(35, b);
            } else {
                ShippingChargesActivity.showError(inputLayout, activity.getString(R.string.internet_unavailble));
            }
        } catch (Exception e) {
            new ErrorReporter(activity, e, "YOUR_APP_ID", "YOUR_APP_KEY", CouponApplyClickListener.class.getSimpleName()).execute();
        }
    }
}
