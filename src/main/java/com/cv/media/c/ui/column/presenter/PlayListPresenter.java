/*
 * Renders playlist tiles in a leanback row. The presenter creates a PlayListItemView per holder
 * and, on bind, hands the object to its showItem. The card loads the playlist backdrop into a
 * single image view and shows the title over a gradient mask only while selected. A
 * ColumnItem_More object becomes a more tile with an empty title instead.
 */
package com.cv.media.c.ui.column.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.column.item.BaseItemCardView;
import com.cv.media.c.ui.column.model.ColumnItem_More;
import com.cv.media.c.ui.column.model.ColumnItem_PlayList;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;

import java.util.Arrays;
import java.util.List;

public class PlayListPresenter extends Presenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        PlayListItemView itemView = new PlayListItemView(viewGroup.getContext());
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

    static class PlayListItemView extends BaseItemCardView<ColumnItem_PlayList> {
        /**
         * Looked up by id in the constructor after the super constructor returns; they stay null
         * until then.
         */
        private ColumnSpecificImageView mImageView;
        private TextView mTitleView;
        private View cUiViewMaskGradient;

        public PlayListItemView(@NonNull Context context) {
            // Each constructor chains down to the three-argument form, which is the only one that
            // looks up the child views.
            this(context, null);
        }

        public PlayListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public PlayListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            buildImageCardView();
            setFocusable(true);
        }

        private void buildImageCardView() {
            setFocusable(true);
            mImageView = findViewById(R.id.c_ui_item_iv_poster);
            mTitleView = findViewById(R.id.c_ui_item_tv_title);
            cUiViewMaskGradient = findViewById(R.id.c_ui_view_mask_gradient);
        }

        @Override
        public int getLayoutId() {
            return R.layout.c_ui_column_playlist_item;
        }

        @Override
        public final ColumnSpecificImageView getMainImageView() {
            return mImageView;
        }

        @Override
        public List<ColumnSpecificImageView> getImageViews() {
            // A single-element list, because this card has only one image view.
            return Arrays.asList(mImageView);
        }

        @Override
        public void setItemData(ColumnItem_PlayList item) {
            super.setItemData(item);
            // Only the backdrop is loaded, with the horizontal placeholder; the title is not set
            // here but on selection.
            mImageView.setGlideRequest(Glide
                    .with(getContext())
                    .load(item.backDrop)
                    .placeholder(Constants.PLACEHOLDER_HORIZONTAL.get()));
        }

        @Override
        public void setSelected(boolean selected) {
            // Runs immediately on the calling thread, unlike the posted update in
            // KidsVideoVerticalItem.
            super.setSelected(selected);
            if (selected && columnItem != null) {
                cUiViewMaskGradient.setVisibility(View.VISIBLE);
                // The title text is filled each time the card gains selection, so a newly bound
                // item shows its title only once it is selected.
                setTextViewValue(mTitleView, columnItem.title);
                mTitleView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the title and the mask taking layout space in both states.
                mTitleView.setVisibility(View.INVISIBLE);
                cUiViewMaskGradient.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void showItem(Object item) {
            if (!showMoreItem(item)) {
                // Any item the base showMoreItem does not claim must be a ColumnItem_PlayList, or
                // the cast throws.
                setItemData((ColumnItem_PlayList) item);
            }
        }

        @Override
        public boolean showMoreItem(Object item) {
            if (item instanceof ColumnItem_More) {
                showMoreText(Constants.PLACEHOLDER_HORIZONTAL.get());
                // Clears any title left from an earlier bind of this recycled card.
                setTextViewValue(mTitleView, "");
                return true;
            }
            return super.showMoreItem(item);
        }
    }

}
