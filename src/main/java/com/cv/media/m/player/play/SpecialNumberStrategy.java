/*
 * Detects a fixed sequence of digit key presses made with at most two seconds between presses, and
 * runs an action when the sequence completes. The constructor turns the digit string into key
 * codes. onKey passes each press to matchSpecialKey, which advances an index on a match and arms a
 * delayed reset on a main-thread handler. A pause or a wrong key therefore starts the sequence
 * over.
 */
package com.cv.media.m.player.play;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

public class SpecialNumberStrategy {
    private static final String NUMBER_ONLY = "^\\d+$";
    private static final int[] KEY_CODES = new int[]{KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9};
    private static long CONTINUOUS_INTERVAL = 2000L;
    private final int[] mSpecialKey;
    private final Runnable mAction;
    private int mIndex;
    private Handler mHandler;

    private Runnable mReset = new Runnable() {
        public void run() {
            mIndex = 0;
        }
    };

    public SpecialNumberStrategy(String key, Runnable action) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Empty Key!");
        } else if (!key.matches("^\\d+$")) {
            throw new IllegalArgumentException("SpecialNumberStrategy only accept number key:[0~9]+");
        } else if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("SpecialNumberStrategy should be initialized in main thread!");
        } else {
            this.mSpecialKey = new int[key.length()];
            for (int i = 0; i < key.length(); ++i) {
                // The key is all digits, so subtracting 48, the code of '0', gives an index from 0
                // to 9 into KEY_CODES.
                this.mSpecialKey[i] = KEY_CODES[key.charAt(i) - 48];
            }

            this.mAction = action;
            this.mIndex = 0;
            // Bound to the main looper, which is checked above, so mReset runs on the main thread.
            this.mHandler = new Handler();
        }
    }

    public boolean onKey(int keyCode, KeyEvent event) {
        if (this.matchSpecialKey(keyCode)) {
            this.mAction.run();
            return true;
        } else {
            return false;
        }
    }

    private boolean matchSpecialKey(int keyCode) {
        this.mHandler.removeCallbacks(this.mReset);
        if (this.mSpecialKey[this.mIndex] == keyCode) {
            ++this.mIndex;
            if (this.mIndex == this.mSpecialKey.length) {
                this.mReset.run();
                return true;
            } else {
                this.mHandler.postDelayed(this.mReset, CONTINUOUS_INTERVAL);
                return false;
            }
        } else {
            // A wrong key resets the index without being rechecked as a first key. With key 12,
            // pressing 1, 1, 2 therefore does not match.
            this.mReset.run();
            return false;
        }
    }
}
