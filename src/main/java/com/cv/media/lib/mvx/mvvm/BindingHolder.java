package com.cv.media.lib.mvx.mvvm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView holder of a bound item layout (or of a plain view, with no binding).
 */
public class BindingHolder<VDB extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final VDB mBinding;

    public BindingHolder(@NonNull VDB binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public BindingHolder(@NonNull View itemView) {
        super(itemView);
        mBinding = null;
    }

    public VDB getBinding() {
        return mBinding;
    }
}
