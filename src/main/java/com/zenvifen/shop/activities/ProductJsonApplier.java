/*
 * Runnable that stores a loaded product JSON on the ProductDetailsActivity behind a
 * ProductDetailsLoader and then triggers onProductJsonLoaded.
 */
package com.zenvifen.shop.activities;

import org.json.JSONObject;

class ProductJsonApplier implements Runnable {
    final ProductDetailsActivity.ProductDetailsLoader holder;
    final JSONObject json;

    ProductJsonApplier(ProductDetailsActivity.ProductDetailsLoader productDetailsLoader, JSONObject json) {
        this.holder = productDetailsLoader;
        this.json = json;
    }

    public void run() {
        try {
            // Reset to an empty object first, so a null json leaves an empty productJson and
            // onProductJsonLoaded is not called.
            holder.activity.productJson = new JSONObject();
            if (this.json != null) {
                holder.activity.productJson = this.json;
                holder.activity.onProductJsonLoaded();
            }
        } catch (Exception e) {
        }
    }
}
