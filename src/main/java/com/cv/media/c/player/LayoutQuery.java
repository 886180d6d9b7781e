package com.cv.media.c.player;

import android.app.Activity;
import android.view.View;

/** Finds views of an activity's layout by id. */
public class LayoutQuery {
    private final Activity activity;

    public LayoutQuery(Activity activity) {
        this.activity = activity;
    }

    public <T extends View> T id(int id) {
        return activity.findViewById(id);
    }
}
