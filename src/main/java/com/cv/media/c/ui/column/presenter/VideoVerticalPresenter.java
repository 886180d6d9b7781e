/*
 * Presents vertical video items as cards that show a poster at rest and switch to a backdrop with
 * an info panel when selected. The presenter creates VideoItemView cards and forwards binding to
 * showItem. setItemData prepares Glide requests for both images, resets the card to its poster
 * state and writes the title. setSelected then posts the swap that toggles the images, moves the
 * bound resource between them, and fills the rating, topic or subtitle for the current item.
 * "More" entries show placeholder text and blank the texts instead.
 */
package com.cv.media.c.ui.column.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.column.item.BaseItemCardView;
import com.cv.media.c.ui.column.model.ColumnItem_More;
import com.cv.media.c.ui.column.model.ColumnItem_Vertical_Video;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.c.ui.databinding.CUiColumnVideoItemBinding;

import java.util.Arrays;
import java.util.List;

public class VideoVerticalPresenter extends Presenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each holder gets a new, unattached card built from the parent's context.
        VideoItemView cardView = new VideoItemView(parent.getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        // Views that are not BaseItemCardView are skipped.
        if (viewHolder.view instanceof BaseItemCardView) {
            ((BaseItemCardView) viewHolder.view).showItem(o);
        }
    }

    /**
     * No cleanup on unbind; images and texts remain until the next bind.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    static class VideoItemView extends BaseItemCardView<ColumnItem_Vertical_Video> {
        /**
         * View binding for the vertical video layout, attached to the inflated root in the
         * constructor.
         */
        CUiColumnVideoItemBinding itemBinding;

        public VideoItemView(Context context) {
            this(context, null);
        }

        public VideoItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public VideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            buildImageCardView();
        }

        private void buildImageCardView() {
            // Requires the base class to have inflated the layout already, since bind() resolves
            // the child views from that root.
            itemBinding = CUiColumnVideoItemBinding.bind(getLayoutView());
            setFocusable(true);
        }

        @Override
        public int getLayoutId() {
            return R.layout.c_ui_column_video_item;
        }

        @Override
        public final ColumnSpecificImageView getMainImageView() {
            return itemBinding.cUiItemIvPoster;
        }

        @Override
        public List<ColumnSpecificImageView> getImageViews() {
            // Both images are listed, poster first, even though only one is visible at a time.
            return Arrays.asList(itemBinding.cUiItemIvPoster, itemBinding.cUiItemIvBackdrop);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // The swap runs later on the view's message queue. The selected flag is captured now,
            // but columnItem is read when the task runs, so it reflects whatever item is bound by
            // then.
            post(() -> {
                // Any exception inside the swap is swallowed, and the views stay in whatever state
                // they reached.
                try {
                    if (selected && columnItem != null) {
                        itemBinding.cUiItemVideoHorizon.setVisibility(VISIBLE);
                        itemBinding.cUiItemIvPoster.setVisibility(GONE);
                        itemBinding.cUiItemIvBackdrop.setVisibility(VISIBLE);
                        // Only the visible image keeps a bound resource: poster is unbound and
                        // backdrop bound here, and the reverse happens in the unselected branch.
                        itemBinding.cUiItemIvPoster.unBindResource();
                        itemBinding.cUiItemIvBackdrop.bindResource();
                        // Video sets show the topic label in place of the subtitle and rating.
                        if (columnItem.isVideoSet) {
                            itemBinding.cUiItemTopic.setVisibility(VISIBLE);
                            itemBinding.cUiItemSubtitle.setVisibility(GONE);
                            itemBinding.cUiItemRating.setVisibility(GONE);
                        } else {
                            itemBinding.cUiItemTopic.setVisibility(GONE);
                            itemBinding.cUiItemSubtitle.setVisibility(VISIBLE);
                            // Rating text is written only on selection of a non-set item;
                            // setItemData never sets it.
                            setTextViewValue(itemBinding.cUiItemRating, columnItem.rating);
                            if (columnItem.hasSubtitle)
                                itemBinding.cUiItemSubtitle.setImageResource(R.drawable.c_ui_subtitles_icon);
                            else itemBinding.cUiItemSubtitle.setImageDrawable(null);
                        }
                    } else {

                        // Unselected, or no bound item: the poster returns, the info panel
                        // collapses with GONE, and the backdrop goes INVISIBLE, so it keeps its
                        // layout space.
                        itemBinding.cUiItemIvPoster.setVisibility(VISIBLE);
                        itemBinding.cUiItemVideoHorizon.setVisibility(GONE);
                        itemBinding.cUiItemIvBackdrop.setVisibility(INVISIBLE);

                        itemBinding.cUiItemIvBackdrop.unBindResource();
                        itemBinding.cUiItemIvPoster.bindResource();
                    }

                    // Runs after either branch, once all visibility changes are made.
                    requestLayoutFix();
                } catch (Exception ignored) {
                }
            });
        }

        @Override
        public void setItemData(ColumnItem_Vertical_Video columnItem) {
            super.setItemData(columnItem);
            // Every bind makes the poster visible again, so a card recycled while selected starts
            // from its poster. The backdrop's visibility is not touched here.
            itemBinding.cUiItemIvPoster.setVisibility(VISIBLE);
            // The backdrop request uses the horizontal placeholder and the poster request uses the
            // vertical one; both are passed to their image views rather than run here.
            itemBinding.cUiItemIvBackdrop.setGlideRequest(
                    Glide.with(this.getContext())
                            .load(columnItem.backDrop)
                            .placeholder(Constants.PLACEHOLDER_HORIZONTAL.get())
            );
            itemBinding.cUiItemIvPoster.setGlideRequest(
                    Glide.with(this.getContext())
                            .load(columnItem.poster)
                            .placeholder(Constants.PLACEHOLDER_VERTICAL.get())
            );
            // Only the title is set on bind; rating and subtitle wait for selection.
            setTextViewValue(itemBinding.cUiItemTvTitle, columnItem.title);
        }

        @Override
        public void showItem(Object item) {
            if (!showMoreItem(item)) {
                // "More" entries are tried first. Any other item must be a
                // ColumnItem_Vertical_Video, or the cast throws.
                setItemData((ColumnItem_Vertical_Video) item);
            }
        }

        @Override
        public boolean showMoreItem(Object item) {
            if (item instanceof ColumnItem_More) {
                showMoreText(Constants.PLACEHOLDER_VERTICAL.get());
                // Clears the title and rating a recycled card may still hold from an earlier
                // video.
                setTextViewValue(itemBinding.cUiItemTvTitle, "");
                setTextViewValue(itemBinding.cUiItemRating, "");
                return true;
            }
            return super.showMoreItem(item);
        }
    }
}
