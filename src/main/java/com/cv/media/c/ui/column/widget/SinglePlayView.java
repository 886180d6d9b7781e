/*
 * Displays one trailer entry. setSelectedItem fills the title, image, description, genre line and,
 * for kids items, grade text, then keeps the item so the two buttons can pass its ttId to
 * mPlayConfig for full-screen play or the detail screen. Every constructor ends in the
 * three-argument one, which runs the base constructor and then wires the click listeners, so
 * configUI must already have set binding by then. For remote or keyboard focus, only the play
 * button is offered.
 */
package com.cv.media.c.ui.column.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cv.media.aar.R;
import com.cv.media.c.ui.column.model.ColumnItem_Trailer;
import com.cv.media.c.ui.column.model.ColumnItem_Trailer_Kids;
import com.cv.media.c.ui.databinding.CUiLayoutSinglePlayInfoBinding;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class SinglePlayView extends BasePlayView {

    /**
     * Item last passed to setSelectedItem; the click listeners read its ttId at click time, not
     * when they are attached.
     */
    ColumnItem_Trailer columnItemTrailer;

    CUiLayoutSinglePlayInfoBinding binding;

    public SinglePlayView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Chains to the two-argument constructor first, so binding exists before the backgrounds are
     * set; both buttons always get the same drawable.
     */
    public SinglePlayView(@NonNull Context context, boolean isKids) {
        this(context, null);
        if (isKids){
            binding.cUiPlayLayout.setBackgroundResource(R.drawable.c_ui_play_trailer_kids_btn_bg);
            binding.cUiAddMore.setBackgroundResource(R.drawable.c_ui_play_trailer_kids_btn_bg);
        }else {
            binding.cUiPlayLayout.setBackgroundResource(R.drawable.c_ui_play_trailer_btn_bg);
            binding.cUiAddMore.setBackgroundResource(R.drawable.c_ui_play_trailer_btn_bg);
        }
    }

    public SinglePlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SinglePlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayWidgetView();
    }

    /**
     * Needs binding to be non-null already; each listener does nothing while mPlayConfig is null.
     */
    private void initPlayWidgetView() {
        binding.cUiPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayConfig != null) {
                    mPlayConfig.openFullScreenPlay(columnItemTrailer.ttId);
                }
            }
        });

        binding.cUiAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayConfig != null) {
                    mPlayConfig.openDetailActivity(columnItemTrailer.ttId);
                }
            }
        });
    }

    @Override
    int getLayoutId() {
        return R.layout.c_ui_layout_single_play_info;
    }

    @Override
    void configUI(View view) {
        binding = CUiLayoutSinglePlayInfoBinding.bind(view);
    }

    @Override
    public ColumnItem_Trailer getItemData() {
        return columnItemTrailer;
    }

    @Override
    public void setSelectedItem(ColumnItem_Trailer item) {
        columnItemTrailer = item;

        binding.cUiPlayName.setText(item.title);
        // The backdrop wins when both images exist; the poster is used only when backdrop is null
        // or empty.
        if (TextUtils.isEmpty(item.backDrop)) {
            loadImage(item.poster);
        } else {
            loadImage(item.backDrop);
        }

        if (TextUtils.isEmpty(item.describe)) {
            binding.cUiPlayVideoDescribe.setVisibility(GONE);
        } else {
            binding.cUiPlayVideoDescribe.setVisibility(VISIBLE);
            binding.cUiPlayVideoDescribe.setText(item.describe);
        }

        // Joins the genres with a bullet separator, so ["Drama", "Comedy"] shows as "Drama •
        // Comedy"; a null or empty list hides the line.
        if (item.genres != null && item.genres.size() > 0) {
            binding.cUiPlayInfo.setVisibility(VISIBLE);
            binding.cUiPlayInfo.setText(StringUtils.join(item.genres.toArray(), " • "));
        } else {
            binding.cUiPlayInfo.setVisibility(GONE);
        }

        // Only kids items touch the grade view; for other items its visibility stays as it was
        // before this call.
        if (item instanceof ColumnItem_Trailer_Kids){
            if (((ColumnItem_Trailer_Kids) item).graded != null && ((ColumnItem_Trailer_Kids) item).graded.size() > 0){
                binding.cUiTrailerGraded.setText(getGraded(((ColumnItem_Trailer_Kids) item).graded));
                binding.cUiTrailerGraded.setVisibility(VISIBLE);
                // Setting LinkMovementMethod makes the TextView focusable and clickable, so the
                // three calls after it must stay after it to keep the grade text out of focus and
                // click handling.
                binding.cUiTrailerGraded.setMovementMethod(LinkMovementMethod.getInstance());
                binding.cUiTrailerGraded.setFocusable(false);
                binding.cUiTrailerGraded.setClickable(false);
                binding.cUiTrailerGraded.setLongClickable(false);
            }else {
                binding.cUiTrailerGraded.setVisibility(GONE);
            }
        }

    }

    @Override
    public View focusSearch(View focused, int direction) {
        return super.focusSearch(focused, direction);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        views.add(binding.cUiPlayLayout);
    }


}
