/*
 * Maps exact item classes to leanback presenters and routes a ColumnItem_More by its aClass field,
 * so a more tile is drawn by the presenter registered for the class it stands in for.
 */
package com.cv.media.c.ui.column.presenter;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.cv.media.c.ui.column.model.ColumnItem_More;

import java.util.ArrayList;
import java.util.HashMap;

public class MyPresenterSelector extends PresenterSelector {
    private final ArrayList<Presenter> mPresenters = new ArrayList<>();
    private final HashMap<Class<?>, Presenter> mClassSingleMap = new HashMap<>();

    public MyPresenterSelector addClassPresenter(Class<?> cls, Presenter presenter) {
        mClassSingleMap.put(cls, presenter);
        if (!mPresenters.contains(presenter)) {
            mPresenters.add(presenter);
        }
        return this;
    }

    @Override
    public Presenter getPresenter(Object item) {
        Class<?> cls = item.getClass();

        Presenter presenter = null;
        ColumnItem_More columnItemMore = null;
        if (item instanceof ColumnItem_More) {
            columnItemMore = (ColumnItem_More) item;
            // If aClass has no entry the result is null, as it is for any unregistered class.
            presenter = mClassSingleMap.get(columnItemMore.aClass);
        } else {
            presenter = mClassSingleMap.get(cls);
            if (presenter != null) return presenter;
        }

        return presenter;
    }

    /**
     * Returns the presenters in the order they were first registered.
     */
    public Presenter[] getPresenters() {
        return mPresenters.toArray(new Presenter[mPresenters.size()]);
    }


}
