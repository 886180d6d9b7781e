package com.cv.media.lib.mvx.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * An activity showing the layout {@link #getLayoutID()}, set up by {@link #configUI(View)}, with
 * tags describing the page (read by the page-browse tracking).
 */
public abstract class BaseActivity extends FragmentActivity {
    private final Map<String, Object> mTags = new HashMap<>();
    private String mTag;

    public abstract int getLayoutID();

    /**
     * Sets up the layout; {@code view} is its root.
     */
    public abstract void configUI(View view);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        ViewGroup content = findViewById(android.R.id.content);
        // configUI gets the layout's root, or the content frame itself if the layout added no
        // child.
        configUI(content.getChildCount() > 0 ? content.getChildAt(0) : content);
    }

    public void setTag(String key, Object tag) {
        mTags.put(key, tag);
    }

    public Object getTag(String key) {
        return mTags.get(key);
    }

    public Map<String, Object> getTags() {
        // This is the live map, not a copy, so changes made by the caller show here.
        return mTags;
    }

    /**
     * The page tag, kept as its text.
     */
    public void setTag(Object tag) {
        // The tag is stored as text, so getTag returns its String form rather than the object
        // passed.
        mTag = tag == null ? null : String.valueOf(tag);
    }

    public Object getTag() {
        return mTag;
    }
}
