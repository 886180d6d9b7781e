/*
 * Installs, when the profile module's application is created, a callback on the
 * ProfileParamManager singleton that supplies the signed-in account's uid, token, account type,
 * account id and sub-account id. The callback keeps no copy of the account. Each call looks up
 * IAccountSerivce through ARouter and reads getAccountInfo() again, so the values follow whichever
 * account is current when the call is made. The full map and the single-key lookup read the same
 * five fields under the same key names.
 */
package com.cv.media.m.profile.route;

import android.app.Application;

import com.alibaba.android.arouter.core.IARouterInitApplication;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.profile.IProfileParamsCallBack;
import com.cv.media.c.profile.ProfileParamManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.mvp.IMVPInitApplication;

import java.util.HashMap;

public class ProfileApplication extends Application implements IARouterInitApplication, IMVPInitApplication {
    private static final String TAG = ProfileApplication.class.getSimpleName();
    private static final int LINE_ITEM_SIZE = 5;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(TAG, "------ProfileApplication onCreate start------");

        //初始化账号参数
        ProfileParamManager.getInstance().setParamsCallBack(new IProfileParamsCallBack() {
            // Builds a new HashMap on every call, so a caller can change the map it gets without
            // affecting later calls. accountType, accountId and subAccountId are turned into text
            // with String.valueOf, while uid and token are stored as returned.
            @Override
            public HashMap<String, String> obtainAccountParams() {
                final HashMap<String, String> params = new HashMap<>();
                params.put("uid", ARouter.getInstance().navigation(IAccountSerivce.class).getAccountInfo().getUid());
                params.put("token", ARouter.getInstance().navigation(IAccountSerivce.class).getAccountInfo().getToken());
                params.put("accountType", String.valueOf(ARouter.getInstance().navigation(IAccountSerivce.class).getAccountInfo().getAccountType()));
                params.put("accountId", String.valueOf(ARouter.getInstance().navigation(IAccountSerivce.class).getAccountInfo().getAccountId()));
                params.put("subAccountId", String.valueOf(ARouter.getInstance().navigation(IAccountSerivce.class).getAccountInfo().getSubAccountId()));
                return params;
            }

            // Delegates to getValueByKey, which answers only for the five key names that
            // obtainAccountParams puts in its map.
            @Override
            public String obtainAccountParamsByKey(String key) {
                return getValueByKey(key);
            }

            // Any key other than the five names falls through the switch and returns the initial
            // empty string. The key must be non-null, because a switch on a null String throws
            // NullPointerException.
            private String getValueByKey(String key) {
                String temp = "";
                switch (key) {
                    case "uid":
                        temp = ARouter.getInstance().navigation(IAccountSerivce.class).getAccountInfo().getUid();
                        break;
                    case "token":
                        temp = ARouter.getInstance().navigation(IAccountSerivce.class).getAccountInfo().getToken();
                        break;
                    case "accountType":
                        temp = String.valueOf(ARouter.getInstance().navigation(IAccountSerivce.class).getAccountInfo().getAccountType());
                        break;
                    case "accountId":
                        temp = String.valueOf(ARouter.getInstance().navigation(IAccountSerivce.class).getAccountInfo().getAccountId());
                        break;
                    case "subAccountId":
                        temp = String.valueOf(ARouter.getInstance().navigation(IAccountSerivce.class).getAccountInfo().getSubAccountId());
                        break;
                }
                return temp;
            }
        });
    }

    /**
     * Left empty, so this application registers no MVP or ARouter components of its own.
     */
    @Override
    public void registerMVPComponent() {

    }

    @Override
    public void registerARouterComponent() {

    }
}
