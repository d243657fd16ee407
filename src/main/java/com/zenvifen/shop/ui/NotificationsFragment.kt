/*
 * onCreateView builds every helper from hostActivity, which onAttach has set by then. It wires the
 * retry button and starts reload, which fetches on an IO thread and delivers the result on the
 * main thread. A non-empty list fills the ListView and stores the newest id. An empty list or any
 * error hides the progress bar, shows the retry panel and records retryState for the retry
 * button's listener.
 */
package com.zenvifen.shop.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.zenvifen.shop.R
import com.zenvifen.shop.databinding.NotificationsBinding
import com.zenvifen.shop.helpers.AppLogger
import com.zenvifen.shop.helpers.ConnectionDetector
import ecommerce.plobalapps.shopify.handler.GetApiHandler
import io.reactivex.schedulers.Schedulers
import plobalapps.android.baselib.NotificationModel
import plobalapps.android.baselib.helper.PreferenceHelper

/** Lists the notifications; a failed load offers a retry (retryState 2), an empty one a way out (1). */
class NotificationsFragment : BaseFragment() {
    var binding: NotificationsBinding? = null
    lateinit var networkHelper: ConnectionDetector
    lateinit var retryAnimation: Animation
    var navigator: Navigator? = null
    /**
     * Starts at the failed-load value; each showRetry call overwrites it with 1 or 2.
     */
    var retryState = 2
    var isRoot = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppLogger.log(logTag + "onCreateView")
        binding = DataBindingUtil.inflate(inflater, R.layout.notifications, container, false)
        networkHelper = ConnectionDetector(hostActivity)
        retryAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.click)
        // Stays null when the host activity does not implement Navigator.
        navigator = hostActivity as? Navigator
        // A missing arguments bundle or a missing key both give false.
        isRoot = arguments?.getBoolean("isRoot") ?: false
        binding!!.retryButton.setOnClickListener(ErrorRetryClickListener(this))
        // The first load starts before the view is returned; its result is posted to the main
        // thread and so runs after onCreateView has finished.
        reload()
        return binding!!.root
    }

    fun reload() {
        // Subscribes on an IO thread and observes through the main executor, so show and showRetry
        // may touch views; every error, whatever its cause, ends in showRetry(2).
        GetApiHandler(hostActivity, "").fetchNotifications("")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(ContextCompat.getMainExecutor(hostActivity)))
            .subscribe({ show(it) }, { showRetry(2) })
    }

    private fun show(notifications: ArrayList<NotificationModel>) {
        // An empty list is the nothing-to-show case (1), not a failure; returning here also keeps
        // maxOf below from throwing on an empty list.
        if (notifications.isEmpty()) return showRetry(1)
        binding!!.progressBar.visibility = View.GONE
        // Each row is the title and message joined by a newline, such as "Free shipping\nOn every
        // order this weekend" in the menu test.
        binding!!.notificationList.adapter = ArrayAdapter(hostActivity, android.R.layout.simple_list_item_1, notifications.map { it.title + "\n" + it.message })
        // The main menu's count is of the notifications newer than this one.
        PreferenceHelper.getInstance().putLong(hostActivity, hostActivity.packageName, "last_visited_notification_id", notifications.maxOf { it.id })
    }

    /**
     * Serves both the error (2) and empty (1) results and leaves the list as it was.
     */
    private fun showRetry(state: Int) {
        binding!!.progressBar.visibility = View.GONE
        binding!!.retryLayout.visibility = View.VISIBLE
        retryState = state
    }

    /**
     * id is not read; only the message is shown, as a short toast.
     */
    fun showMessage(id: Int, message: String) {
        Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Prefix for this fragment's log lines, giving "Notifications-onCreateView" for example.
         */
        var logTag = "Notifications-"
    }
}
