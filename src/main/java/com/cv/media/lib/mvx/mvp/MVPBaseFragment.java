package com.cv.media.lib.mvx.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cv.media.lib.common_utils.async.ThreadsBox;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.ui.progressview.ProgressManager;
import com.cv.media.lib.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment view of the MVP screens. Its presenter (the one registered for its class, see
 * {@link PresenterCenter#register}) is created once the layout is configured and lives until the
 * fragment's view is destroyed; the fragment forwards its lifecycle, its UI actions
 * ({@link #notifyUIAction}) and the back key to it.
 */
public abstract class MVPBaseFragment extends Fragment implements BaseViewInterface {
    private BasePresenter<?> mPresenter;
    private final List<Runnable> mInSightActions = new ArrayList<>();
    private OnBackPressedCallback mBackCallback;
    private boolean mInBackDispatch;

    public abstract int getLayoutID();

    /**
     * Sets up the inflated layout; the presenter is created after it.
     */
    public abstract void configUI(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configUI(view);
        mBackCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                boolean handled;
                mInBackDispatch = true;
                try {
                    handled = handleBackPress();
                } finally {
                    mInBackDispatch = false;
                }
                if (!handled) {
                    passBackToHost();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), mBackCallback);
        mPresenter = PresenterCenter.createPresenter(this);
        if (mPresenter != null) {
            mPresenter.onCreate(savedInstanceState, getArguments());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        List<Runnable> actions = new ArrayList<>(mInSightActions);
        mInSightActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        mInSightActions.clear();
        super.onDestroyView();
    }

    /**
     * Hands a UI action to the presenter's {@code mapViewMethod(name)} callback.
     */
    protected void notifyUIAction(String name, Object... args) {
        PresenterCenter.notifyUIAction(mPresenter, name, args);
    }

    /**
     * The back key: true when consumed; otherwise it goes on to the host. Asks the presenter by default.
     */
    protected boolean handleBackPress() {
        if (mPresenter == null) {
            return false;
        }
        final boolean[] handled = {false};
        mPresenter.onClickBack(consumed -> handled[0] = Boolean.TRUE.equals(consumed));
        return handled[0];
    }

    private void passBackToHost() {
        FragmentActivity activity = getActivity();
        if (activity == null || mBackCallback == null) {
            return;
        }
        mBackCallback.setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        mBackCallback.setEnabled(true);
    }

    @Override
    public Activity provideActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        ProgressManager.showProgressDialog(getContext());
    }

    @Override
    public void hideLoading() {
        ProgressManager.closeProgressDialog(getContext());
    }

    @Override
    public void showErrorTypeToast(String msg) {
        Context context = getContext();
        ToastUtils.showToast(context != null ? context : ContextProvider.getContext(), msg);
    }

    /**
     * Leaves the screen: the back key goes on to the host activity.
     */
    @Override
    public void back() {
        if (!mInBackDispatch) { // during the back key, an unconsumed press already goes on to the host
            passBackToHost();
        }
    }

    @Override
    public void doWhenFirstTimeInSight(Runnable action) {
        if (isResumed()) {
            ThreadsBox.getDefaultMainHandler().post(action);
        } else {
            mInSightActions.add(action);
        }
    }
}
