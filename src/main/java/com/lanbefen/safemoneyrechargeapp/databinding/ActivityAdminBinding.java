package com.lanbefen.safemoneyrechargeapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Hand-written like the generated binding base class for res/layout/activity_admin.xml (no variables). */
public abstract class ActivityAdminBinding extends ViewDataBinding {
    protected ActivityAdminBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
