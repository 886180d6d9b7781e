package com.cv.media.lib.mvx.mvvm;

import android.app.Application;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.cv.media.lib.common_utils.utils.ReflectionUtils;
import com.cv.media.lib.common_utils.viewmodel.BaseViewModel;
import com.cv.media.lib.mvx.base.BaseActivity;
import com.cv.media.lib.ui.progressview.ProgressManager;


/**
 * An activity bound to its layout's data binding and to a view model of the class given as {@code VM}.
 * The view model observes the activity's lifecycle and may take the BACK and LEFT keys first.
 */
public abstract class MVVMBaseActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseActivity {
    protected VM mViewModel;
    protected VDB mBinding;

    /**
     * The binding variable that receives the view model.
     */
    protected abstract int getBindingVariable();

    /**
     * Called once the layout is bound and configured.
     */
    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses read mViewModel and mBinding in initData, so configUI must already have run
        // by the time super.onCreate returns.
        initData();
    }

    /**
     * Creates the view model and binds the layout's root to it; subclasses that add to it call super first.
     */
    @Override
    public void configUI(View root) {
        // The type argument is looked up against MVVMBaseActivity, so a subclass must name a
        // concrete VM class in its extends clause. The provider hands back the instance already
        // kept in this activity's store, if there is one, instead of making a new one.
        mViewModel = createViewModel(this, MVVMBaseActivity.class, getApplication());
        getLifecycle().addObserver(mViewModel);
        mBinding = DataBindingUtil.bind(root);
        // DataBindingUtil.bind gives null when the root's layout is not a data-binding layout. In
        // that case mBinding stays null and the view model is never set as a layout variable.
        if (mBinding != null) {
            mBinding.setVariable(getBindingVariable(), mViewModel);
            mBinding.setLifecycleOwner(this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Until configUI runs, mViewModel is null and every key goes straight to the default
        // dispatch. Only ACTION_DOWN is offered to the view model; the matching ACTION_UP always
        // passes on to super.
        if (mViewModel != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mViewModel.onKeyBackIntercept()) {
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && mViewModel.onKeyLeftIntercept()) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The view model, kept by {@code owner}, of the class that the owner's class gives as the first
     * type argument of {@code generic} (MVVMBaseActivity or MVVMBaseFragment).
     */
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> VM createViewModel(ViewModelStoreOwner owner, Class<?> generic,
                                                       Application application) {
        // Index 0 is VM, the first type argument of both base classes.
        Class<VM> vmClass = (Class<VM>) ReflectionUtils.typeArgument(owner.getClass(), generic, 0);
        return new ViewModelProvider(owner,
                ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(vmClass);
    }

    public void showLoading() {
        ProgressManager.showProgressDialog(this);
    }

    public void hideLoading() {
        ProgressManager.closeProgressDialog(this);
    }
}
