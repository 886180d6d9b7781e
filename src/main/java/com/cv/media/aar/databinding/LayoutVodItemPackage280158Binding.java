/*
 * Binds the views of the layout_vod_item_package_280_158 layout, with a FrameLayout root, to three
 * typed fields: videoName, videoPoster and videoTag. inflate creates the view tree and delegates
 * to bind. bind returns a fully populated binding or throws on the first absent child.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class LayoutVodItemPackage280158Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView videoName;

    @NonNull
    public final ImageView videoPoster;

    @NonNull
    public final FrameLayout videoTag;

    private LayoutVodItemPackage280158Binding(@NonNull FrameLayout rootView, @NonNull TextView videoName,
            @NonNull ImageView videoPoster, @NonNull FrameLayout videoTag) {
        this.rootView = rootView;
        this.videoName = videoName;
        this.videoPoster = videoPoster;
        this.videoTag = videoTag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVodItemPackage280158Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is returned unattached and has no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVodItemPackage280158Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the explicit addView decide attachment, while a
        // non-null parent still sets the root's layout parameters.
        View root = inflater.inflate(R.layout.layout_vod_item_package_280_158, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVodItemPackage280158Binding bind(@NonNull View rootView) {
        int id;
        // The three lookups run in order, and id always records the one in progress. A null result
        // breaks out with that ID, e.g. a missing video_tag after two successful lookups leaves id
        // as R.id.video_tag.
        missingId: {
            id = R.id.video_name;
            TextView videoName = rootView.findViewById(id);
            if (videoName == null) {
                break missingId;
            }

            id = R.id.video_poster;
            ImageView videoPoster = rootView.findViewById(id);
            if (videoPoster == null) {
                break missingId;
            }

            id = R.id.video_tag;
            FrameLayout videoTag = rootView.findViewById(id);
            if (videoTag == null) {
                break missingId;
            }

            // The root must be a FrameLayout or a subclass. Otherwise this cast throws
            // ClassCastException.
            return new LayoutVodItemPackage280158Binding((FrameLayout) rootView, videoName, videoPoster, videoTag);
        }
        // Resolves the failing numeric ID to its resource name so the exception message names the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
