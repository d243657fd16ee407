/*
 * Glide target that puts a downloaded product bitmap into a SuperImageView while hiding the
 * loading ProgressBar. The shape string decides the handling: "circle" yields a square-scaled,
 * circular bitmap from the activity's getCircularBitmap, while "landscape" and "portrait" only
 * affect how small images are enlarged before being wrapped in a RoundedBitmapDrawable. On failure
 * the same progress and visibility switch happens and a bundled no-image icon is shown instead,
 * made circular for the "circle" shape.
 */
package com.zenvifen.shop.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.codeforvictory.android.superimageview.SuperImageView;
import com.zenvifen.shop.R;

class ProductImageLoadTarget extends CustomTarget<Bitmap> {
    final ProductDetailsActivity activity;
    final ProgressBar progressBar;
    final SuperImageView imageView;
    /**
     * "circle" is matched case-sensitively, "landscape" and "portrait" ignoring case; any other
     * value skips resizing and goes straight to the rounded drawable.
     */
    final String shape;

    ProductImageLoadTarget(ProductDetailsActivity productDetailsActivity, ProgressBar progressBar, SuperImageView superImageView, String shape) {
        this.activity = productDetailsActivity;
        this.progressBar = progressBar;
        this.imageView = superImageView;
        this.shape = shape;
    }

    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        if (this.shape.equals("circle")) {
            // Only bitmaps under 150 pixels on both sides are enlarged; a 140x200 bitmap keeps its
            // size because its height is not under 150.
            if (bitmap.getWidth() < 150 && bitmap.getHeight() < 150) {
                int dimension = (int) this.activity.getResources().getDimension(R.dimen.product_detail_image_width);
                // Scales to a square whose side is product_detail_image_width, without filtering,
                // so the circle crop is not distorted.
                bitmap = Bitmap.createScaledBitmap(bitmap, dimension, dimension, false);
            }
            bitmap = this.activity.getCircularBitmap(bitmap);
            imageView.setImageBitmap(bitmap);
            imageView.invalidate();
        } else {
            if (bitmap.getWidth() < 150 && bitmap.getHeight() < 150) {
                if (this.shape.equalsIgnoreCase("landscape")) {
                    // Landscape target is twice as wide as tall, using product_detail_image_height
                    // for the height.
                    bitmap = Bitmap.createScaledBitmap(bitmap, ((int) this.activity.getResources().getDimension(R.dimen.product_detail_image_height)) * 2, (int) this.activity.getResources().getDimension(R.dimen.product_detail_image_height), false);
                } else if (this.shape.equalsIgnoreCase("portrait")) {
                    // Portrait height is built as twice the half-height dimension; width comes
                    // from product_detail_image_portrait_width.
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) this.activity.getResources().getDimension(R.dimen.product_detail_image_portrait_width), ((int) this.activity.getResources().getDimension(R.dimen.product_detail_image_height_half)) * 2, false);
                }
            }
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(this.activity.context.getResources(), bitmap);
            imageView.setImageDrawable(drawable);
            imageView.invalidate();
        }
    }

    public void onLoadCleared(@Nullable Drawable drawable) {
    }

    /**
     * The placeholder path restores the same visibility as success so the spinner never stays on
     * after an error.
     */
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        this.progressBar.setVisibility(View.GONE);
        this.imageView.setVisibility(View.VISIBLE);
        Bitmap noImage = BitmapFactory.decodeResource(this.activity.context.getResources(), R.drawable.icon_product_no_image);
        RoundedBitmapDrawable placeholder = RoundedBitmapDrawableFactory.create(this.activity.context.getResources(), noImage);
        // Same case-sensitive "circle" check as on success, so the placeholder matches the
        // intended shape.
        if (this.shape.equals("circle")) {
            placeholder.setCircular(true);
        }
        this.imageView.setImageDrawable(placeholder);
    }
}
