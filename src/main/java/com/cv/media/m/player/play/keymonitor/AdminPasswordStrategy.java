/*
 * Watches key presses for a fixed sequence of digit keys and, when the sequence is typed in time,
 * flips a process-wide admin-mode flag. getInstance builds one instance lazily and also reads from
 * CommonPreference whether this device may toggle at all; without that permission, onKey never
 * changes the flag. checkOnKeyDownPassword tracks progress with keyCodeIndex and a time window
 * opened by the first matching key, and subclasses reuse it with their own digits. adminMode is
 * static, so every instance sees the same mode.
 */
package com.cv.media.m.player.play.keymonitor;

import android.view.KeyEvent;
import android.view.View;

import com.cv.media.lib.log.Logger;
import com.cv.media.lib.storage.mmkv.CommonPreference;

import java.io.IOException;
import java.security.InvalidParameterException;

public class AdminPasswordStrategy implements KeyMonitorStrategy {

    private static final String TAG = AdminPasswordStrategy.class.getSimpleName();
    private static final int[] KEY_CODES = new int[] {KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2,
        KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7,
        KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9};
    private static boolean hasAdminAuthority = false;

    private static AdminPasswordStrategy mInstance = null;
    // Admin password as key codes; pressing them in order toggles UI-Admin mode.
    private int[] keyCodes = null;
    private long continuousKeyPressingInterval = 2000;

    // 无论adminMode是否已经打开，onKey事件都需监听
    private static boolean adminMode = false;

    // 连续按键校验
    private long onKeyDownTime = 0;
    private int keyCodeIndex = 0;

    /**
     * 获取当前实例，这里是懒汉式单例模式
     */
    public static AdminPasswordStrategy getInstance() {
        if (mInstance == null) {
            synchronized (AdminPasswordStrategy.class) {
                if (mInstance == null) {
                    mInstance = new AdminPasswordStrategy("5188");
                    // The permission is read only here, so a later change to the preference takes
                    // effect only after destroy and a new getInstance.
                    hasAdminAuthority = CommonPreference.getInstance().getBoolean("ui_admin_flag", false);
                    Logger.i(TAG, "hasAdminAuthority:%s", hasAdminAuthority);
                }
            }
        }
        return mInstance;
    }

    protected AdminPasswordStrategy(String key) {
        if (key != null && key.length() > 0) {
            // Each digit character maps to its key code by its offset from '0'; for example, '7'
            // gives 7 and so KEYCODE_7. Any other character throws InvalidParameterException, and
            // so does a null or empty key.
            keyCodes = new int[key.length()];
            int index = 0;
            for (char ch : key.toCharArray()) {
                int v = ch - '0';
                if (v < 0 || v > 9) {
                    throw new InvalidParameterException(String.format("Invalid key[%s], only number[0...9] is accepted", key));
                }
                keyCodes[index++] = KEY_CODES[v];
            }
        } else {
            throw new InvalidParameterException("Empty key");
        }
    }

    protected AdminPasswordStrategy(String key, long continuousKeyPressingInterval) {
        this(key);
        this.continuousKeyPressingInterval = continuousKeyPressingInterval;
    }

    @Override
    public void start() {
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (hasAdminAuthority && checkOnKeyDownPassword(keyCode)) {
            adminMode = !adminMode; // 手动触发切换管理员模式
        }
        // Returning false leaves the event unconsumed, so other listeners still get it.
        return false;
    }

    /**
     * 监控连续的按键事件，判断是否满足管理员密码
     */
    protected boolean checkOnKeyDownPassword(int keyCode) {
        // The window is measured from the first matching key, so with 2000 ms every key must
        // arrive within two seconds of it; otherwise matching starts over from the first digit.
        if (System.currentTimeMillis() - this.onKeyDownTime > continuousKeyPressingInterval) {
            this.keyCodeIndex = 0;
        }
        if (keyCode == keyCodes[keyCodeIndex]) {
            if (keyCodeIndex == 0) {
                this.onKeyDownTime = System.currentTimeMillis();
            }
            ++keyCodeIndex;
        } else {
            keyCodeIndex = 0;
        }
        // Resetting on a full match keeps keyCodeIndex below keyCodes.length, so the array lookup
        // above stays in range.
        if (keyCodeIndex == keyCodes.length) {
            keyCodeIndex = 0;
            return true;
        }
        return false;
    }

    /**
     * 切换管理员模式
     */
    public void toggleAdminMode() {
        adminMode = !adminMode;
    }

    /**
     * 当前是否是管理员模式
     */
    public boolean isAdminMode() {
        return adminMode;
    }

    @Override
    public void close() throws IOException {
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Clearing the singleton makes the next getInstance build a fresh instance and reread the
        // permission.
        adminMode = false;
        mInstance = null;
    }
}
