/*
 * Each toggle of the notification switch passes the new checked value to the fragment's toggle
 * state with save set to true, then hands it to PreferenceStore's save together with the host
 * activity.
 */
package com.zenvifen.shop.ui

import android.widget.CompoundButton
import com.zenvifen.shop.util.PreferenceStore

internal class SettingsCheckedChangeListener(private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.toggleState.update(true, isChecked)
        PreferenceStore.get(fragment.hostActivity).save(fragment.hostActivity, isChecked)
    }
}
