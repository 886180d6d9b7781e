/*
 * Binds a small RelativeLayout-rooted layout that holds a single TextView and exposes that
 * TextView as a field. inflate creates the view tree from the layout resource, optionally adds it
 * to a parent, and hands it to bind. bind does a single lookup and throws NullPointerException
 * naming the ID if the view is absent.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MPlayerLayoutSubItemListItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView purePlayerSubItemsListItem;

    private MPlayerLayoutSubItemListItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView purePlayerSubItemsListItem) {
        this.rootView = rootView;
        this.purePlayerSubItemsListItem = purePlayerSubItemsListItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MPlayerLayoutSubItemListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MPlayerLayoutSubItemListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached. When attachToParent is true, addView attaches the view, and
        // that call needs parent to be non-null.
        View root = inflater.inflate(R.layout.m_player_layout_sub_item_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MPlayerLayoutSubItemListItemBinding bind(@NonNull View rootView) {
        // With only one lookup, id is always pure_player_sub_items_list_item when the failure path
        // is reached.
        int id;
        id = R.id.pure_player_sub_items_list_item;
        TextView purePlayerSubItemsListItem = rootView.findViewById(id);
        if (purePlayerSubItemsListItem != null) {
            // This cast throws ClassCastException if the inflated root is not a RelativeLayout.
            return new MPlayerLayoutSubItemListItemBinding((RelativeLayout) rootView, purePlayerSubItemsListItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
