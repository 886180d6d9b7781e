package com.cv.media.lib.mvx.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.cv.media.lib.common_utils.viewmodel.BaseViewModel;

/**
 * A fragment bound to its layout's data binding and to a view model of the class given as {@code VM}.
 * initView runs for each created view; initData runs once, when the view exists and, with
 * {@link #allowLazy()}, only once the fragment is visible to the user.
 */
public abstract class MVVMBaseFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends Fragment {
    protected VM mViewModel;
    protected VDB mBinding;
    private boolean mDataInitialized;

    public abstract int getLayoutID();

    /**
     * The binding variable that receives the view model.
     */
    protected abstract int getBindingVariable();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * True to defer initData until the fragment is visible (setUserVisibleHint).
     */
    protected boolean allowLazy() {
        return false;
    }

    /**
     * False lets a fragment whose base allows lazy loading load at once.
     */
    protected boolean isLazyLoad() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mViewModel == null) {
            mViewModel = MVVMBaseActivity.createViewModel(this, MVVMBaseFragment.class,
                    requireActivity().getApplication());
            getLifecycle().addObserver(mViewModel);
        }
        mBinding = DataBindingUtil.inflate(inflater, getLayoutID(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setVariable(getBindingVariable(), mViewModel);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        initView();
        if (!(allowLazy() && isLazyLoad()) || getUserVisibleHint()) {
            initDataOnce();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            initDataOnce();
        }
    }

    private void initDataOnce() {
        if (!mDataInitialized) {
            mDataInitialized = true;
            initData();
        }
    }
}
