package com.cv.media.m.meta.vod.root;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.meta.vod.app.MetaDataUtils;

import java.io.Serializable;

/**
 * /vod/root: opens the page of a meta item by its type (a title's detail, a person, a topic or a
 * list of its playlist: {@link MetaDataUtils#startActivity}) and closes.
 */
@Route(path = "/vod/root")
public class MetaRootActivity extends FragmentActivity {
    private static final String TAG = "MetaRootActivity";

    /**
     * -1 stays when the route carries no id.
     */
    @Autowired
    public long id = -1;

    @Autowired
    public Serializable type;

    @Autowired
    public long parentId = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the fields are read; without it id and parentId stay -1 and type stays
        // null.
        ARouter.getInstance().inject(this);
        Logger.i(TAG, "------>id/type/parentId = " + id + "/" + type + "/" + parentId);
        // A type that is not an EVideoType, null included, is passed on as null.
        MetaDataUtils.startActivity(this, parentId, id, type instanceof EVideoType ? (EVideoType) type : null);
        // Finishes at once, so this routing page leaves nothing of its own on the back stack.
        finish();
    }
}
