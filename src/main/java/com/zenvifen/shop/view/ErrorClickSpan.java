/*
 * Foreground-colour span that only passes the given colour to its superclass.
 */
package com.zenvifen.shop.view;

import android.text.style.ForegroundColorSpan;

/** Colours an error text. */
public class ErrorClickSpan extends ForegroundColorSpan {
    public ErrorClickSpan(int colour) {
        super(colour);
    }
}
