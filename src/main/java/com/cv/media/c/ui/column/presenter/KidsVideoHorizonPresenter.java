/*
 * Presenter for kids' horizontal video cards, each a focusable KidsVideoHorizonItem built on a
 * view binding of its layout. Binding calls showItem. A ColumnItem_More clears the name, rating
 * and graded text and shows the horizontal placeholder. Other items are cast to
 * ColumnItem_Horizon_Video_Kids and fill the backdrop, name, rating and graded text. Selection
 * toggles an info area whose link icon depends on hasResource.
 */
package com.cv.media.c.ui.column.presenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.column.item.BaseItemCardView;
import com.cv.media.c.ui.column.model.ColumnItem_Horizon_Video_Kids;
import com.cv.media.c.ui.column.model.ColumnItem_More;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.c.ui.databinding.CUiKidsHorizonVideoItemBinding;

import java.util.Arrays;
import java.util.List;

public class KidsVideoHorizonPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        KidsVideoHorizonItem cardView = new KidsVideoHorizonItem(parent.getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object object) {
        if (viewHolder.view instanceof BaseItemCardView) {
            ((BaseItemCardView) viewHolder.view).showItem(object);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    static class KidsVideoHorizonItem extends BaseItemCardView<ColumnItem_Horizon_Video_Kids> {
        CUiKidsHorizonVideoItemBinding binding;

        /**
         * Only a one-argument constructor exists, so this card cannot be inflated from XML with
         * attributes.
         */
        public KidsVideoHorizonItem(Context context) {
            super(context);
            init();
        }

        private void init() {
            setFocusable(true);
            // The binding wraps the view returned by getLayoutView, and every later binding field
            // read relies on this having run in the constructor.
            binding = CUiKidsHorizonVideoItemBinding.bind(getLayoutView());
        }

        @Override
        public int getLayoutId() {
            return R.layout.c_ui_kids_horizon_video_item;
        }

        @Override
        public ColumnSpecificImageView getMainImageView() {
            return binding.cUiItemIvBackdrop;
        }

        @Override
        public List<ColumnSpecificImageView> getImageViews() {
            return Arrays.asList(
                    binding.cUiItemIvBackdrop
            );
        }

        @Override
        protected void setItemData(ColumnItem_Horizon_Video_Kids columnItem) {
            super.setItemData(columnItem);
            getMainImageView().setGlideRequest(Glide.with(getContext())
                    .load(columnItem.backDrop)
                    .placeholder(Constants.PLACEHOLDER_HORIZONTAL.get()));
            setTextViewValue(binding.cUiVideoName, columnItem.title);
            setTextViewValue(binding.cUiVideoRating,
                    columnItem.rating);
            // The graded list goes through getGraded before it is shown; setSelected sets the same
            // text again, or an empty string when the list is null or empty.
            setTextViewChar(binding.cUiItemGraded,
                    getGraded(columnItem.graded));
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // 选中时显示信息区域，未选中时隐藏
            post(new Runnable() {
                @Override
                public void run() {
                    if (selected && columnItem != null) {
                        binding.cUiKidsInfoArea.setVisibility(VISIBLE);
                        if (columnItem.hasResource) {
                            binding.cUiVideoLinked.setImageResource(R.drawable.c_ui_connected_icon);
                        } else {
                            binding.cUiVideoLinked.setImageResource(R.drawable.c_ui_no_connected_icon);
                        }
                        if (columnItem.graded != null && columnItem.graded.size() > 0) {
                            setTextViewChar(binding.cUiItemGraded, getGraded(columnItem.graded));
                        } else {
                            setTextViewChar(binding.cUiItemGraded, "");
                        }
                    } else {
                        // INVISIBLE keeps the info area's layout space, so the card does not
                        // resize when selection changes.
                        binding.cUiKidsInfoArea.setVisibility(INVISIBLE);
                    }
                }
            });
        }

        @Override
        public void showItem(Object object) {
            if (!showMoreItem(object)) {
                // Objects that showMoreItem does not claim must be ColumnItem_Horizon_Video_Kids,
                // or the cast throws ClassCastException.
                setItemData((ColumnItem_Horizon_Video_Kids) object);
            }
        }

        @Override
        public boolean showMoreItem(Object object) {
            if (object instanceof ColumnItem_More) {
                showMoreText(Constants.PLACEHOLDER_HORIZONTAL.get());
                // All three texts are cleared so a recycled card does not keep the previous
                // video's details on the more tile.
                setTextViewValue(binding.cUiVideoName, "");
                setTextViewValue(binding.cUiVideoRating, "");
                setTextViewChar(binding.cUiItemGraded, "");
                return true;
            }
            return super.showMoreItem(object);
        }
    }
}
