/*
 * Click handler for one option value button at a given option position on ProductDetailsActivity.
 * It writes the tapped view's tag into selectedOptions, clears later positions, fills later
 * positions named in optionNames with the first value the activity's optionHelper offers, then
 * refreshes the option views and variant selection.
 */
package com.zenvifen.shop.activities;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;

import plobalapps.android.baselib.model.ProductOptions;

class ProductOptionClickListener implements View.OnClickListener {
    final ProductDetailsActivity activity;
    final int index;
    final JSONArray optionNames;

    ProductOptionClickListener(ProductDetailsActivity productDetailsActivity, int index, JSONArray optionNames) {
        this.activity = productDetailsActivity;
        this.index = index;
        this.optionNames = optionNames;
    }

    public void onClick(View view) {
        // Clearing from this index onward drops choices that may not fit the new value; with three
        // options and index 0, positions 1 and 2 become empty.
        for (int i = this.index; i < this.activity.selectedOptions.length; i++) {
            this.activity.selectedOptions[i] = "";
        }
        this.activity.selectedOptions[this.index] = (String) view.getTag();
        if (this.optionNames != null && this.optionNames.length() > 0) {
            // Later options listed in optionNames get their first available value preselected
            for (int later = this.index + 1; later < this.activity.selectedOptions.length; later++) {
                try {
                    // Options are recomputed each iteration because earlier preselections change
                    // selectedOptions; an out-of-range index or empty value list lands in the
                    // catch and leaves that position empty.
                    ProductOptions options = this.activity.optionHelper.getOptions(this.activity.product, this.activity.productOptions, this.activity.selectedOptions, this.activity.variants).get(later);
                    for (int n = 0; n < this.optionNames.length(); n++) {
                        if (options.getName().equals(this.optionNames.getString(n))) {
                            this.activity.selectedOptions[later] = options.getValues().get(0);
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        this.activity.updateOptionViews();
        this.activity.updateVariantSelection(true);
    }
}
