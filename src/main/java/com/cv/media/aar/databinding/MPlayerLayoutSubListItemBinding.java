/*
 * Binds a RelativeLayout-rooted row layout that holds an image and a RegularTextView, exposing
 * both as typed fields. inflate builds the view tree from the row's layout resource and passes it
 * to bind. bind looks up the image and then the text view, and throws NullPointerException naming
 * the first ID it cannot find. The row layout is told apart from the title row only by its layout
 * resource, since the two look up the same IDs.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class MPlayerLayoutSubListItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgValorLogo;

    @NonNull
    public final RegularTextView purePlayerSubsListItem;

    private MPlayerLayoutSubListItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imgValorLogo,
            @NonNull RegularTextView purePlayerSubsListItem) {
        this.rootView = rootView;
        this.imgValorLogo = imgValorLogo;
        this.purePlayerSubsListItem = purePlayerSubsListItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MPlayerLayoutSubListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MPlayerLayoutSubListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching. When attachToParent is true, addView does the attaching and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.m_player_layout_sub_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MPlayerLayoutSubListItemBinding bind(@NonNull View rootView) {
        int id;
        // The image is checked first, so a row missing both children reports img_valor_logo.
        id = R.id.img_valor_logo;
        ImageView imgValorLogo = rootView.findViewById(id);
        if (imgValorLogo != null) {
            // The same ID name is used by the language list item binding, which requires a
            // LinearLayout root instead.
            id = R.id.pure_player_subs_list_item;
            RegularTextView purePlayerSubsListItem = rootView.findViewById(id);
            if (purePlayerSubsListItem != null) {
                // The cast to RelativeLayout comes after both lookups, so missing views are
                // reported before a wrong root type.
                return new MPlayerLayoutSubListItemBinding((RelativeLayout) rootView, imgValorLogo,
                        purePlayerSubsListItem);
            }
        }
        // getResourceName converts the integer in id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
