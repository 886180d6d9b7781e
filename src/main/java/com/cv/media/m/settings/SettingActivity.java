/*
 * Shows the settings fragment that ARouter's ISettingsService supplies, placed in the layout's
 * setting_container.
 */
package com.cv.media.m.settings;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.settings.ISettingsService;
import com.cv.media.lib.mvx.base.BaseActivity;

@Route(path = "/settings/p_setting")
public class SettingActivity extends BaseActivity {

    @Override
    public int getLayoutID() {
        return R.layout.setting_activity;
    }

    @Override
    public void configUI(View view) {
        // This check skips adding a second fragment when one is already in the container, as when
        // the framework restores it after recreation. commitNow attaches the fragment before
        // configUI returns.
        if (getSupportFragmentManager().findFragmentById(R.id.setting_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.setting_container,
                            ARouter.getInstance().navigation(ISettingsService.class).getSettingFragment())
                    .commitNow();
        }
    }
}
