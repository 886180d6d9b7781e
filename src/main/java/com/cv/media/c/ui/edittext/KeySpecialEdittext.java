/*
 * An EditText that, on one device model, treats ENTER key events as DPAD_CENTER. On key up after
 * either key it takes focus and shows the soft keyboard.
 */
package com.cv.media.c.ui.edittext;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * 增加对部分遥控器的兼容
 * MXQ，
 * 遥控器OK 按钮的keycode 返回 66 ENTER，需要转换为23 DPAD_CENTER
 */
public class KeySpecialEdittext extends AppCompatEditText {

    public KeySpecialEdittext(Context context) {
        super(context);
        init();
    }

    /**
     * Each constructor calls this, so onKeyUp can use mInputManager.
     */
    private void init(){
        mInputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
    public KeySpecialEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeySpecialEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        try {
            int newKeyCode = keyCode;

            // The ENTER to DPAD_CENTER remap applies only when Build.MODEL matches the string in
            // shouldChangeCenterCode.
            if (keyCode == KeyEvent.KEYCODE_ENTER &&
                shouldChangeCenterCode()) {
                newKeyCode = KeyEvent.KEYCODE_DPAD_CENTER;
            }

            // Either key consumes the event once focus is gained and the keyboard is shown. If
            // requestFocus fails, the event goes to the superclass with the remapped code.
            if ((newKeyCode == KeyEvent.KEYCODE_ENTER || newKeyCode == KeyEvent.KEYCODE_DPAD_CENTER) && requestFocus()) {
                mInputManager.showSoftInput(this, 0);
                return true;
            }

            return super.onKeyUp(newKeyCode, event);
        }catch (Exception e){
            // Any exception is swallowed and the key is reported as handled.
            return true;
        }
    }

    private boolean shouldChangeCenterCode() {
        if ("MXQ".equals(Build.MODEL)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Key down only remaps the code and never opens the keyboard, leaving that to onKeyUp.
        if (shouldChangeCenterCode() &&
            keyCode == KeyEvent.KEYCODE_ENTER) {
            return super.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    InputMethodManager mInputManager;
}
