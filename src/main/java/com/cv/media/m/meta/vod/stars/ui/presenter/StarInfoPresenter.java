/*
 * Shows one person's details as a Leanback card. The presenter builds a StarInfoView for each
 * holder. On bind it casts the item to PersonDetailMeta and passes it, together with the listener
 * given at construction, to setData. setData fills the photo, name, birthday, award summary,
 * biography and star meter. It routes award and read-more clicks back through ViewClickListener,
 * sending the award set or the biography text. The read-more control is made visible after layout,
 * and only if the biography's last displayed line was ellipsized.
 */
package com.cv.media.m.meta.vod.stars.ui.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

import com.cv.media.aar.R;
import com.cv.media.c.meta.model.PersonDetailMeta;
import com.cv.media.c.server.model.Award;
import com.cv.media.c.ui.image.ImageLoaderHelper;
import com.cv.media.m.meta.databinding.LayoutStarInfoBinding;

import java.util.Set;

public class StarInfoPresenter extends Presenter {

    /**
     * Shared by every card this presenter binds; it may be null, and both click handlers check for
     * null before calling it.
     */
    ViewClickListener mListener;

    public StarInfoPresenter(ViewClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        StarInfoView starInfoView = new StarInfoView(parent.getContext());
        return new ViewHolder(starInfoView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The adapter must hold only PersonDetailMeta items here; any other type fails this cast
        // with a ClassCastException.
        PersonDetailMeta personDetailMeta = (PersonDetailMeta) item;

        // The cast holds because onCreateViewHolder always wraps a StarInfoView.
        StarInfoView starInfoView = (StarInfoView) viewHolder.view;
        starInfoView.setData(personDetailMeta, mListener);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * A card whose whole content is the inflated layout_star_info layout, reached through a view
     * binding.
     */
    private static class StarInfoView extends BaseCardView {

        LayoutStarInfoBinding mBinding;

        public StarInfoView(Context context) {
            this(context, null);
        }

        public StarInfoView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public StarInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initStarInfoViewItem();
        }

        private void initStarInfoViewItem() {

            // The layout is inflated without attaching so the binding can be created on its root;
            // addView then attaches that root to the card.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_star_info, this, false);
            mBinding = LayoutStarInfoBinding.bind(view);
            addView(view);
            setFocusable(false);
        }

        public void setData(final PersonDetailMeta personDetail, final ViewClickListener listener) {
            ImageLoaderHelper.displayImage(getContext(), personDetail.getPhotoUrl(),
                    mBinding.ivPersonPoster, "");
            mBinding.tvPersonName.setText(personDetail.getName());
            mBinding.tvPersonBirth.setText(getContext().getString(R.string.vod_starts_born) +
                    personDetail.getBirthday());

            mBinding.tvPersonAwards.setText(getContext().getString(R.string.vod_starts_award) +
                    getPersonAwardString(personDetail.getAwards()));
            // getAwards() must not return null: this size check and the loop in
            // getPersonAwardString both dereference it.
            if (personDetail.getAwards().size() == 0) {
                mBinding.tvPersonAwards.setClickable(false);
            } else {
                mBinding.tvPersonAwards.setClickable(true);
            }

            mBinding.tvPersonIntroduceContent.setText(personDetail.getBiography());
            mBinding.tvPersonMeter.setText(getContext().getString(R.string.vod_starts_meter) + personDetail.getStarMeter());
            // The click hands the listener the same award set that produced the summary text, so
            // the caller sees exactly what was counted.
            mBinding.tvPersonAwards.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.awardClick(personDetail.getAwards());
                    }
                }
            });
            mBinding.tvPersonReadMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.readMoreClick(personDetail.getBiography());
                    }
                }
            });
            // Show "read more" only when the biography text got ellipsized
            mBinding.tvPersonIntroduceContent.post(new Runnable() {
                // This runs as a posted task because the TextView has no Layout until it has been
                // measured and laid out.
                @Override
                public void run() {
                    try{
                        // getLayout() can still be null if no layout pass has happened yet, so the
                        // null check guards that case.
                        Layout layout = mBinding.tvPersonIntroduceContent.getLayout();
                        if (layout != null) {
                            int line = layout.getLineCount();
                            if (line > 0) {
                                // A nonzero ellipsis count on the last line means the biography
                                // was truncated. For example, if 4 lines fit and the last has 20
                                // characters cut off, the count is 20 and read-more is shown.
                                if (layout.getEllipsisCount(line - 1) > 0) {
                                    mBinding.tvPersonReadMore.setVisibility(VISIBLE);
                                }
                            }
                        }
                    }catch (Exception ex){

                    }

                }
            });
        }

        /**
         * Counts the awards in three buckets and picks a format by priority. Oscar wins win over
         * other wins, which win over nominations, and the "none" string is used when all counts
         * are zero. For example, {Oscar won, other won, other won, Oscar not won} gives oscar=1,
         * win=2, nominations=1, so the Oscar format is filled with (1, 2, 1). An empty set gives
         * the none string.
         */
        @SuppressLint("StringFormatMatches")
        public String getPersonAwardString(Set<Award> awards) {
            String awardString = "";
            int awardOscarNum = 0;
            int awardWinNum = 0;
            int awardNominations = 0;
            for (Award award : awards) {
                // Only won == 1 counts as a win; any other value is counted as a nomination,
                // whatever the event.
                if (award.getWon() == 1) {
                    // An Oscar win goes only into the Oscar count, so the win count passed to the
                    // formats excludes Oscars.
                    if ("Oscar".equals(award.getEvent())) {
                        awardOscarNum++;
                    } else {
                        awardWinNum++;
                    }
                } else {
                    awardNominations++;
                }
            }
            if (awardOscarNum > 0) {
                awardString = String.format(getContext().getString(R.string.vod_stars_awards_oscar), awardOscarNum, awardWinNum, awardNominations);
            } else {
                if (awardWinNum > 0) {
                    awardString = String.format(getContext().getString(R.string.vod_stars_awards_win), awardWinNum, awardNominations);
                } else {
                    if (awardNominations > 0) {
                        awardString = String.format(getContext().getString(R.string.vod_stars_awards_nomination),awardNominations);
                    } else {
                        awardString = getContext().getString(R.string.vod_stars_awards_none);
                    }
                }
            }

            return awardString;
        }
    }

    /**
     * Callback the card uses to report taps: awardClick receives the person's award set, and
     * readMoreClick receives the full biography text.
     */
    public interface ViewClickListener {

        void awardClick(Set<Award> award);

        void readMoreClick(String biraph);
    }

}
