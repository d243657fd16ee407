/*
 * Retry handler for the review screen. It hides the offline layout, then refetches reviews with
 * the stored parameters when connected, or shows the offline layout again when not. It also plays
 * the click animation on the tapped view.
 */
package com.zenvifen.shop.activities;

import android.view.View;

class ProductReviewClickListener implements View.OnClickListener {
    final ProductReviewActivity activity;

    ProductReviewClickListener(ProductReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noInternetLayout.setVisibility(View.GONE);
        if (activity.connectionDetector.isConnected()) {
            activity.fetchReviews(activity.reviewParams);
        } else {
            activity.noInternetLayout.setVisibility(View.VISIBLE);
        }
        v.startAnimation(activity.clickAnimation);
    }
}
