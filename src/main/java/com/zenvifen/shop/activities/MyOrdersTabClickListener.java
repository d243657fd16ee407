/*
 * Switches the orders screen to its first tab by showing the first content view and hiding the
 * second. The first title takes the title_background_color resource and the second reverts to the
 * stored default colour.
 */
package com.zenvifen.shop.activities;

import android.view.View;

import com.zenvifen.shop.R;

class MyOrdersTabClickListener implements View.OnClickListener {
    final MyOrdersActivity activity;

    MyOrdersTabClickListener(MyOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firstTabContent.setVisibility(View.VISIBLE);
        activity.secondTabContent.setVisibility(View.GONE);
        activity.firstTabTitle.setTextColor(activity.getResources().getColor(R.color.title_background_color));
        activity.secondTabTitle.setTextColor(activity.defaultTabTextColor);

    }
}
