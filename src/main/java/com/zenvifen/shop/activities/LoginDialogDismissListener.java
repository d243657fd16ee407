/*
 * Dialog click listener for LoginRegisterActivity that dismisses the dialog whatever button was
 * pressed; the activity reference is stored but not read.
 */
package com.zenvifen.shop.activities;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnClickListener {
    final LoginRegisterActivity activity;

    LoginDialogDismissListener(LoginRegisterActivity loginRegisterActivity) {
        this.activity = loginRegisterActivity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
