package com.zenvifen.shop.activities;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;

import plobalapps.android.baselib.model.ProductOptions;

class ProductOptionClickListener implements View.OnClickListener {
    final ProductDetailsActivity activity;
    final int index;
    final JSONArray optionNames;

    ProductOptionClickListener(ProductDetailsActivity productDetailsActivity, int i2, JSONArray jSONArray) {
        this.activity = productDetailsActivity;
        this.index = i2;
        this.optionNames = jSONArray;
    }

    public void onClick(View view) {
        // Choices at this index and after are cleared, since later options depend on earlier ones.
        for (int i2 = this.index; i2 < this.activity.selectedOptions.length; i2++) {
            this.activity.selectedOptions[i2] = "";
        }
        // The view tag must hold the option value as a String.
        this.activity.selectedOptions[this.index] = (String) view.getTag();
        if (this.optionNames != null && this.optionNames.length() > 0) {
            // Later options listed in optionNames get their first available value preselected
            for (int i3 = this.index + 1; i3 < this.activity.selectedOptions.length; i3++) {
                try {
                    // Options are recomputed for each index because each preselection narrows the
                    // next list.
                    ProductOptions options = this.activity.optionHelper.getOptions(this.activity.product, this.activity.productOptions, this.activity.selectedOptions, this.activity.variants).get(i3);
                    int i4 = 0;
                    while (true) {
                        if (i4 < this.optionNames.length()) {
                            if (options.getName().equals(this.optionNames.getString(i4))) {
                                this.activity.selectedOptions[i3] = options.getValues().get(0);
                                break;
                            }
                            i4++;
                        } else {
                            break;
                        }
                    }
                } catch (Exception e2) {
                }
            }
        }
        // Views are refreshed before variant selection so both see the new choices.
        this.activity.updateOptionViews();
        this.activity.updateVariantSelection(true);
    }
}
