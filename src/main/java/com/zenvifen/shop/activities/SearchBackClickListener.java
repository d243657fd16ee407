/*
 * Back button handler that finishes SearchProductNewActivity and, right after finish, overrides
 * the exit transition with the slide_in_left and slide_out_right animations.
 */
package com.zenvifen.shop.activities;

import android.view.View;

import com.zenvifen.shop.R;

class SearchBackClickListener implements View.OnClickListener {
    final SearchProductNewActivity activity;

    SearchBackClickListener(SearchProductNewActivity searchProductNewActivity) {
        this.activity = searchProductNewActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
