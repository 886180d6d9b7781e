/*
 * Fills the player's info area with one trailer's title, description, audio and subtitle
 * languages, genres and, for kids items, ratings. It loads the backdrop, or else the poster, as
 * the player image. Each optional field hides its view when empty, so the area shows only what the
 * item has.
 */
package com.cv.media.c.ui.column.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cv.media.aar.R;
import com.cv.media.c.ui.column.model.ColumnItem_Trailer;
import com.cv.media.c.ui.column.model.ColumnItem_Trailer_Kids;
import com.cv.media.c.ui.databinding.CUiLayoutMultiPlayInfoBinding;

import org.apache.commons.lang3.StringUtils;

public class MultiPlayView extends BasePlayView {

    /**
     * Last item passed to setSelectedItem; null until the first call.
     */
    ColumnItem_Trailer columnItemTrailer;
    /**
     * Assigned in configUI during the base constructor, which is why it has no initialiser.
     */
    CUiLayoutMultiPlayInfoBinding binding;

    public MultiPlayView(@NonNull Context context) {
        this(context,null);
    }

    public MultiPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MultiPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayWidgetView();
    }

    private void initPlayWidgetView(){

    }

    @Override
    int getLayoutId() {
        return  R.layout.c_ui_layout_multi_play_info;
    }

    @Override
    void configUI(@NonNull View view) {
        binding = CUiLayoutMultiPlayInfoBinding.bind(view);
    }

    @Override
    public ColumnItem_Trailer getItemData(){
        return columnItemTrailer;
    }

    @Override
    public void setSelectedItem(ColumnItem_Trailer ci) {
        columnItemTrailer = ci;
        binding.cUiPlayName.setText(ci.title);
        // Backdrop preferred; the poster is used when the backdrop is null or empty.
        if(TextUtils.isEmpty(ci.backDrop)){
            loadImage(ci.poster);
        }else{
            loadImage(ci.backDrop);
        }
        if(TextUtils.isEmpty(ci.describe)){
            binding.cUiPlayVideoDescribe.setVisibility(GONE);
        }else{
            binding.cUiPlayVideoDescribe.setVisibility(VISIBLE);
            binding.cUiPlayVideoDescribe.setText(ci.describe);
        }

        if(ci.audioLanguage != null && ci.audioLanguage.size() > 0){
            binding.cUiPlayAudio.setVisibility(VISIBLE);
            // At most four languages are shown, joined by bullets. Six languages give only the
            // first four, as "a • b • c • d".
            if(ci.audioLanguage.size() > 4){
                binding.cUiPlayAudio.setText(StringUtils.join(ci.audioLanguage.subList(0,4).toArray()," \u2022 "));
            }else{
                binding.cUiPlayAudio.setText(StringUtils.join(ci.audioLanguage.toArray()," \u2022 "));
            }
        }else{
            binding.cUiPlayAudio.setVisibility(GONE);
        }

        if(ci.subTitleLanguage != null && ci.subTitleLanguage.size() > 0){
            binding.cUiPlaySt.setVisibility(VISIBLE);
            if(ci.subTitleLanguage.size() > 4){
                binding.cUiPlaySt.setText(StringUtils.join(ci.subTitleLanguage.subList(0,4).toArray()," \u2022 "));
            }else{
                binding.cUiPlaySt.setText(StringUtils.join(ci.subTitleLanguage.toArray()," \u2022 "));
            }
        }else{
            binding.cUiPlaySt.setVisibility(GONE);
        }

        // The text and visibility changes above request layout; this pushes that request past the
        // ancestors.
        requestLayoutFix();

        if(ci.genres != null && ci.genres.size() > 0){
            binding.cUiPlayInfo.setVisibility(VISIBLE);
            binding.cUiPlayInfo.setText( StringUtils.join(ci.genres.toArray()," \u2022 "));
        }else{
            binding.cUiPlayInfo.setVisibility(GONE);
        }

        //Just for kids
        if(ci instanceof ColumnItem_Trailer_Kids) {
            if (((ColumnItem_Trailer_Kids) ci).graded != null && ((ColumnItem_Trailer_Kids) ci).graded.size() > 0) {
                binding.cUiTrailerGraded.setVisibility(VISIBLE);
                binding.cUiTrailerGraded.setText(getGraded(((ColumnItem_Trailer_Kids) ci).graded));
                binding.cUiTrailerGraded.setMovementMethod(LinkMovementMethod.getInstance());
                binding.cUiTrailerGraded.setFocusable(false);
                binding.cUiTrailerGraded.setClickable(false);
                binding.cUiTrailerGraded.setLongClickable(false);
            } else {
                binding.cUiTrailerGraded.setVisibility(GONE);
            }
        }
    }





    /**
     * Climbs ancestors that already have a layout request, moving up while the next one is also
     * requesting or absent. At the first one whose own parent is not requesting, it calls
     * requestLayout there again and stops. With parent A and grandparent B requesting but B's
     * parent C not, the walk reaches B and re-requests on B. With no requesting parent, nothing
     * happens.
     */
    protected void requestLayoutFix() {
        ViewParent parent = getParent();
        while (parent != null && parent.isLayoutRequested()){
            if (parent.getParent() == null || parent.getParent().isLayoutRequested())
                parent = parent.getParent();
            else {
                parent.requestLayout();
                break;
            }
        }
    }
}
