/*
 * Recognises a fixed sequence of digit keys and flips a shared admin mode when it is typed in
 * full, but only if a stored preference grants admin authority. The constructor turns the digit
 * string into Android key codes. checkOnKeyDownPassword moves an index through those codes on each
 * key and resets on a wrong key or a timeout. getInstance builds one shared instance lazily and
 * reads the authority flag only at that time. adminMode is static, so subclasses such as
 * FeedBackStrategy see the same mode.
 */
package com.cv.media.m.meta.vod.keymonitor;

import android.view.KeyEvent;
import android.view.View;

import com.cv.media.lib.log.Logger;
import com.cv.media.lib.storage.mmkv.CommonPreference;
import com.cv.media.m.meta.vod.list.constant.PreferenceConstant;

import java.io.IOException;
import java.security.InvalidParameterException;

/**
 * 管理员模式
 */
public class AdminPasswordStrategy implements KeyMonitorStrategy{
    private static final String TAG = AdminPasswordStrategy.class.getSimpleName();

    /**
     * Indexed by digit value, so KEY_CODES[n] is the key code for digit n.
     */
    private static final int[] KEY_CODES = new int[] { KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3,
            KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7,
            KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9 };
    /**
     * While false, onKey ignores every key.
     */
    private static boolean hasAdminAuthority = false;

    private static AdminPasswordStrategy mInstance = null;
    private static boolean adminMode = false;
    private int[] keyCodes = null;

    /**
     * Milliseconds counted from the first matched digit, so the whole sequence must finish inside
     * this window, not each gap between keys.
     */
    private long continuousKeyPressingInterval = 2000;

    private long onKeyDownTime = 0L;
    /**
     * Position in keyCodes of the next expected key.
     */
    private int keyCodeIndex = 0;



    public static AdminPasswordStrategy getInstance(){
        if(mInstance == null){
            synchronized (AdminPasswordStrategy.class){
                if(mInstance == null){
                    mInstance = new AdminPasswordStrategy("5188");
                    // Read only when the instance is first built, so a later change to the
                    // preference takes effect only after destroy and a new getInstance.
                    hasAdminAuthority = CommonPreference.getInstance().getBoolean(PreferenceConstant.UI_ADMIN_FLAG, false);
                    Logger.i(TAG, "hasAdminAuthority : %s" + hasAdminAuthority);
                }
            }
        }
        return mInstance;
    }

    /**
     * Each character becomes c - '0'. For example "12" gives 1 and 2, stored as KEYCODE_1 and
     * KEYCODE_2; any character outside '0' to '9' lands outside 0..9 and throws, as does a null or
     * empty key.
     */
    protected AdminPasswordStrategy(String key) {
        if (key != null && key.length() > 0) {
            keyCodes = new int[key.length()];
            int index = 0;
            for (char c : key.toCharArray()) {
                int n = c - '0';
                if (n < 0 || n > 9) {
                    throw new InvalidParameterException(String.format("Invalid key[%s], only number[0...9] is accepted",key));
                }
                keyCodes[index++] = KEY_CODES[n];
            }

        } else {
            throw new InvalidParameterException("Empty key");
        }
    }

    protected AdminPasswordStrategy(String key,long continuousKeyPressingInterval) {
        this(key);
        this.continuousKeyPressingInterval = continuousKeyPressingInterval;
    }

    @Override
    public void start() {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(hasAdminAuthority){
            if (checkOnKeyDownPassword(keyCode)) {
                adminMode = !adminMode;
            }
        }

        // Never consumes the event, so KeyMonitorManager keeps passing it to later strategies.
        return false;
    }

    /**
     * 检测密码是否匹配
     * @param keyCode
     * @return true : 密码匹配
     */
    protected boolean checkOnKeyDownPassword(int keyCode){
        // With key "12" and interval 2000, pressing 1 at t=0 and 2 at t=2500 gives 2500 > 2000, so
        // the index drops back to 0 and 2 is then compared against KEYCODE_1.
        if ((System.currentTimeMillis() - onKeyDownTime) > continuousKeyPressingInterval) {
            keyCodeIndex = 0;
        }
        if (keyCode == keyCodes[keyCodeIndex]) {

            if (keyCodeIndex == 0) {
                onKeyDownTime = System.currentTimeMillis();
            }
            keyCodeIndex++;
        } else {
            // The mismatching key is not retried as a first digit, so it cannot also start a new
            // attempt.
            keyCodeIndex = 0;
        }

        // Resetting here means the next key starts a fresh attempt after a full match.
        if (keyCodeIndex == keyCodes.length) {
            keyCodeIndex = 0;
            return true;
        }
        return false;
    }

    public void toggleAdminMode() {
        adminMode = !adminMode;
    }

    public boolean isAdminMode() {
        return adminMode;
    }

    @Override
    public void close() throws IOException {

    }

    public void destroy(){
        adminMode = false;
        // The next getInstance builds a new instance and rereads the authority flag.
        mInstance = null;
    }
}
