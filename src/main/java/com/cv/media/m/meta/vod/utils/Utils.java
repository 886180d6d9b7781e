package com.cv.media.m.meta.vod.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.cv.media.aar.R;
import com.cv.media.m.meta.vod.view.FullScreenListDialog;

public class Utils {

    /**
     * @return the number in the string, or the default when it is absent or not a number
     */
    public static long string2Long(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Gives a screen without a background image of its own the default background.
     */
    public static void setBackground(Context context, ViewGroup rootLayout) {
        if (rootLayout != null) {
            rootLayout.setBackgroundResource(R.drawable.background_7);
        }
    }

    /**
     * Shows the rows of the adapter in a full-screen list dialog with a title.
     */
    public static FullScreenListDialog showListDialog(Context context, String title, boolean dividerEnable,
                                                      BaseAdapter adapter,
                                                      AdapterView.OnItemClickListener itemClickListener) {
        FullScreenListDialog dialog = new FullScreenListDialog.Builder(context, adapter)
                .setDialogTitle(title)
                .setDividerEnable(dividerEnable)
                .setListListener(itemClickListener)
                .create();
        dialog.show();
        return dialog;
    }
}
