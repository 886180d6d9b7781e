/*
 * Renders vertical video tiles for kids in a leanback row. The presenter creates one
 * KidsVideoVerticalItem card per view holder and, on bind, hands the row object to the card's
 * showItem. The card either shows a "more" tile or fills poster, backdrop, title and rating from
 * the item. Selection then switches between a portrait poster state and an expanded backdrop state
 * with a link icon and grading text, and that switch is posted to the view's message queue.
 */
package com.cv.media.c.ui.column.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.column.item.BaseItemCardView;
import com.cv.media.c.ui.column.model.ColumnItem_More;
import com.cv.media.c.ui.column.model.ColumnItem_Vertical_Video_Kids;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.c.ui.databinding.CUiKidsVerticalVideoItemBinding;

import java.util.Arrays;
import java.util.List;

public class KidsVideoVerticalPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        KidsVideoVerticalItem basePlayItem = new KidsVideoVerticalItem(viewGroup.getContext());
        return new ViewHolder(basePlayItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        // Views that are not BaseItemCardView are left untouched; every holder created by
        // onCreateViewHolder here holds one.
        if (viewHolder.view instanceof BaseItemCardView) {
            BaseItemCardView<?> cardView = (BaseItemCardView<?>) viewHolder.view;
            cardView.showItem(o);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    static class KidsVideoVerticalItem extends BaseItemCardView<ColumnItem_Vertical_Video_Kids> {
        /**
         * Assigned only after the super constructor returns, so it is still null while that
         * constructor runs.
         */
        CUiKidsVerticalVideoItemBinding binding;

        public KidsVideoVerticalItem(Context context) {
            super(context);
            initKidsVideoVerticalItem();
        }

        private void initKidsVideoVerticalItem() {
            binding = CUiKidsVerticalVideoItemBinding.bind(getLayoutView());
            setFocusable(true);
        }

        @Override
        public int getLayoutId() {
            return R.layout.c_ui_kids_vertical_video_item;
        }

        @Override
        public ColumnSpecificImageView getMainImageView() {
            return binding.cUiItemIvPoster;
        }

        @Override
        public List<ColumnSpecificImageView> getImageViews() {
            return Arrays.asList(binding.cUiItemIvPoster, binding.cUiItemIvBackdrop);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // The lambda reads columnItem when it runs, not when setSelected is called, so it uses
            // whichever item is bound at that moment; any exception inside is swallowed and leaves
            // the views as they were.
            post(() -> {
                try {
                    if (selected && columnItem != null) {
                        binding.cUiItemHorizon.setVisibility(View.VISIBLE);
                        binding.cUiItemIvPoster.setVisibility(View.GONE);
                        binding.cUiItemIvBackdrop.setVisibility(View.VISIBLE);

                        // Only one of the two image views is bound at a time: selection unbinds
                        // the poster and binds the backdrop, and the else branch does the reverse.
                        binding.cUiItemIvPoster.unBindResource();
                        binding.cUiItemIvBackdrop.bindResource();
                        if (columnItem.hasResource) {
                            binding.cUiVideoLinked.setImageResource(R.drawable.c_ui_connected_icon);
                        } else {
                            binding.cUiVideoLinked.setImageResource(R.drawable.c_ui_no_connected_icon);
                        }
                        // A null or empty grading list clears the text rather than leaving the
                        // value from a previous item.
                        if (columnItem.graded != null && columnItem.graded.size() > 0) {
                            setTextViewChar(binding.cUiItemGraded, getGraded(columnItem.graded));
                        } else {
                            setTextViewChar(binding.cUiItemGraded, "");
                        }
                    } else {
                        binding.cUiItemIvPoster.setVisibility(View.VISIBLE);
                        binding.cUiItemHorizon.setVisibility(View.GONE);
                        binding.cUiItemIvBackdrop.unBindResource();
                        binding.cUiItemIvPoster.bindResource();

                        // INVISIBLE keeps the backdrop's layout space when deselected, while the
                        // poster goes GONE when selected.
                        binding.cUiItemIvBackdrop.setVisibility(View.INVISIBLE);
                    }
                    requestLayoutFix();
                } catch (Exception ignored) {
                }
            });
        }

        @Override
        protected void setItemData(ColumnItem_Vertical_Video_Kids item) {
            super.setItemData(item);
            // Makes the poster visible again on a recycled card; the backdrop's visibility is left
            // to setSelected.
            binding.cUiItemIvPoster.setVisibility(View.VISIBLE);
            // Both image views receive a Glide request here, the backdrop with the horizontal
            // placeholder and the poster with the vertical one; setSelected decides which view is
            // bound.
            binding.cUiItemIvBackdrop.setGlideRequest(Glide
                    .with(getContext())
                    .load(item.backDrop)
                    .placeholder(Constants.PLACEHOLDER_HORIZONTAL.get()));

            binding.cUiItemIvPoster.setGlideRequest(Glide
                    .with(getContext())
                    .load(item.poster)
                    .placeholder(Constants.PLACEHOLDER_VERTICAL.get()));
            setTextViewValue(binding.cUiVideoName, item.title);
            setTextViewValue(binding.cUiVideoRating, item.rating);
        }

        @Override
        public void showItem(Object item) {
            // ColumnItem_More is checked before the cast; any other item the base showMoreItem
            // does not claim must be a ColumnItem_Vertical_Video_Kids, or the cast throws
            // ClassCastException.
            if (!showMoreItem(item)) {
                setItemData((ColumnItem_Vertical_Video_Kids) item);
            }
        }

        @Override
        public boolean showMoreItem(Object item) {
            if (item instanceof ColumnItem_More) {
                // Uses the same vertical placeholder that setItemData gives the poster request.
                showMoreText(Constants.PLACEHOLDER_VERTICAL.get());
                return true;
            }
            return super.showMoreItem(item);
        }
    }
}
