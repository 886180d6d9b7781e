/*
 * Builds and shows a full-screen dialog that lists adapter items under an optional title, with an
 * empty-content message when there is nothing to list. Callers set options on the Builder in any
 * order and then call create, which inflates the layout, wires the adapter and click listener, and
 * sizes the window. show then adds the fade animation and outside-touch dismissal. Builder
 * settings are read only when create runs, so later changes to the Builder do not reach a dialog
 * already created.
 */
package com.cv.media.m.meta.vod.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cv.media.aar.R;
import com.cv.media.m.meta.vod.utils.ScreenUtils;

import org.apache.commons.lang3.StringUtils;

public class FullScreenListDialog extends Dialog {


    public FullScreenListDialog(Context context) {
        super(context);
    }

    public FullScreenListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public FullScreenListDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        // The animation style and cancel-on-outside-touch are applied on every show, just before
        // the window appears.
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogAnimAlpha);
        setCanceledOnTouchOutside(true);
        super.show();
    }

    public static class Builder {
        private Context context;
        private String dTitle;
        private boolean showFeedback;
        private boolean dividerEnable;

        private View.OnClickListener onCheckboxClickListener;
        private View.OnClickListener onButtonClickListener;
        private BaseAdapter baseAdapter;
        private AdapterView.OnItemClickListener itemClickListener;

        public Builder(Context context, BaseAdapter baseAdapter) {
            this.onCheckboxClickListener = null;
            this.onButtonClickListener = null;
            this.showFeedback = false;
            this.context = context;
            this.baseAdapter = baseAdapter;

        }

        public Builder setDialogTitle(String title) {
            this.dTitle = title;
            return this;
        }

        public Builder setDividerEnable(boolean dividerEnable) {
            this.dividerEnable = dividerEnable;
            return this;
        }

        public Builder setListListener(AdapterView.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder setShowFeedback(boolean showFeedback) {
            this.showFeedback = showFeedback;
            return this;

        }

        public Builder setCheckedListener(View.OnClickListener onClickListener) {
            this.onCheckboxClickListener = onClickListener;
            return this;

        }

        public Builder setButtonClickListener(View.OnClickListener onClickListener) {
            this.onButtonClickListener = onClickListener;
            return this;

        }

        public FullScreenListDialog create() {
            // The title and list branches below are decided independently. An empty adapter with a
            // title still shows the title, centered, above the empty-content message.
            final FullScreenListDialog dialog = new FullScreenListDialog(context, R.style.fullscreen_dialog);
            View mView = LayoutInflater.from(context).inflate(R.layout.mv_details_parent_guide, null);

            TextView textView = (TextView) mView.findViewById(R.id.tv_mv_parent_guide_title);
            ListView listView=(ListView) mView.findViewById(R.id.lv_mv_parent_guide);
            TextView noTextView=(TextView) mView.findViewById(R.id.lv_mv_no_content);
            // trimToNull treats null, empty and whitespace-only titles alike, so "   " hides the
            // title view. The width is written into the title's existing layout params in place,
            // before the dialog lays the view out.
            if (StringUtils.trimToNull(dTitle) != null) {
                textView.setText(dTitle);
                textView.getLayoutParams().width = ScreenUtils.getDisplayMetricsWidth(context);
            }else {
                textView.setVisibility(View.GONE);
            }
            // A null adapter and an adapter with zero items both take the else branch. The divider
            // drawable is replaced only when enabled; otherwise the list keeps whatever divider
            // the layout gives it.
            if (baseAdapter != null&& baseAdapter.getCount()!=0) {
                listView.setAdapter(baseAdapter);
                if (dividerEnable) {
                    listView.setDivider(ContextCompat.getDrawable(context, R.drawable.setting_manage_divider));
                }
            } else {
                listView.setVisibility(View.GONE);
                textView.setGravity(Gravity.CENTER);
                noTextView.setVisibility(View.VISIBLE);
            }

            // The listener is attached even when the list is hidden, in which case it receives no
            // clicks.
            if (itemClickListener != null) {
                listView.setOnItemClickListener(itemClickListener);
            }
            dialog.setContentView(mView);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The window is sized from two ScreenUtils helpers, screen width and display-metrics
            // height. dimAmount is set to 0.7 on the scale where 0 is no dimming and 1 is fully
            // dark.
            params.width = ScreenUtils.getScreenWidth(context);
            params.height = ScreenUtils.getDisplayMetricsHeight(context);
            params.dimAmount=0.7f;


            window.setAttributes(params);
            return dialog;
        }
    }
}
