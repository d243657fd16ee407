/*
 * Hosts the three main tabs and swaps the content area's fragment whenever a tab is selected. The
 * notifications count is refreshed on every resume. Each tab carries its resolved label as a tag,
 * which navigateTo matches to select a tab by name. The first launch time is saved once in
 * preferences.
 */
package com.zenvifen.shop

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.zenvifen.shop.activities.BaseActivity
import com.zenvifen.shop.helpers.AppLogger
import com.zenvifen.shop.ui.Navigator
import com.zenvifen.shop.ui.NotificationsFragment
import com.zenvifen.shop.ui.SettingsFragment
import ecommerce.plobalapps.shopify.handler.GetApiHandler
import io.reactivex.schedulers.Schedulers
import plobalapps.android.baselib.helper.PreferenceHelper

/** The app's main menu: tabs for the shop home, the notifications (with their count) and the settings. */
class MainMenuTypeThree : BaseActivity(), Navigator {
    private lateinit var tabs: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_menu)
        val preferences = PreferenceHelper.getInstance()
        // -1 means no value yet, so the time is written only once and later launches keep the
        // first one.
        if (preferences.getLong(this, packageName, "first_launch", -1) == -1L)
            preferences.putLong(this, packageName, "first_launch", System.currentTimeMillis())
        tabs = findViewById<TabLayout>(R.id.tabs)!!
        // The listener is added before the tabs because TabLayout selects the first tab it is
        // given, and that selection must reach the listener to load the first fragment.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0, and any position not listed, gets an empty Fragment.
                val fragment = when (tab.position) {
                    1 -> NotificationsFragment()
                    2 -> SettingsFragment()
                    else -> Fragment()
                }
                supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        for (name in intArrayOf(R.string.config_shop_home, R.string.config_notifications, R.string.config_settings))
            tabs.addTab(tabs.newTab().setText(name).setTag(getString(name)))
    }

    override fun onResume() {
        super.onResume()
        // Results arrive on the main executor. A count of 3 makes the second tab read "<label>
        // (3)". Errors, including ones thrown inside the success callback, are only logged.
        GetApiHandler(this, "").fetchConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(ContextCompat.getMainExecutor(this)))
            .subscribe({ tabs.getTabAt(1)!!.text = getString(R.string.config_notifications) + " (" + it.count + ")" },
                { AppLogger.log("MainMenu-fetchConfig-$it") })
    }

    override fun navigateTo(tab: String, action: String) {
        for (i in 0 until tabs.tabCount)
            // Every tab whose tag equals the name is selected; with no match, nothing changes.
            if (tabs.getTabAt(i)!!.tag == tab) tabs.selectTab(tabs.getTabAt(i))
    }

    companion object {
        @JvmField
        var shouldRefresh = false
    }
}
