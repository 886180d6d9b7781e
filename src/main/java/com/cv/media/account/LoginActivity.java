/*
 * Runs the login page: it binds the views, drives LoginViewModel from the two buttons and reacts
 * to its live data. Both buttons are disabled while a request runs. A success opens "/home/home"
 * and closes this page; a failure shows the translated error inline and as a toast.
 */
package com.cv.media.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.account.viewmodel.LoginViewModel;
import com.cv.media.c.server.exception.ExceptionTranslator;
import com.cv.media.c.server.response.Status;
import com.cv.media.lib.mvx.base.BaseActivity;
import com.cv.media.lib.ui.toast.ToastUtils;

/**
 * The login page: account and password (card) login, or login with this device's MAC; a successful
 * login opens the home, a refused one shows why.
 */
@Route(path = "/account/p_login")
public class LoginActivity extends BaseActivity {
    private LoginViewModel mViewModel;
    private EditText mEtAccount;
    private EditText mEtPassword;
    private TextView mTvError;

    @Override
    public int getLayoutID() {
        return R.layout.account_activity_login;
    }

    @Override
    public void configUI(View view) {
        mEtAccount = view.findViewById(R.id.et_account);
        mEtPassword = view.findViewById(R.id.et_password);
        mTvError = view.findViewById(R.id.tv_login_error);
        Button btnLogin = view.findViewById(R.id.btn_login);
        Button btnMacLogin = view.findViewById(R.id.btn_mac_login);

        // The factory gives the view model the Application, and ViewModelProvider keeps the same
        // instance across configuration changes of this activity.
        mViewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(LoginViewModel.class);
        // Registered as an observer so the view model receives this activity's lifecycle events.
        getLifecycle().addObserver(mViewModel);
        mViewModel.isLoading().observe(this, loading -> {
            // A null value counts as not loading, so the buttons stay enabled until the view model
            // posts true.
            btnLogin.setEnabled(!Boolean.TRUE.equals(loading));
            btnMacLogin.setEnabled(!Boolean.TRUE.equals(loading));
        });
        mViewModel.isLoginSuccess().observe(this, this::onLoginResult);

        btnLogin.setOnClickListener(v -> {
            mTvError.setText("");
            // Surrounding spaces are trimmed from the account, but the password is passed exactly
            // as typed.
            mViewModel.login(mEtAccount.getText().toString().trim(), mEtPassword.getText().toString());
        });
        btnMacLogin.setOnClickListener(v -> {
            mTvError.setText("");
            mViewModel.macLogin();
        });
        mEtAccount.requestFocus();
    }

    private void onLoginResult(Resource<?> resource) {
        // A null result is ignored, leaving the page as it is.
        if (resource == null) {
            return;
        }
        if (resource.status == Status.SUCCESS) {
            ARouter.getInstance().build("/home/home").navigation(this);
            // Finishing removes the login page, so pressing back from home does not return here.
            finish();
        } else {
            // Any status other than SUCCESS is treated as a failure.
            String message = ExceptionTranslator.getErrorMessage(resource.error, this);
            mTvError.setText(message);
            ToastUtils.showToast(this, message);
        }
    }
}
