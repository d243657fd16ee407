/*
 * Holds the notifications layout's list, progress bar, retry panel and retry button, each found by
 * id once from the inflated root; NotificationsFragment switches between these for the loading,
 * list and retry states.
 */
package com.zenvifen.shop.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import com.zenvifen.shop.R;

public class NotificationsBinding extends LayoutBinding {
    public final ListView notificationList;
    public final View progressBar;
    public final View retryLayout;
    public final View retryButton;

    public NotificationsBinding(DataBindingComponent component, View root) {
        super(component, root);
        notificationList = root.findViewById(R.id.notificationList);
        progressBar = root.findViewById(R.id.progressBar);
        retryLayout = root.findViewById(R.id.retryLayout);
        retryButton = root.findViewById(R.id.retryButton);
    }
}
