/*
 * Base for placeholder views that inflate a data-binding layout and then put its root into the
 * layout in their own place. The constructor inflates right away, so binding is set once
 * construction returns, while the swap itself runs later through replaceWith.
 */
package com.obvino.ring.app.arch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ArchBindingView<T extends ViewDataBinding> extends ArchComponentView {
    public T binding;

    public ArchBindingView(Context context) {
        this(context, null);
    }

    public ArchBindingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArchBindingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View hostView = inflateBinding(layoutInflater);
        // A view has no parent while it is constructed, so the swap waits until it is attached.
        post(() -> replaceWith(hostView));
    }

    /**
     * Subclasses return the inflated binding; it is called from the base constructor, before any
     * subclass fields are initialised.
     */
    public abstract T createBinding(LayoutInflater layoutInflater);

    public View inflateBinding(LayoutInflater layoutInflater) {
        binding = createBinding(layoutInflater);
        return binding.getRoot();
    }
}
