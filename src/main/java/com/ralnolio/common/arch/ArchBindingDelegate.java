package com.ralnolio.common.arch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * A view delegate that owns one binding. The binding is inflated in the constructor through
 * initBinding, tied to the owner's lifecycle, and then initWidget runs.
 */
public abstract class ArchBindingDelegate<T extends ViewDataBinding> {
    protected Context context;
    protected T binding;

    public ArchBindingDelegate(Context context, LifecycleOwner owner) {
        this.context = context;
        binding = initBinding(LayoutInflater.from(context));
        binding.setLifecycleOwner(owner);
        initWidget();
    }

    public abstract T initBinding(LayoutInflater inflater);

    public void initWidget() {
    }

    public View getRootView() {
        return binding.getRoot();
    }
}
