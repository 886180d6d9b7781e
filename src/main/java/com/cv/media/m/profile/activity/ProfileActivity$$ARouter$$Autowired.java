/*
 * Copies the long "id" extra of a ProfileActivity's launch intent into its mMenuId field, keeping
 * the field's current value when the extra is absent.
 */
package com.cv.media.m.profile.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProfileActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a ProfileActivity; any other object fails this cast.
        ProfileActivity substitute = (ProfileActivity)target;
        substitute.mMenuId = substitute.getIntent().getLongExtra("id", substitute.mMenuId);
    }
}
