/*
 * Animation listener that chains two animations on a ProductImageHolder: when the watched
 * animation ends it shows the container and animated view and starts the second Animation given at
 * construction.
 */
package com.zenvifen.shop.activities;

import android.view.View;
import android.view.animation.Animation;

class ViewAnimationListener implements Animation.AnimationListener {
    final Animation animation;
    final ProductImageHolder host;

    ViewAnimationListener(ProductImageHolder productImageHolder, Animation animation2) {
        this.host = productImageHolder;
        this.animation = animation2;
    }

    public void onAnimationEnd(Animation animation2) {
        // Both views are made visible before starting, since an animation on a hidden view would
        // not be seen.
        this.host.containerView.setVisibility(View.VISIBLE);
        this.host.animatedView.setVisibility(View.VISIBLE);
        this.host.animatedView.startAnimation(this.animation);
    }

    public void onAnimationRepeat(Animation animation2) {
    }

    public void onAnimationStart(Animation animation2) {
    }
}
