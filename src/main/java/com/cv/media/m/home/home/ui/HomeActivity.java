package com.cv.media.m.home.home.ui;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.ui.dialog.ConfirmDialog;
import com.cv.media.c.ui.dialog.ExitDialog;
import com.cv.media.c.ui.drawer.MenuView;
import com.cv.media.c.ui.drawer.MenuViewNavigator;
import com.cv.media.lib.mvx.base.BaseActivity;

/**
 * The home screen: {@link HomeFragment} with the side menu, whose entries open search, the user's
 * profile and the settings; Home brings the focus back to the home. Back asks before leaving the app.
 */
@Route(path = "/home/home")
public class HomeActivity extends BaseActivity {
    private HomeFragment mHomeFragment;

    @Override
    public int getLayoutID() {
        return R.layout.home_activity_home;
    }

    @Override
    public void configUI(View view) {
        // a back the home's pages leave to the host asks before leaving the app (added now, before the pages', it comes last)
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                new ExitDialog(HomeActivity.this, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
            }
        });
        mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_fragment_container, mHomeFragment)
                    .commitNow();
        }
        MenuViewNavigator.getInstance().setCallable(
                () -> ARouter.getInstance().navigation(IAccountSerivce.class).isAdminEnable());
        MenuViewNavigator.in(this, MenuView.MENU_HOME, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the menu is shared by the screens that show it: this one navigates while it is in front
        MenuViewNavigator.getInstance().setListener(this::onNavigate);
    }

    private void onNavigate(int menuId) {
        switch (menuId) {
            case MenuView.MENU_SEARCH:
                ARouter.getInstance().build("/vod/search").navigation(this);
                break;
            case MenuView.MENU_USER:
                ARouter.getInstance().build("/profile/p_profile").navigation(this);
                break;
            case MenuView.MENU_SETTING:
                ARouter.getInstance().build("/settings/p_setting").navigation(this);
                break;
            case MenuView.MENU_HOME:
                if (mHomeFragment.getView() != null) {
                    mHomeFragment.getView().requestFocus();
                }
                break;
            default:
                break;
        }
    }
}
