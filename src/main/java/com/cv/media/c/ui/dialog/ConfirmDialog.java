/*
 * Two-button confirmation dialog. The constructor inflates the layout returned by getResourceId,
 * caches the title, message, button and separator views, and wires the two button containers so
 * each click first dismisses the dialog and then reports onConfirm or onCancel to the current
 * listener. The text setters change visibility when given empty input, and show refuses to display
 * for a missing, finishing or destroyed activity context.
 */
package com.cv.media.c.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cv.media.aar.R;
import com.cv.media.lib.common_utils.utils.UiUtils;

public class ConfirmDialog extends Dialog {

    protected TextView tv_dialog_msg_title;
    protected TextView tv_dialog_msg;
    protected TextView tv_dialog_confirm;
    protected TextView tv_dialog_cancel;
    protected View spLine;
    protected Context context;

    private ConfirmListener mConfirmListener;
    private View layoutConfirm;
    private View layoutCancel;

    public ConfirmDialog(Context context) {
        super(context, R.style.CUIAlertDialogStyle);
        this.context = context;
        // getResourceId is called here so a subclass can supply another layout; the lookups below
        // expect the same view ids, and while the button containers are null-checked, the setters
        // use the text views and separator directly.
        setContentView(getResourceId());

        tv_dialog_msg_title = findViewById(R.id.tv_dialog_msg_title);
        tv_dialog_msg = findViewById(R.id.tv_dialog_msg);
        tv_dialog_confirm = findViewById(R.id.tv_dialog_confirm);
        tv_dialog_cancel = findViewById(R.id.tv_dialog_cancel);
        spLine = findViewById(R.id.sp_line);
        layoutConfirm = findViewById(R.id.lv_dialog_confirm);
        layoutCancel = findViewById(R.id.lv_dialog_cancel);

        if(layoutConfirm != null){
            layoutConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the callback means the listener runs with the dialog
                    // already closed; with a null listener the click only closes it.
                    dismiss();
                    if (mConfirmListener != null) {
                        mConfirmListener.onConfirm();
                    }
                }
            });
        }
        if (layoutCancel != null){
            layoutCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mConfirmListener != null) {
                        mConfirmListener.onCancel();
                    }
                }
            });
        }

        setCanceledOnTouchOutside(true);
        UiUtils.setFontTypeface(context,"Roboto-Regular.ttf",tv_dialog_msg_title,tv_dialog_msg,tv_dialog_cancel,tv_dialog_confirm);
    }

    /**
     * All text goes through the setters, so an empty title hides the title and separator, and an
     * empty confirm or cancel label hides that button.
     */
    public ConfirmDialog(Context context, String title, String msg, String confirm,String cancel, ConfirmListener listener) {
        this(context);
        setTitle(title);
        setMessage(msg);
        setConfirm(confirm);
        setCancel(cancel);
        setDialogClickListener(listener);

    }

    public int getResourceId() {
        return R.layout.c_ui_dialog_confirm;
    }

    public void setDialogClickListener(ConfirmListener mConfirmListener) {
        this.mConfirmListener = mConfirmListener;
    }

    public void setTitle(String title) {
        tv_dialog_msg_title.setText(title);
        // A null or empty title hides both the title and the separator line; any other text shows
        // both again.
        if (TextUtils.isEmpty(title)) {
            tv_dialog_msg_title.setVisibility(View.GONE);
            spLine.setVisibility(View.GONE);
        } else {
            tv_dialog_msg_title.setVisibility(View.VISIBLE);
            spLine.setVisibility(View.VISIBLE);
        }
    }

    public void setMessage(String s) {
        tv_dialog_msg.setText(s);
    }

    public void setConfirm(String s) {
        tv_dialog_confirm.setText(s);
        // This only hides: a later call with non-empty text updates the label but leaves an
        // already hidden container gone.
        if (TextUtils.isEmpty(s)) {
            layoutConfirm.setVisibility(View.GONE);
        }
    }

    public void setCancel(String s) {
        tv_dialog_cancel.setText(s);
        if (TextUtils.isEmpty(s)) {
            layoutCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {

        // Showing a dialog for an activity that is finishing or destroyed cannot attach its
        // window, so such calls are silently dropped.
        if (context == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        super.show();
    }

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }
}
