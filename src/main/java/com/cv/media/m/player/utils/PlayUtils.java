/*
 * Small playback helpers. Two of them convert between a signed long and its unsigned 64-bit value
 * through BigDecimal, one turns a plugin version string into a zero-padded digit string, and one
 * takes or releases transient audio focus. They share no state apart from the log tag.
 */
package com.cv.media.m.player.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.cv.media.lib.log.Logger;

import java.math.BigDecimal;

/**
 * 播放相关的工具方法
 *
 */
public class PlayUtils {
    private static final String TAG = PlayUtils.class.getSimpleName();

    public static final BigDecimal longParseUnsigned( long value ){
        if (value >= 0){
            return new BigDecimal(value);
        }
        // For a negative value the sign bit is dropped and 2^63 added back, so -1 gives (2^63-1) +
        // (2^63-1) + 1 = 18446744073709551615.
        long lowValue = value & 0x7fffffffffffffffL;
        return BigDecimal.valueOf(lowValue)
                .add(BigDecimal.valueOf(Long.MAX_VALUE))
                .add(BigDecimal.valueOf(1));
    }

    public static final long parseUnsignedLong( String str ){
        BigDecimal data = new BigDecimal( str );
        if (data.compareTo(new BigDecimal(Long.MAX_VALUE)) <= 0) {
            return data.longValue();
        }
        // Above Long.MAX_VALUE, 2^63 is subtracted and the sign bit is set again, so
        // "18446744073709551615" becomes 2^63-1 and then -1; this inverts longParseUnsigned.
        long l = data
                .subtract( new BigDecimal(Long.MAX_VALUE) )
                .subtract( BigDecimal.valueOf(1) )
                .longValue();
        return (l | 0x8000000000000000L);
    }

    /**
     * 将原始plugin 版本格式转成长整形
     */
    public static String convertSoVerToLong(String soVersion) {
        Logger.i(TAG, "convertSoVerToLong soVersion:" + soVersion);
        String convertSoVer = "";
        if (TextUtils.isEmpty(soVersion)) {
            return convertSoVer;
        }
        try {
            // Example: "abc-1.5T12 extra" keeps "abc-1.5T12", takes "1.5T12" after the dash and
            // splits it into "1" and "5T12". The parts before and after the T, "5" and "12", are
            // padded, giving "1005012", which is a digit string and not a long.
            String[] str = soVersion.split(" ");
            String[] vers = str[0].split("-");
            Logger.i(TAG, "convertSoVerToLong vers[0]:" + vers[0] + ",vers[1]:" +
                    vers[1]);

            if (vers == null || vers.length < 2) {
                return "";
            }

            String[] arr1 = vers[1].split("\\.");
            if (arr1 == null || arr1.length < 2) {
                return "";
            }
            Logger.i(TAG, "convertSoVerToLong arr1[0]:" + arr1[0] + ",arr1[1]:" +
                    arr1[1]);
            convertSoVer += arr1[0];

            String smallVer = "";
            String testVer = "";
            int tIndex = arr1[1].indexOf("T");
            smallVer = arr1[1].substring(0, tIndex);
            testVer = arr1[1].substring(tIndex + 1);

            Logger.i(TAG, "convertSoVerToLong tIndex:" + tIndex + ",smallVer:" +
                    smallVer + ",testVer:" + testVer);

            int smallVerLen = smallVer.length();
            // Each part is left-padded to three digits: "" becomes "000", "5" becomes "005" and
            // "12" becomes "012". Parts of three or more digits are appended unchanged, so longer
            // parts shift the digits after them.
            if (smallVerLen < 1) {
                convertSoVer += "000" + smallVer;
            } else if (smallVerLen < 2) {
                convertSoVer += "00" + smallVer;
            } else if (smallVerLen < 3) {
                convertSoVer += "0" + smallVer;
            } else {
                convertSoVer += smallVer;
            }

            int testVerLen = testVer.length();
            if (testVerLen < 1) {
                convertSoVer += "000" + testVer;
            } else if (testVerLen < 2) {
                convertSoVer += "00" + testVer;
            } else if (testVerLen < 3) {
                convertSoVer += "0" + testVer;
            } else {
                convertSoVer += testVer;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "convertSoVerToLong parse so ver error." + e);
        }
        return convertSoVer;
    }

    /**
     * With bMute true, transient focus is requested on the music stream so other players pause
     * briefly; false abandons that focus. Both calls pass a null listener, and the result is true
     * only when the call reports AUDIOFOCUS_REQUEST_GRANTED.
     */
    @TargetApi(8)
    public static boolean muteAudioFocus(Context context, boolean bMute) {
        boolean bool = false;
        AudioManager am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (bMute) {
            int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            int result = am.abandonAudioFocus(null);
            bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return bool;
    }
}
