package com.zenvifen.shop.activities;

import android.view.View;

/** The empty state's action button: goes back, as Back does. */
class SubCategoryActionClickListener implements View.OnClickListener {
    final SubCategoryActivity activity;

    SubCategoryActionClickListener(SubCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back steps up one category level, and finishes the screen at the top level (see
        // subCategoriesDrillDownAndBack).
        activity.onBackPressed();
    }
}
