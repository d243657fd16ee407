/*
 * Base for layout bindings that hold views only, with no bound variables or observed fields:
 * setVariable and onFieldChange report nothing handled, executeBindings has no work, so
 * hasPendingBindings is always false and invalidateAll only requests a rebind.
 */
package com.zenvifen.shop.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Written by hand as the data-binding compiler would: the app's layouts bind views only. */
public abstract class LayoutBinding extends ViewDataBinding {
    LayoutBinding(DataBindingComponent component, View root) {
        // The 0 is the count of observable local fields; there are none to watch.
        super(component, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
