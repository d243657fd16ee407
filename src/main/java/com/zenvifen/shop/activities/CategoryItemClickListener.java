/*
 * Handles a tap on a category row. It tracks the view with the current category as parent. Only
 * for a category that has sub categories does it push the current one onto the activity's stack
 * and rebuild the list one level deeper.
 */
package com.zenvifen.shop.activities;

import android.view.View;

import plobalapps.android.baselib.model.CategoryModel;

/** A tapped row: logs the category view and shows its sub categories, if any. */
class CategoryItemClickListener implements SubCategoryActivity.OnItemClickListener {
    final SubCategoryActivity.CategoryAdapter adapter;
    final CategoryModel category;

    CategoryItemClickListener(SubCategoryActivity.CategoryAdapter adapter, CategoryModel category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onItemClick(View v, int position, boolean isLongClick) {
        // The adapter's context must be a SubCategoryActivity, or the cast throws.
        SubCategoryActivity activity = (SubCategoryActivity) adapter.context;
        SubCategoryActivity.trackCategoryViewFor(activity, activity.currentCategory, category);
        if (category.getSubCategories() != null && !category.getSubCategories().isEmpty()) {
            activity.categoryStack.push(activity.currentCategory);
            activity.currentCategory = category;
            activity.prepareSubCategoryList();
        }
    }
}
