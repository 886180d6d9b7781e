/*
 * UI helpers for the metadata screens. They turn dimension resources and dp values into pixels,
 * read the focus target a view has set for a direction, and show the confirm dialog for content
 * whose cloud is not connected. Nothing is stored; each method works only from its arguments and
 * resources.
 */
package com.cv.media.m.meta.vod.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.DimenRes;

import com.cv.media.aar.R;
import com.cv.media.c.ui.dialog.ConfirmDialog;
import com.cv.media.lib.common_utils.provider.ContextProvider;

/**
 * 界面工具类。
 */
public class UiUtils {

    /**
     * 根据资源ID获取尺寸。
     *
     * @param context 上下文。
     * @param id      资源ID。
     * @return 转换后的尺寸。
     */
    public static int getDimensionPixelSize(Context context, @DimenRes int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    /**
     * 根据资源ID获取尺寸。
     *
     * @param id 资源ID。
     * @return 转换后的尺寸。
     */
    public static int getDimensionPixelSize(@DimenRes int id) {
        // Same as the overload above, but it uses the application context from ContextProvider, so
        // callers without a Context can use it.
        return ContextProvider.getContext().getResources().getDimensionPixelSize(id);
    }

    /**
     * 获取View 下一个的聚焦ID。
     *
     * @param view      要获取的对像。
     * @param direction 方向。
     */
    public static int getViewNextFocusId(View view, int direction) {
        // Stays -1 for any direction other than the four arrows, for example FOCUS_FORWARD; -1 is
        // also View.NO_ID, the value the getters return when no target is set.
        int id = -1;
        switch (direction) {
            case View.FOCUS_DOWN:
                id = view.getNextFocusDownId();
                break;
            case View.FOCUS_LEFT:
                id = view.getNextFocusLeftId();
                break;
            case View.FOCUS_RIGHT:
                id = view.getNextFocusRightId();
                break;
            case View.FOCUS_UP:
                id = view.getNextFocusUpId();
                break;
        }
        return id;
    }

    public static int getPixel(Context context, int size) {
        // applyDimension returns a float, and the cast truncates it instead of rounding: 3 dp at
        // density 1.33 is 3.99, which becomes 3. MetaUtils.dip2px would round that to 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());

    }

    public static void showNoConnectedContentDialog(Context context, String cloudNickName, ConfirmDialog.ConfirmListener listener) {
        String title = context.getResources().getString(R.string.m_meta_dialog_common_important);
        // cloudNickName fills the placeholder in the no-connection message resource.
        String content = String.format(context.getResources().getString(R.string.m_meta_no_connected_msg), cloudNickName);
        String rightText = context.getResources().getString(R.string.m_meta_go_to_my_cloud);
        String leftText = context.getResources().getString(R.string.m_meta_ok);
        // Button texts are passed right then left: "go to my cloud" as rightText, "OK" as
        // leftText, and one listener for both.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, title, content, rightText, leftText, listener);
        confirmDialog.show();
    }

}
