package com.zenvifen.shop.activities;

import android.text.Editable;
import android.text.TextWatcher;

import plobalapps.android.baselib.model.FormModel;

/**
 * TextWatcher implementation to listen for text changes in address form fields.
 * When a field's text changes, it extracts the value and updates corresponding Form objects's value.
 */
class FormFieldWatcher implements TextWatcher {

    final EditAddressActivity activity;
    final int index;


    FormFieldWatcher(EditAddressActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not required
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Copies the full text on every change, so the form value always matches the field,
        // including when the field is empty.
        activity.formFields.get(index).setValue(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
