/*
 * Shows one short toast at a time from any thread. showToast drops a null context or empty text,
 * switches to the application context when there is one, and runs show on the main thread, either
 * directly or through a posted runnable. show cancels the toast kept in sToast before making a new
 * one: the standard text toast, or for a non-zero icon, the custom view built by panel.
 */
package com.cv.media.lib.ui.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Short toasts from any thread; a new toast replaces the one still showing. With an icon the
 * toast is the icon beside the text on a dark rounded panel.
 */
public class ToastUtils {
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void showToast(Context context, String message) {
        showToast(context, message, 0);
    }

    public static void showToast(Context context, @StringRes int messageRes) {
        showToast(context, messageRes, 0);
    }

    public static void showToast(Context context, @StringRes int messageRes, @DrawableRes int iconRes) {
        if (context != null) {
            // The string resource is resolved on the calling thread with the given context, before
            // any switch to the application context.
            showToast(context, context.getString(messageRes), iconRes);
        }
    }

    public static void showToast(Context context, String message, @DrawableRes int iconRes) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(app, message, iconRes);
        } else {
            sMain.post(() -> show(app, message, iconRes));
        }
    }

    private static void show(Context context, String message, int iconRes) {
        if (sToast != null) {
            sToast.cancel();
        }
        Toast toast;
        // Zero is the no-icon value that the shorter overloads pass.
        if (iconRes == 0) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(panel(context, message, iconRes));
        }
        sToast = toast;
        toast.show();
    }

    private static LinearLayout panel(Context context, String message, int iconRes) {
        // Sizes are given in dp and multiplied by the screen density. At density 2.0 the padding
        // is 32 by 20 pixels, the icon is 48 pixels square, and the corner radius is 16 pixels.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setGravity(Gravity.CENTER_VERTICAL);
        panel.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
        GradientDrawable bg = new GradientDrawable();
        // Black at alpha 0xCC, about 80 percent opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * dp);
        panel.setBackground(bg);

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp));
        lp.rightMargin = (int) (10 * dp);
        panel.addView(icon, lp);

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        // The size is in sp, so it follows the user's font scale setting.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        panel.addView(text);
        return panel;
    }
}
