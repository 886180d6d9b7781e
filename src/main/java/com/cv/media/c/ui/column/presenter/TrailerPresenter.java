/*
 * Presents trailer items as focusable cards. onCreateViewHolder makes a TrailerItemView, and
 * onBindViewHolder forwards each item to that view's showItem. The view draws a "more" entry as
 * placeholder text; anything else is cast to ColumnItem_Trailer and its backdrop is loaded into
 * the poster image view through a Glide request.
 */
package com.cv.media.c.ui.column.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.column.item.BaseItemCardView;
import com.cv.media.c.ui.column.model.ColumnItem_More;
import com.cv.media.c.ui.column.model.ColumnItem_Trailer;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;

import java.util.Arrays;
import java.util.List;

public class TrailerPresenter extends Presenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each call builds a new card from the parent's context; the card is not attached to the
        // parent.
        TrailerItemView cardView = new TrailerItemView(parent.getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        // Views that are not BaseItemCardView are left untouched.
        if (viewHolder.view instanceof BaseItemCardView) {
            ((BaseItemCardView) viewHolder.view).showItem(o);
        }
    }

    /**
     * Nothing is cleared on unbind, so the old image and data remain until the next bind.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    static class TrailerItemView extends BaseItemCardView<ColumnItem_Trailer> {
        private ColumnSpecificImageView mImageView;

        public TrailerItemView(Context context) {
            this(context, null);
        }

        public TrailerItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        @Deprecated
        public TrailerItemView(Context context, int themeResId) {
            // Wraps the context in the given theme, then goes through the one-argument
            // constructor.
            this(new ContextThemeWrapper(context, themeResId));
        }

        public TrailerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            // The lookup runs after the super constructor returns. It finds the poster only if the
            // base class has already inflated the layout returned by getLayoutId.
            buildImageCardView();
        }

        private void buildImageCardView() {
            setFocusable(true);
            // Stays null if the inflated layout has no view with this id.
            mImageView = findViewById(R.id.c_ui_item_iv_poster);
        }

        @Override
        public int getLayoutId() {
            return R.layout.c_ui_column_trailer_item;
        }

        @Override
        public final ColumnSpecificImageView getMainImageView() {
            return mImageView;
        }

        @Override
        public List<ColumnSpecificImageView> getImageViews() {
            // A one-element list that holds the same view getMainImageView returns.
            return Arrays.asList(mImageView);
        }

        @Override
        public void setItemData(ColumnItem_Trailer columnItem) {
            super.setItemData(columnItem);
            // The backDrop URL goes into the poster-id view with the horizontal placeholder. The
            // request is built here and passed to the image view.
            mImageView.setGlideRequest(
                    Glide.with(this.getContext())
                            .load(columnItem.backDrop)
                            .placeholder(Constants.PLACEHOLDER_HORIZONTAL.get())
            );
        }

        @Override
        public void showItem(Object item) {
            // "More" entries are checked first. Any other item not claimed there must be a
            // ColumnItem_Trailer, or the cast throws ClassCastException.
            if (!showMoreItem(item)) {
                setItemData((ColumnItem_Trailer) item);
            }
        }

        @Override
        public boolean showMoreItem(Object item) {
            if (item instanceof ColumnItem_More) {
                // Returning true stops showItem from also calling setItemData.
                showMoreText(Constants.PLACEHOLDER_VERTICAL.get());
                return true;
            }
            // Items that are not ColumnItem_More are left to the base class check.
            return super.showMoreItem(item);
        }
    }
}
