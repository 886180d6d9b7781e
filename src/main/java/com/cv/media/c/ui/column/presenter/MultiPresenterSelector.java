/*
 * Picks a leanback presenter for an item by its exact runtime class. It checks a one-to-one map
 * first and then a per-class map keyed by a string. Both addClassPresenter overloads also record
 * each distinct presenter once in a list, which getPresenters returns.
 */
package com.cv.media.c.ui.column.presenter;

import androidx.collection.ArrayMap;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.cv.media.c.ui.column.model.ColumnItem;

import java.util.ArrayList;
import java.util.HashMap;

public class MultiPresenterSelector extends PresenterSelector {
    private final ArrayList<Presenter> mPresenters = new ArrayList<>();
    private final HashMap<Class<?>, Presenter> mClassSingleMap = new HashMap<>();
    private final ArrayMap<Class<?>, ArrayMap<String, Presenter>> mMultiClassMap = new ArrayMap<>();

    public MultiPresenterSelector addClassPresenter(Class<?> cls, Presenter presenter) {
        mClassSingleMap.put(cls, presenter);
        // contains uses equals, so one instance registered for several classes is listed only
        // once.
        if (!mPresenters.contains(presenter)) {
            mPresenters.add(presenter);
        }
        return this;
    }

    public MultiPresenterSelector addClassPresenter(Class<?> cls, String className, Presenter presenter) {
        // The inner map is created on the first use of a class; registering an existing className
        // again replaces its presenter.
        ArrayMap<String, Presenter> stringPresenterArrayMap = mMultiClassMap.get(cls);
        if (stringPresenterArrayMap == null) {
            stringPresenterArrayMap = new ArrayMap<>();
        }
        stringPresenterArrayMap.put(className, presenter);
        mMultiClassMap.put(cls, stringPresenterArrayMap);
        if (!mPresenters.contains(presenter)) {
            mPresenters.add(presenter);
        }
        return this;
    }

    @Override
    public Presenter getPresenter(Object item) {
        Class<?> cls = item.getClass();

        // Lookup uses the exact class, so a subclass of a registered class finds nothing here, and
        // the single map takes priority over the multi map.
        Presenter presenter = mClassSingleMap.get(cls);
        if (presenter != null) return presenter;

        ArrayMap<String, Presenter> stringPresenterArrayMap = mMultiClassMap.get(cls);
        if (stringPresenterArrayMap == null) {
            return null;
        } else if (stringPresenterArrayMap.size() == 1) {
            return stringPresenterArrayMap.valueAt(0);
        } else if (stringPresenterArrayMap.size() > 1) {
            if (!(item instanceof ColumnItem)) {
                throw new NullPointerException("presenter == null, please add presenter to PresenterSelector");
            }
            ColumnItem columnItem = (ColumnItem) item;
        }
        return null;
    }

    public Presenter[] getPresenters() {
        return mPresenters.toArray(new Presenter[mPresenters.size()]);
    }
}
