/*
 * Fills MetaRootActivity's id, type and parentId from the launching Intent when inject is called
 * with that activity. Both long fields keep their current values when the extra is missing, while
 * type becomes null. Any other kind of target fails the cast.
 */
package com.cv.media.m.meta.vod.root;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MetaRootActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MetaRootActivity substitute = (MetaRootActivity)target;
        substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
        substitute.type = (java.io.Serializable) substitute.getIntent().getSerializableExtra("type");
        substitute.parentId = substitute.getIntent().getLongExtra("parentId", substitute.parentId);
    }
}
