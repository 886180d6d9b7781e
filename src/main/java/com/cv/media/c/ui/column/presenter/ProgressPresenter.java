/*
 * Renders continue-watching tiles in a leanback row. The presenter creates a focusable
 * WatchItemView per holder and, on bind, passes the object to its showItem. The card loads the
 * backdrop and builds a title that adds season and episode when both are positive. It also sets a
 * progress bar that is hidden for negative values. A mask layout shows only while the card is
 * selected with an item bound, and a ColumnItem_More object becomes a more tile with the mask
 * hidden.
 */
package com.cv.media.c.ui.column.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.column.item.BaseItemCardView;
import com.cv.media.c.ui.column.model.ColumnItem_More;
import com.cv.media.c.ui.column.model.ColumnItem_Progress;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.c.ui.databinding.CUiColumnWatchItemBinding;

import java.util.Arrays;
import java.util.List;

public class ProgressPresenter extends Presenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        WatchItemView itemView = new WatchItemView(viewGroup.getContext());
        // Also focusable in touch mode, so the card can take focus while the device is in touch
        // mode.
        itemView.setFocusable(true);
        itemView.setFocusableInTouchMode(true);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        if (viewHolder.view instanceof BaseItemCardView) {
            BaseItemCardView<?> cardView = (BaseItemCardView<?>) viewHolder.view;
            cardView.showItem(o);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    static class WatchItemView extends BaseItemCardView<ColumnItem_Progress> {
        /**
         * Bound in the constructor, so it is null while the super constructor runs.
         */
        CUiColumnWatchItemBinding itemBinding;

        public WatchItemView(@NonNull Context context) {
            this(context, null);
        }

        public WatchItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        @Deprecated
        public WatchItemView(@NonNull Context context, int themeResId) {
            // Wraps the context with the theme and then goes through the one-argument constructor,
            // so the themed context is what the rest of the chain receives.
            this(new ContextThemeWrapper(context, themeResId));
        }

        public WatchItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            buildImageCardView();
        }

        private void buildImageCardView() {
            itemBinding = CUiColumnWatchItemBinding.bind(getLayoutView());
            setFocusable(true);
        }

        @Override
        public int getLayoutId() {
            return R.layout.c_ui_column_watch_item;
        }

        @Override
        public final ColumnSpecificImageView getMainImageView() {
            return itemBinding.cUiItemIvPoster;
        }

        @Override
        public List<ColumnSpecificImageView> getImageViews() {
            return Arrays.asList(itemBinding.cUiItemIvPoster);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // The mask follows selection right away; with no item bound it stays INVISIBLE even
            // when the card is selected.
            if (selected && columnItem != null) {
                itemBinding.cUiMaskLayout.setVisibility(View.VISIBLE);
            } else {
                itemBinding.cUiMaskLayout.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void setItemData(ColumnItem_Progress item) {
            super.setItemData(item);
            getMainImageView().setGlideRequest(Glide
                    .with(getContext())
                    .load(item.backDrop)
                    .placeholder(Constants.PLACEHOLDER_HORIZONTAL.get()));

            // Example: title Show, season 2, episode 5 gives "Show - S2 E5", since %s prints the
            // numbers unpadded; a season or episode of zero or less falls back to the bare title.
            if (item.season > 0 && item.episode > 0) {
                setTextViewValue(itemBinding.cUiItemTvTitle, String.format("%s - S%s E%s", item.title, item.season, item.episode));
            } else {
                setTextViewValue(itemBinding.cUiItemTvTitle, item.title);
            }
            setProgressValue(itemBinding.cUiItemWatchProcess, item.progress);
        }

        @Override
        public void showItem(Object item) {
            if (!showMoreItem(item)) {
                setItemData((ColumnItem_Progress) item);
            }
        }

        @Override
        public boolean showMoreItem(Object item) {
            if (item instanceof ColumnItem_More) {
                showMoreText(Constants.PLACEHOLDER_HORIZONTAL.get());
                // A recycled card may still show the mask from a previously selected item, so it
                // is hidden for the more tile.
                itemBinding.cUiMaskLayout.setVisibility(View.INVISIBLE);
                return true;
            }
            return super.showMoreItem(item);
        }

        private void setProgressValue(ProgressBar view, int value) {
            if (view == null) {
                return;
            }

            // A negative value hides the bar but is still passed to setProgress below, where
            // ProgressBar clamps it to its range.
            if (value < 0) {
                view.setVisibility(INVISIBLE);
            } else {
                view.setVisibility(VISIBLE);
            }

            // Skips setProgress when the value is unchanged, for example when the same item is
            // bound again.
            if (view.getProgress() != value) {
                view.setProgress(value);
            }
        }
    }
}
