package com.lanbefen.safemoneyrechargeapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Hand-written like the generated binding base class for res/layout/fragment_retailer.xml (no variables). */
public abstract class FragmentRetailerBinding extends ViewDataBinding {
    protected FragmentRetailerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
