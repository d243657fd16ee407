/*
 * Holds the settings layout's notification switch, found by id in the inflated root once, when the
 * binding is built.
 */
package com.zenvifen.shop.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;

import com.zenvifen.shop.R;

public class SettingsBinding extends LayoutBinding {
    public final Switch notificationSwitch;

    public SettingsBinding(DataBindingComponent component, View root) {
        super(component, root);
        notificationSwitch = root.findViewById(R.id.notificationSwitch);
    }
}
