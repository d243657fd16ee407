/*
 * For each option position i, keeps a value when at least one variant has that value at position i
 * of its options array and also matches every earlier non-empty entry of selectedOptions. Later
 * choices never narrow earlier options, and the product argument is not read.
 */
package com.zenvifen.shop.helpers;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import plobalapps.android.baselib.model.ProductModel;
import plobalapps.android.baselib.model.ProductOptions;

public class ProductOptionHelper {
    /** The options in order, each with only the values that a variant offers beside the earlier choices (an empty one does not narrow). */
    public ArrayList<ProductOptions> getOptions(ProductModel product, ArrayList<ProductOptions> productOptions, String[] selectedOptions, ArrayList<JSONObject> variants) {
        ArrayList<ProductOptions> options = new ArrayList<>();
        for (int i = 0; i < productOptions.size(); i++) {
            ArrayList<String> values = new ArrayList<>();
            for (String value : productOptions.get(i).getValues()) {
                for (JSONObject variant : variants) {
                    JSONArray variantValues = variant.optJSONArray("options");
                    boolean offered = value.equals(variantValues.optString(i));
                    // Only choices before i are checked, so selectedOptions needs an entry for
                    // each earlier option; with {"L", ""} the second option keeps only values some
                    // variant with L first offers, which is Black in the screen test.
                    for (int j = 0; j < i && offered; j++) {
                        offered = TextUtils.isEmpty(selectedOptions[j]) || selectedOptions[j].equals(variantValues.optString(j));
                    }
                    if (offered) {
                        values.add(value);
                        // One matching variant is enough, so each value is added once and in its
                        // productOptions order.
                        break;
                    }
                }
            }
            options.add(new ProductOptions(productOptions.get(i).getName(), values));
        }
        return options;
    }
}
