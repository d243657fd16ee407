/*
 * Shows the settings screen, whose only control is a notification switch. The switch starts from
 * the stored preference value, and its changes go to SettingsCheckedChangeListener, which writes
 * them back.
 */
package com.zenvifen.shop.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zenvifen.shop.databinding.SettingsBinding
import com.zenvifen.shop.helpers.AppLogger
import com.zenvifen.shop.util.PreferenceStore
import com.zenvifen.shop.R

class SettingsFragment : BaseFragment() {

    /**
     * Null until onCreateView inflates the layout, so the !! accesses below depend on that call
     * having run first.
     */
    private var binding: SettingsBinding? = null

    // The stored notification state; update(save, value) writes it when save is true.
    val toggleState get() = PreferenceStore.get(hostActivity)

    override fun onCreateView(mInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppLogger.log(logTag + "onCreateView")

        binding = DataBindingUtil.inflate(mInflater,
                R.layout.settings
                , container
                , false)

        // With save set to false, update only reads the stored state. The listener is attached on
        // the next line, so setting isChecked here does not trigger a write.
        binding!!.notificationSwitch.isChecked = toggleState.update(false, false)
        binding!!.notificationSwitch.setOnCheckedChangeListener(SettingsCheckedChangeListener(this))
        return binding!!.root
    }


    override fun onResume() {
        AppLogger.log(logTag + "onResume")
        super.onResume()
    }

    companion object {
        /**
         * Prefix for this screen's AppLogger messages.
         */
        private var logTag = "Settings-"
    }
}
