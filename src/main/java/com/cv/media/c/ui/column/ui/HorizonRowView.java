/*
 * A row view whose header shows a title, an optional subtitle and an optional icon. It inflates
 * c_ui_row_title_default, and configUI looks up the three header views that setTitle later fills.
 * setTitle therefore needs configUI to have run first.
 */
package com.cv.media.c.ui.column.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.ui.column.model.ColumnTitle;

public class HorizonRowView extends RowView {
    TextView cUiRowHeaderTitle, cUiRowSubTitle;
    ImageView cUiRowTitleIcon;
    ColumnTitle mColumnTitle;

    public HorizonRowView(Context context) {
        this(context, null);
    }

    public HorizonRowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizonRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHorizonRowView();
    }

    private void initHorizonRowView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_ui_row_title_default;
    }

    @Override
    protected void configUI(@NonNull View view) {
        super.configUI(view);
        cUiRowHeaderTitle = view.findViewById(R.id.c_ui_row_header_title);
        cUiRowSubTitle = view.findViewById(R.id.c_ui_row_header_sub_title);
        cUiRowTitleIcon = view.findViewById(R.id.c_ui_row_header_img);
    }

    @Override
    public void setTitle(ColumnTitle columnTitle) {
        super.setTitle(columnTitle);
        mColumnTitle = columnTitle;
        if (columnTitle == null) return;
        cUiRowHeaderTitle.setVisibility(View.VISIBLE);
        cUiRowHeaderTitle.setText(columnTitle.title);
        // An empty or null subtitle hides its view; the text is still set further down.
        if (TextUtils.isEmpty(columnTitle.subTitle)) {
            cUiRowSubTitle.setVisibility(View.GONE);
        } else {
            cUiRowSubTitle.setVisibility(View.VISIBLE);
        }
        // A local resource id above 0 takes priority over the remote address; for example,
        // imageLocal 0 with a non-empty imageRemote loads the remote image, and with neither one
        // the icon is hidden.
        if (columnTitle.imageLocal > 0) {
            cUiRowTitleIcon.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(columnTitle.imageLocal).into(cUiRowTitleIcon);
        } else if (!TextUtils.isEmpty(columnTitle.imageRemote)) {
            cUiRowTitleIcon.setVisibility(VISIBLE);
            Glide.with(getContext()).load(columnTitle.imageRemote).into(cUiRowTitleIcon);
        } else {
            cUiRowTitleIcon.setVisibility(View.GONE);
        }
        // Set even when the subtitle view is hidden, so an old subtitle does not stay in place.
        cUiRowSubTitle.setText(columnTitle.subTitle);
    }

    @Override
    protected void onFocusObtain(boolean focus) {
        super.onFocusObtain(focus);
    }
}
