/*
 * Confirmation dialog preset for leaving: it fills the title, hint and both button labels from
 * string resources, with the exit label on confirm and the stay label on cancel, and passes the
 * listener through unchanged.
 */
package com.cv.media.c.ui.dialog;

import android.content.Context;

import com.cv.media.aar.R;

/**
 * exit dialog
 */
public class ExitDialog extends ConfirmDialog {

    public ExitDialog(Context context, ConfirmListener listener) {
        super(context,
                context.getResources().getString(R.string.c_ui_exit_dialog_exit_title),
                context.getResources().getString(R.string.c_ui_exit_dialog_exit_hint),
                context.getResources().getString(R.string.c_ui_exit_dialog_confirm_exit),
                context.getResources().getString(R.string.c_ui_exit_dialog_confirm_stay),
                listener);
    }
}
