/*
 * Keeps at most one progress dialog in static state: the dialog, its message view and the activity
 * that owns it. Every public call wraps its work in onMain, so show, setMessage and close touch
 * that state only on the main thread. A show for the same activity only changes the message, while
 * a show for another activity first closes the old dialog. Both close and the dismiss listener
 * clear the state, so a dismissal by the system is tracked too.
 */
package com.cv.media.lib.ui.progressview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One progress dialog (a spinner with an optional message) over the screen that asked for it.
 * All calls may come from any thread; the work is done on the main thread.
 */
public class ProgressManager {
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static Dialog sDialog;
    private static TextView sMessage;
    private static Activity sOwner;

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, null);
    }

    public static void showProgressDialog(Context context, String message) {
        // activityOf runs on the caller's thread. A context that leads to no activity gives null,
        // and show then does nothing.
        onMain(() -> show(activityOf(context), message), false);
    }

    public static void closeProgressDialog() {
        onMain(() -> close(), false);
    }

    /**
     * Closes the dialog only if it was shown for the screen of this context.
     */
    public static void closeProgressDialog(Context context) {
        Activity activity = activityOf(context);
        onMain(() -> {
            // A null activity means the context could not be traced to a screen, so the dialog is
            // closed whichever screen owns it.
            if (activity == null || activity == sOwner) {
                close();
            }
        }, false);
    }

    /**
     * @param later true: close on the next turn of the main thread even when called on it
     */
    public static void closeProgressDialog(boolean later) {
        onMain(() -> close(), later);
    }

    private static void show(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (sDialog != null && sDialog.isShowing() && sOwner == activity) {
            setMessage(message);
            return;
        }
        close();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(activity));
        sMessage = new TextView(activity);
        sMessage.setTextColor(Color.WHITE);
        content.addView(sMessage);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(d -> {
            // The identity check keeps a late dismiss of a replaced dialog from clearing the state
            // of the one now showing.
            if (sDialog == d) {
                sDialog = null;
                sMessage = null;
                sOwner = null;
            }
        });
        sDialog = dialog;
        sOwner = activity;
        setMessage(message);
        dialog.show();
    }

    private static void setMessage(String message) {
        if (sMessage != null) {
            sMessage.setText(message);
            // An empty or null message hides the text view, leaving only the spinner.
            sMessage.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
        }
    }

    private static void close() {
        Dialog dialog = sDialog;
        // The fields are cleared before dismiss, so the state is reset even if dismiss throws, and
        // the dismiss listener's identity check then fails harmlessly.
        sDialog = null;
        sMessage = null;
        sOwner = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // its window is already gone with its activity
            }
        }
    }

    private static void onMain(Runnable r, boolean later) {
        // Passing later=true always posts. For example, closeProgressDialog(true) called on the
        // main thread closes only after the current message has been handled.
        if (!later && Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sMain.post(r);
        }
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found. A chain ending in a
        // non-wrapper base, as with the application context, yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
