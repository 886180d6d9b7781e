/*
 * Binds the episode row layout, exposing its date row, clock icon, and its release date, audio,
 * episode, episode number, language and title texts, plus the root RelativeLayout under two names.
 * inflate builds the tree and delegates to bind, which checks seven child IDs in a fixed order.
 * bind stops at the first absent ID and throws with that ID's resource name. The private
 * constructor runs only when every lookup succeeds, so callers never receive a binding with null
 * fields.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MMetaLayoutVodTveEpisodeVideosBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout mMetaDateRl;

    @NonNull
    public final ImageView mMetaEpisodeTimeIv;

    @NonNull
    public final TextView mMetaReleaseDate;

    @NonNull
    public final TextView mMetaTvContentAudio;

    @NonNull
    public final TextView mMetaTvContentEpisode;

    @NonNull
    public final TextView mMetaTvContentEpisodeNum;

    @NonNull
    public final TextView mMetaTvContentLanguage;

    /**
     * Alias of rootView, taken from the root by a cast rather than found by ID.
     */
    @NonNull
    public final RelativeLayout mMetaVideoContentRl;

    @NonNull
    public final TextView mMetaVideoName;

    private MMetaLayoutVodTveEpisodeVideosBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout mMetaDateRl,
            @NonNull ImageView mMetaEpisodeTimeIv,
            @NonNull TextView mMetaReleaseDate,
            @NonNull TextView mMetaTvContentAudio,
            @NonNull TextView mMetaTvContentEpisode,
            @NonNull TextView mMetaTvContentEpisodeNum,
            @NonNull TextView mMetaTvContentLanguage,
            @NonNull RelativeLayout mMetaVideoContentRl,
            @NonNull TextView mMetaVideoName) {
        this.rootView = rootView;
        this.mMetaDateRl = mMetaDateRl;
        this.mMetaEpisodeTimeIv = mMetaEpisodeTimeIv;
        this.mMetaReleaseDate = mMetaReleaseDate;
        this.mMetaTvContentAudio = mMetaTvContentAudio;
        this.mMetaTvContentEpisode = mMetaTvContentEpisode;
        this.mMetaTvContentEpisodeNum = mMetaTvContentEpisodeNum;
        this.mMetaTvContentLanguage = mMetaTvContentLanguage;
        this.mMetaVideoContentRl = mMetaVideoContentRl;
        this.mMetaVideoName = mMetaVideoName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MMetaLayoutVodTveEpisodeVideosBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached view, with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MMetaLayoutVodTveEpisodeVideosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params; attaching happens only through the
        // explicit addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.m_meta_layout_vod_tve_episode_videos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MMetaLayoutVodTveEpisodeVideosBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block used as a jump target. Each failed check breaks out with id still holding
        // the ID just tried, which skips the return and falls into the exception code.
        missingId: {
            // Lookups run in this order, so when several views are missing only the earliest is
            // reported; for example, a layout lacking both the audio and language texts reports
            // the audio ID.
            id = R.id.m_meta_date_rl;
            RelativeLayout mMetaDateRl = rootView.findViewById(id);
            if (mMetaDateRl == null) {
                break missingId;
            }

            id = R.id.m_meta_episode_time_iv;
            ImageView mMetaEpisodeTimeIv = rootView.findViewById(id);
            if (mMetaEpisodeTimeIv == null) {
                break missingId;
            }

            id = R.id.m_meta_release_date;
            TextView mMetaReleaseDate = rootView.findViewById(id);
            if (mMetaReleaseDate == null) {
                break missingId;
            }

            id = R.id.m_meta_tv_content_audio;
            TextView mMetaTvContentAudio = rootView.findViewById(id);
            if (mMetaTvContentAudio == null) {
                break missingId;
            }

            id = R.id.m_meta_tv_content_episode;
            TextView mMetaTvContentEpisode = rootView.findViewById(id);
            if (mMetaTvContentEpisode == null) {
                break missingId;
            }

            id = R.id.m_meta_tv_content_episode_num;
            TextView mMetaTvContentEpisodeNum = rootView.findViewById(id);
            if (mMetaTvContentEpisodeNum == null) {
                break missingId;
            }

            id = R.id.m_meta_tv_content_language;
            TextView mMetaTvContentLanguage = rootView.findViewById(id);
            if (mMetaTvContentLanguage == null) {
                break missingId;
            }

            // Sits between lookups but needs no check, because it is the root itself; the cast
            // fails with ClassCastException if the root is another type.
            RelativeLayout mMetaVideoContentRl = (RelativeLayout) rootView;

            id = R.id.m_meta_video_name;
            TextView mMetaVideoName = rootView.findViewById(id);
            if (mMetaVideoName == null) {
                break missingId;
            }

            return new MMetaLayoutVodTveEpisodeVideosBinding((RelativeLayout) rootView, mMetaDateRl,
                    mMetaEpisodeTimeIv, mMetaReleaseDate, mMetaTvContentAudio,
                    mMetaTvContentEpisode, mMetaTvContentEpisodeNum, mMetaTvContentLanguage,
                    mMetaVideoContentRl, mMetaVideoName);
        }
        // getResourceName turns the numeric id back into its package:type/entry name for the
        // message, and it throws Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
