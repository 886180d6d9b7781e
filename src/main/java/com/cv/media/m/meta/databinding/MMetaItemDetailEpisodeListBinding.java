/*
 * Binds a single episode-list row, a LinearLayout with two ImageViews and two TextViews, and
 * exposes them as final fields for a caller to fill. inflate creates the row from its layout and
 * passes it to bind. bind finds each child by id, stops at the first one that is absent and
 * reports it by resource name through a NullPointerException. A holder is constructed only once
 * all four lookups succeed, so its fields are never null.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MMetaItemDetailEpisodeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView detailsEpisodeListConnected;

    @NonNull
    public final TextView detailsEpisodeListItem;

    @NonNull
    public final TextView detailsEpisodeListReleaseDate;

    @NonNull
    public final ImageView ivSubStatus;

    private MMetaItemDetailEpisodeListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView detailsEpisodeListConnected, @NonNull TextView detailsEpisodeListItem,
            @NonNull TextView detailsEpisodeListReleaseDate, @NonNull ImageView ivSubStatus) {
        this.rootView = rootView;
        this.detailsEpisodeListConnected = detailsEpisodeListConnected;
        this.detailsEpisodeListItem = detailsEpisodeListItem;
        this.detailsEpisodeListReleaseDate = detailsEpisodeListReleaseDate;
        this.ivSubStatus = ivSubStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MMetaItemDetailEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MMetaItemDetailEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is added to parent right here, so callers must not add
        // it again. With a null parent that path fails at addView.
        View root = inflater.inflate(R.layout.m_meta_item_detail_episode_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MMetaItemDetailEpisodeListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order: details_episode_list_connected, details_episode_list_item,
        // details_episode_list_releaseDate, then iv_sub_status; the first null ends the block.
        missingId: {
            id = R.id.details_episode_list_connected;
            ImageView detailsEpisodeListConnected = rootView.findViewById(id);
            if (detailsEpisodeListConnected == null) {
                break missingId;
            }

            id = R.id.details_episode_list_item;
            TextView detailsEpisodeListItem = rootView.findViewById(id);
            if (detailsEpisodeListItem == null) {
                break missingId;
            }

            id = R.id.details_episode_list_releaseDate;
            TextView detailsEpisodeListReleaseDate = rootView.findViewById(id);
            if (detailsEpisodeListReleaseDate == null) {
                break missingId;
            }

            id = R.id.iv_sub_status;
            ImageView ivSubStatus = rootView.findViewById(id);
            if (ivSubStatus == null) {
                break missingId;
            }

            return new MMetaItemDetailEpisodeListBinding((LinearLayout) rootView,
                    detailsEpisodeListConnected, detailsEpisodeListItem, detailsEpisodeListReleaseDate,
                    ivSubStatus);
        }
        // getResourceName turns the int id into its package:type/name form, so the exception
        // message shows a readable name instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
