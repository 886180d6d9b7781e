/*
 * Holds the root RelativeLayout of the episode skeleton layout and its one required ImageView.
 * inflate creates the tree and hands it to bind, which finds the image by ID, casts the root and
 * builds the binding, or throws if the image is absent.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MMetaLayoutVodEpisodeSkeletonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView mMetaVideoBackdrop;

    private MMetaLayoutVodEpisodeSkeletonBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView mMetaVideoBackdrop) {
        this.rootView = rootView;
        this.mMetaVideoBackdrop = mMetaVideoBackdrop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MMetaLayoutVodEpisodeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MMetaLayoutVodEpisodeSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params, and the
        // optional addView below does the attaching.
        View root = inflater.inflate(R.layout.m_meta_layout_vod_episode_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MMetaLayoutVodEpisodeSkeletonBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break here always means the backdrop ID was not found. The code
        // after the block turns that ID into a resource name of the form package:id/entry for the
        // message.
        missingId: {
            id = R.id.m_meta_video_backdrop;
            ImageView mMetaVideoBackdrop = rootView.findViewById(id);
            if (mMetaVideoBackdrop == null) {
                break missingId;
            }

            return new MMetaLayoutVodEpisodeSkeletonBinding((RelativeLayout) rootView, mMetaVideoBackdrop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
