/*
 * Presents horizontal video items as focusable backdrop cards with a title and rating. The
 * presenter creates HVideoItemView cards and forwards binding to showItem. The card shows a "more"
 * entry as placeholder text, or loads the backdrop through Glide and fills the texts. setSelected
 * shows or hides an info area, and sets the subtitle icon from the bound item at that moment.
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
import com.cv.media.c.ui.column.model.ColumnItem_Horizon_Video;
import com.cv.media.c.ui.column.model.ColumnItem_More;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.c.ui.databinding.CUiColumnHorizonVideoItemBinding;

import java.util.Arrays;
import java.util.List;

public class VideoHorizonPresenter extends Presenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each holder gets a new, unattached card built from the parent's context.
        HVideoItemView cardView = new HVideoItemView(parent.getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        // Views that are not BaseItemCardView are ignored.
        if (viewHolder.view instanceof BaseItemCardView) {
            ((BaseItemCardView) viewHolder.view).showItem(o);
        }
    }

    /**
     * Nothing is released on unbind; the card keeps its last data until rebound.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    static class HVideoItemView extends BaseItemCardView<ColumnItem_Horizon_Video> {
        /**
         * View binding for the horizontal video layout, attached to the inflated root in
         * buildImageCardView.
         */
        CUiColumnHorizonVideoItemBinding itemBinding;

        public HVideoItemView(Context context) {
            this(context, null);
        }

        public HVideoItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public HVideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            buildImageCardView();
        }

        private void buildImageCardView() {
            // getLayoutView must already return the inflated root here, because bind() looks up
            // the child views inside it.
            itemBinding = CUiColumnHorizonVideoItemBinding.bind(getLayoutView());
            setFocusable(true);
        }

        @Override
        public int getLayoutId() {
            return R.layout.c_ui_column_horizon_video_item;
        }

        @Override
        public final ColumnSpecificImageView getMainImageView() {
            return itemBinding.cUiItemIvBackdrop;
        }

        @Override
        public List<ColumnSpecificImageView> getImageViews() {
            // Only the backdrop is reported, the same view as getMainImageView.
            return Arrays.asList(itemBinding.cUiItemIvBackdrop);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // The info area is shown only when the card is selected and an item has been bound.
            // With no bound item (columnItem null), even a selected card takes the hide branch.
            if (selected && columnItem != null) {
                itemBinding.cUiVideoInfoArea.setVisibility(VISIBLE);
                // The subtitle icon is reset on every selection, so a recycled card never keeps
                // the icon of an earlier item.
                if (columnItem.hasSubtitle)
                    itemBinding.cUiItemSubtitle.setImageResource(R.drawable.c_ui_subtitles_icon);
                else itemBinding.cUiItemSubtitle.setImageDrawable(null);
            } else {
                // INVISIBLE keeps the area's layout space, so the card size does not change as
                // focus moves.
                itemBinding.cUiVideoInfoArea.setVisibility(INVISIBLE);
            }
        }

        @Override
        public void setItemData(ColumnItem_Horizon_Video columnItem) {
            super.setItemData(columnItem);
            // The backdrop request uses the horizontal placeholder and is passed to the image view
            // rather than run here.
            itemBinding.cUiItemIvBackdrop.setGlideRequest(
                    Glide.with(this.getContext())
                            .load(columnItem.backDrop)
                            .placeholder(Constants.PLACEHOLDER_HORIZONTAL.get())
            );

            // Title and rating are written on every bind, replacing values left from a previous
            // item.
            setTextViewValue(itemBinding.cUiItemTvTitle, columnItem.title);
            setTextViewValue(itemBinding.cUiItemRating, columnItem.rating);
        }

        @Override
        public void showItem(Object item) {
            // "More" entries are tried first. Any other item must be a ColumnItem_Horizon_Video,
            // or the cast throws.
            if (!showMoreItem(item)) {
                setItemData((ColumnItem_Horizon_Video) item);
            }
        }

        @Override
        public boolean showMoreItem(Object item) {
            if (item instanceof ColumnItem_More) {
                showMoreText(Constants.PLACEHOLDER_HORIZONTAL.get());
                // Clears the texts a recycled card might still show from a video it held before.
                setTextViewValue(itemBinding.cUiItemTvTitle, "");
                setTextViewValue(itemBinding.cUiItemRating, "");
                return true;
            }
            return super.showMoreItem(item);
        }
    }
}
