/*
 * Tracks whether the soft keyboard is believed to be showing, inferred from key events before the
 * IME sees them. Releasing BACK marks it hidden and releasing DPAD_CENTER marks it shown. Every
 * event is still passed on unchanged.
 */
package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.cv.media.c.ui.edittext.KeySpecialEdittext;
import com.cv.media.lib.log.Logger;

public class SearchEditText extends KeySpecialEdittext {

    private static final String TAG = SearchEditText.class.getSimpleName();
    /**
     * Inferred from keys only; it starts false and can be overridden with setSoftKeyboardShow.
     */
    private boolean isSoftKeyboardShow = false;

    public SearchEditText(Context context) {
        this(context,null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        Logger.i(TAG,"onKeyPreIme,keyCode : "+keyCode+",eventAction : "+event.getAction());
        int action = event.getAction();
        switch (keyCode){
            // Only the ACTION_UP of BACK changes the flag, so a press that is never released
            // leaves it as it was.
            case KeyEvent.KEYCODE_BACK:
                //按返回键，标记软键盘已隐藏
                if (action == KeyEvent.ACTION_UP){
                    setSoftKeyboardShow(false);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                //按确定键，标记软键盘已显示
                if (action == KeyEvent.ACTION_UP&& !isSoftKeyboardShow()){
                    setSoftKeyboardShow(true);
                }
                break;
        }

        // Never consumes the key, so the IME and base class still handle BACK and centre normally.
        return super.onKeyPreIme(keyCode, event);
    }


    public void setSoftKeyboardShow(boolean softKeyboardShow) {
        isSoftKeyboardShow = softKeyboardShow;
    }

    public boolean isSoftKeyboardShow() {
        return isSoftKeyboardShow;
    }
}
