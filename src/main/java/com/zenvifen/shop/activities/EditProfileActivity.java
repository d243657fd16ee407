/*
 * Screen that shows the edit-profile layout and inflates its options menu; it takes no action when
 * the base class reports a bound service.
 */
package com.zenvifen.shop.activities;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;

import com.zenvifen.shop.R;

public class EditProfileActivity extends BaseActivity {
    protected void onServiceBound(ComponentName componentName, IBinder iBinder) {
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_profile);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_profile, menu);
        // Returning true makes the inflated menu display.
        return true;
    }
}
