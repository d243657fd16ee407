package com.codeforvictory.android.superimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the SuperImageView library (not served): a plain ImageView. */
public class SuperImageView extends ImageView {
    public SuperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
