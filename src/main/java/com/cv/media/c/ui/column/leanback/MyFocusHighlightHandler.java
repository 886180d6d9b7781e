package com.cv.media.c.ui.column.leanback;

import android.view.View;

import androidx.annotation.RestrictTo;

/**
 * Handler used to customize the focus highlighting of item views.
 */
public interface MyFocusHighlightHandler {

    /**
     * This enables the user to make configurations to the given focus highlightable view. It is
     * advised to keep a reference to any elements within the view that may need to get modified at
     * focus time; otherwise you will have to traverse the entire hierarchy looking for needed
     * elements which will slow down the UI responsiveness of the app.
     * @param view The {@code View} to initialize.
     */
    public void onInitializeView(View view);

    /**
     * This event will get called whenever the view has been focused by the user. It is expected
     * that the supplied boolean {@code hasFocus} is used to determine what is happening at a higher
     * level for this view.
     * @param view The focus changed {@code View}
     * @param hasFocus A boolean indicating whether or not the object is currently focused.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void onItemFocused(View view, boolean hasFocus);

}
