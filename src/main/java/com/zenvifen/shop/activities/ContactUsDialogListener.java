/*
 * Dialog click listener that keeps a ContactUsActivity reference; its onClick takes no action for
 * any button.
 */
package com.zenvifen.shop.activities;

import android.content.DialogInterface;

class ContactUsDialogListener implements DialogInterface.OnClickListener {
    final ContactUsActivity activity;

    ContactUsDialogListener(ContactUsActivity contactUsActivity) {
        this.activity = contactUsActivity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
