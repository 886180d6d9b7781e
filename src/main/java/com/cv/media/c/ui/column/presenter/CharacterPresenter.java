/*
 * Presenter for character cards: each view holder gets a focusable CategoryItemView, and binding
 * passes the item to showItem. A ColumnItem_More becomes a more tile with the round placeholder,
 * and other items are cast to ColumnItem_Character and show their poster. While a card is
 * selected, it swaps the poster for the item's animated GIF and restores the static poster when
 * deselected.
 */
package com.cv.media.c.ui.column.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.column.item.BaseItemCardView;
import com.cv.media.c.ui.column.model.ColumnItem_Character;
import com.cv.media.c.ui.column.model.ColumnItem_More;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.lib.common_utils.utils.UiUtils;

import java.util.Arrays;
import java.util.List;

public class CharacterPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        CategoryItemView cardView = new CategoryItemView(parent.getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object object) {
        // Cards created in onCreateViewHolder always pass this check.
        if (viewHolder.view instanceof BaseItemCardView) {
            ((BaseItemCardView) viewHolder.view).showItem(object);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    static class CategoryItemView extends BaseItemCardView<ColumnItem_Character> {
        private ColumnSpecificImageView mImageView;

        public CategoryItemView(Context context) {
            this(context, null);
        }

        public CategoryItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        @Deprecated
        public CategoryItemView(Context context, int themeResId) {
            this(new ContextThemeWrapper(context, themeResId));
        }


        public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            buildImageCardView();
            // The card itself takes focus, and its tag is set to the c_ui_ignore_focus_tag string
            // resource.
            setFocusable(true);
            setTag(context.getString(R.string.c_ui_ignore_focus_tag));
        }

        /**
         * Only the poster view is looked up, and it must exist in the layout from getLayoutId once
         * the super constructor returns.
         */
        private void buildImageCardView() {
            mImageView = (ColumnSpecificImageView) findViewById(R.id.c_ui_item_iv_poster);
        }

        @Override
        public int getLayoutId() {
            return R.layout.c_ui_column_character_item;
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
            // super.setSelected runs first, so the selected state changes even when the GIF swap
            // below is skipped, as it is before any item is bound or when gifUrl is null or empty.
            super.setSelected(selected);
            if (columnItem == null) {
                return;
            }
            if (TextUtils.isEmpty(columnItem.gifUrl)) {
                //gif图片的url为空
                return;
            }
            if (selected) {
                // The GIF goes straight into the image view; deselecting reloads the poster
                // through setGlideRequest with the round placeholder, the same request that
                // setItemData makes.
                Glide.with(getContext()).asGif().load(columnItem.gifUrl).into(mImageView);
            } else {
                mImageView.setGlideRequest(Glide.with(getContext())
                        .load(columnItem.poster)
                        .placeholder(Constants.PLACEHOLDER_ROUND.get()));
            }
        }

        @Override
        public void setItemData(ColumnItem_Character columnItem) {
            super.setItemData(columnItem);
            mImageView
                    .setGlideRequest(Glide.with(getContext())
                            .load(columnItem.poster)
                            .placeholder(Constants.PLACEHOLDER_ROUND.get()));
        }

        @Override
        public void showItem(Object object) {
            if (!showMoreItem(object)) {
                // Objects that showMoreItem does not claim must be ColumnItem_Character, or the
                // cast throws ClassCastException.
                setItemData((ColumnItem_Character) object);
            }
        }

        @Override
        public boolean showMoreItem(Object object) {
            if (object instanceof ColumnItem_More) {
                // The four extra arguments are all zero except the second, which is
                // UiUtils.getPixel(getContext(), 20).
                showMoreText(Constants.PLACEHOLDER_ROUND.get(), 0, UiUtils.getPixel(getContext(), 20), 0, 0);
                return true;
            }
            return super.showMoreItem(object);
        }
    }
}
