/*
 * Handles taps on the notifications error screen's retry button by hiding the retry layout and
 * then acting on the network check and the fragment's retryState. When online and retryState is 1,
 * it leaves the screen: the activity finishes if the fragment is root, otherwise it navigates to
 * the home tab. When online in any other state, it shows the progress bar and reloads. When
 * offline, it hides the progress bar and shows the check-internet message. Every branch ends with
 * retryState set to 2.
 */
package com.zenvifen.shop.ui

import android.view.View
import com.zenvifen.shop.helpers.AppLogger
import com.zenvifen.shop.R

internal class ErrorRetryClickListener(private val fragment: NotificationsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        AppLogger.log(NotificationsFragment.logTag + "error_screen_retry_btn")
        fragment.binding!!.retryLayout.visibility = View.GONE
        if (fragment.networkHelper.check()) {
            if (fragment.retryState == 1) {
                if (fragment.isRoot) {
                    fragment.hostActivity.finish()
                } else {
                    fragment.navigator!!.navigateTo(fragment.hostActivity.getString(R.string.config_shop_home), "change_tab_to_home")
                }
            } else {
                fragment.binding!!.progressBar.visibility = View.VISIBLE
                fragment.reload()
            }
            fragment.retryState = 2
        } else {
            fragment.retryState = 2
            fragment.binding!!.progressBar.visibility = View.GONE
            fragment.showMessage(-1, fragment.getString(R.string.check_internet))
        }
        // The retry animation runs on the tapped view whether or not the network check passed.
        view.startAnimation(fragment.retryAnimation)
    }
}
