/*
 * Each tap on the contact button builds a new dialog showing the shop's phone number and e-mail
 * address, one per line. Its OK button is handled by ContactUsDialogListener.
 */
package com.zenvifen.shop.activities;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.zenvifen.shop.R;

/** Contact screen: its button shows the shop's phone and e-mail. */
public class ContactUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        findViewById(R.id.contactButton).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(getString(R.string.shop_phone) + "\n" + getString(R.string.shop_email))
                .setPositiveButton(android.R.string.ok, new ContactUsDialogListener(this))
                .show());
    }
}
