/*
 * Checks a quantity typed into the product page's field when the keyboard's Done action fires. A
 * valid value is stored on the activity, the keyboard is hidden and the update is applied; empty
 * or invalid input shows a message instead.
 */
package com.zenvifen.shop.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvifen.shop.helpers.AppLogger;
import com.zenvifen.shop.R;

class ProductQuantityEditorListener implements TextView.OnEditorActionListener {

    final EditText quantityInput;
    final ProductDetailsActivity activity;
    ProductQuantityEditorListener(ProductDetailsActivity activity, EditText quantityInput) {
        this.activity = activity;
        this.quantityInput = quantityInput;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled; returning false for any other action leaves it to the
        // default behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!TextUtils.isEmpty(quantityInput.getText().toString())) {
                // Text that is not a number or does not fit an int counts as 0 and is rejected below.
                int quantity;
                try {
                    quantity = Integer.parseInt(quantityInput.getText().toString());
                } catch (NumberFormatException e) {
                    quantity = 0;
                }
                AppLogger.log("PDPg-edit_quantity_editText-setOnClickListener-quantity-" + quantity);
                // Zero, negatives and unparseable text all land here, e.g. "0" or "-3" show the
                // edit-quantity message and leave activity.quantity unchanged.
                if (quantity < 1) {
                    activity.showMessage(activity.getString(R.string.cart_edit_quantity));
                } else {
                    activity.quantity = quantity;
                    //hide soft keyboard
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    ProductDetailsActivity.applyQuantityUpdate(activity, "quantity_update");
                }
            } else {
                activity.showMessage(activity.getString(R.string.cart_edit_quantity_empty));
            }
            // Returning true marks the Done action as consumed whether or not the quantity was
            // accepted.
            return true;
        }
        return false;
    }
}
