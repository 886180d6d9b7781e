/*
 * Presenter that builds one CeleItemViewMy card per view holder and, on bind, hands the item to
 * the card's showItem. A ColumnItem_More is shown as a more tile with the vertical placeholder and
 * an empty title. Any other item is cast to ColumnItem_Vertical_Cele, and its poster and title are
 * loaded. Focus and clicks are handled on the inner image view rather than on the card.
 */
package com.cv.media.c.ui.column.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.column.item.BaseItemCardView;
import com.cv.media.c.ui.column.leanback.IMyFocusChildView;
import com.cv.media.c.ui.column.model.ColumnItem_More;
import com.cv.media.c.ui.column.model.ColumnItem_Vertical_Cele;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 标题显示在图片下面，图片获得焦点时标题同步选中
 */
public class CeleVerticalPresenter extends Presenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        CeleItemViewMy cardView = new CeleItemViewMy(parent.getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object object) {
        // Cards from onCreateViewHolder always pass this check; it only guards the raw-typed cast.
        if (viewHolder.view instanceof BaseItemCardView) {
            ((BaseItemCardView) viewHolder.view).showItem(object);
        }
    }

    /**
     * Nothing is cleared on unbind, because each bind resets the title through setItemData or
     * showMoreItem.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    static class CeleItemViewMy extends BaseItemCardView<ColumnItem_Vertical_Cele> implements IMyFocusChildView {
        private ColumnSpecificImageView mImageView;
        private TextView mTitleView;

        public CeleItemViewMy(Context context) {
            this(context, null);
        }

        public CeleItemViewMy(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        @Deprecated
        public CeleItemViewMy(Context context, int themeResId) {
            // Wraps the context in the theme and goes through the one-argument constructor, which
            // ends in the three-argument one with null attrs and style 0.
            this(new ContextThemeWrapper(context, themeResId));
        }


        public CeleItemViewMy(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            buildImageCardView();
        }

        /**
         * Runs after the super constructor, so the poster and title views from getLayoutId must
         * already be findable there. The card is made non-focusable, and the title's selected
         * state follows the image's focus.
         */
        private void buildImageCardView() {
            setFocusable(false);
            mImageView = (ColumnSpecificImageView) findViewById(R.id.c_ui_item_iv_poster);
            mTitleView = (TextView) findViewById(R.id.c_ui_item_tv_title);

            mImageView.setOnFocusChangeListener((v, hasFocus) -> {
                mTitleView.setSelected(hasFocus);
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.c_ui_column_cele_item;
        }

        @Override
        public final ColumnSpecificImageView getMainImageView() {
            return mImageView;
        }

        @Override
        public List<ColumnSpecificImageView> getImageViews() {
            return Arrays.asList(mImageView);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
        }

        @Override
        protected void setItemData(ColumnItem_Vertical_Cele columnItem) {
            super.setItemData(columnItem);
            mImageView.setGlideRequest(Glide.with(getContext())
                    .load(columnItem.poster)
                    .placeholder(Constants.PLACEHOLDER_VERTICAL.get()));
            setTextViewValue(mTitleView, columnItem.title);
        }

        @Override
        public void showItem(Object object) {
            if (!showMoreItem(object)) {
                // Any object that showMoreItem does not claim must be a ColumnItem_Vertical_Cele,
                // or this cast throws ClassCastException.
                setItemData((ColumnItem_Vertical_Cele) object);
            }
        }

        @Override
        public boolean showMoreItem(Object object) {
            if (object instanceof ColumnItem_More) {
                showMoreText(Constants.PLACEHOLDER_VERTICAL.get());
                // Clearing the title keeps a recycled card from showing the previous item's name
                // on the more tile.
                setTextViewValue(mTitleView, "");
                return true;
            }
            return super.showMoreItem(object);
        }

        @Override
        public void setMyClickListener(View.OnClickListener listener) {
            // The listener goes on the image view, whose focus drives the title, because the card
            // itself was made non-focusable.
            mImageView.setOnClickListener(listener);
        }
    }
}
