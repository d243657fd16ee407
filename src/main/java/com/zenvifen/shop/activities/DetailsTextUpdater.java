/*
 * Runnable that carries a text string and, when run, hands it to updateDetailsText on the activity
 * held by a ProductDetailsLoader.
 */
package com.zenvifen.shop.activities;

class DetailsTextUpdater implements Runnable {
    final ProductDetailsActivity.ProductDetailsLoader holder;
    final String text;

    DetailsTextUpdater(ProductDetailsActivity.ProductDetailsLoader productDetailsLoader, String text) {
        this.holder = productDetailsLoader;
        this.text = text;
    }

    public void run() {
        this.holder.activity.updateDetailsText(this.text);
    }
}
