/*
 * Keeps the live stream's product adapter in step with the pager. When a page is selected, the
 * product at that index becomes the adapter's current product and that item is redrawn. The scroll
 * callbacks only defer to the base class.
 */
package com.zenvifen.shop.activities;

import androidx.viewpager2.widget.ViewPager2;

import plobalapps.android.baselib.model.ProductModel;

class LiveStreamingPageCallback extends ViewPager2.OnPageChangeCallback {

    final LiveStreamingActivity activity;

    LiveStreamingPageCallback(LiveStreamingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        if (activity.productAdapter != null) {
            // Skipped when no adapter exists yet or the product list is empty; otherwise selecting
            // page 2 picks products.get(2).
            if (activity.products.size() > 0) {
                ProductModel productModelTarget = activity.products.get(position);
                activity.productAdapter.setCurrentProduct(productModelTarget);
                activity.productAdapter.notifyItemChanged(activity.viewPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }
}
