/*
 * The Builder collects strings resolved from resource ids, plus click listeners. show() builds the
 * dialog, fills its views and shows it. The title and its divider line are hidden together when
 * there is no title. Each button's container is hidden when its text is empty; otherwise clicking
 * it dismisses the dialog and then runs the caller's listener.
 */
package com.cv.media.c.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.cv.media.aar.R;

/**
 * A notice with a title, a message and up to two buttons, built with {@link #builder(Context)}.
 * Uses the confirm dialog's layout; a button whose text is not set is hidden.
 */
public class NoticeDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMsg;
    private final TextView tvPositive;
    private final TextView tvNegative;
    private final View spLine;
    private final View layoutPositive;
    private final View layoutNegative;

    /**
     * The constructor is package-private, so outside this package a dialog is made only through
     * Builder.show().
     */
    NoticeDialog(Context context) {
        super(context, R.style.CUIAlertDialogStyle);
        setContentView(R.layout.c_ui_dialog_confirm);
        tvTitle = findViewById(R.id.tv_dialog_msg_title);
        tvMsg = findViewById(R.id.tv_dialog_msg);
        tvPositive = findViewById(R.id.tv_dialog_confirm);
        tvNegative = findViewById(R.id.tv_dialog_cancel);
        spLine = findViewById(R.id.sp_line);
        layoutPositive = findViewById(R.id.lv_dialog_confirm);
        layoutNegative = findViewById(R.id.lv_dialog_cancel);
        setCanceledOnTouchOutside(true);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String msg;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * The string is looked up when the setter is called, using the builder's context; an
         * unknown id throws Resources.NotFoundException here rather than in show().
         */
        public Builder setTitle(@StringRes int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setMsg(@StringRes int msg) {
            this.msg = context.getString(msg);
            return this;
        }

        /**
         * The listener may be null; the button then only dismisses the dialog.
         */
        public Builder setPositiveButton(@StringRes int text, View.OnClickListener listener) {
            this.positiveText = context.getString(text);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int text, View.OnClickListener listener) {
            this.negativeText = context.getString(text);
            this.negativeListener = listener;
            return this;
        }

        public NoticeDialog show() {
            NoticeDialog dialog = new NoticeDialog(context);
            // An unset or empty title hides both the title and the divider line, so the message
            // moves to the top.
            boolean hasTitle = !TextUtils.isEmpty(title);
            dialog.tvTitle.setText(title);
            dialog.tvTitle.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            dialog.spLine.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            dialog.tvMsg.setText(msg);
            bindButton(dialog, dialog.layoutPositive, dialog.tvPositive, positiveText, positiveListener);
            bindButton(dialog, dialog.layoutNegative, dialog.tvNegative, negativeText, negativeListener);
            // For an Activity that is finishing or destroyed, the dialog is built but not shown,
            // since showing it there can fail. The caller gets the unshown dialog either way.
            if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                return dialog;
            }
            dialog.show();
            return dialog;
        }

        private static void bindButton(NoticeDialog dialog, View layout, TextView textView, String text, View.OnClickListener listener) {
            textView.setText(text);
            // A button whose text was never set (null) or is empty has its whole container hidden
            // and gets no click listener.
            if (TextUtils.isEmpty(text)) {
                layout.setVisibility(View.GONE);
                return;
            }
            // The click goes on the container layout, not the text view. The dialog is dismissed
            // before the caller's listener runs, so that listener sees it already closing.
            layout.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
        }
    }
}
