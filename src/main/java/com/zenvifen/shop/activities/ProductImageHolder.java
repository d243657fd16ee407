/*
 * Holds one live stream product page and sets its title text on every bind. For the current
 * product it starts fade_in on the whole page and hands the slide_in_left animation to
 * ViewAnimationListener.
 */
package com.zenvifen.shop.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvifen.shop.R;

import plobalapps.android.baselib.model.ProductModel;

/** A live stream product page; for the current product it fades in, then shows its title sliding in. */
class ProductImageHolder extends RecyclerView.ViewHolder {
    final View containerView;
    final TextView animatedView;

    ProductImageHolder(View itemView) {
        super(itemView);
        // Both views are looked up once per holder and reused across binds.
        containerView = itemView.findViewById(R.id.containerView);
        animatedView = itemView.findViewById(R.id.animatedView);
    }

    void bind(ProductModel product, boolean current) {
        animatedView.setText(product.getTitle());
        // Other pages only get their title; no animation is started or cleared for them.
        if (current) {
            Animation reveal = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.fade_in);
            reveal.setAnimationListener(new ViewAnimationListener(this, AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_in_left)));
            itemView.startAnimation(reveal);
        }
    }
}
