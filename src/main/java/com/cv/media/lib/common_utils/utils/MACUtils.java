package com.cv.media.lib.common_utils.utils;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;

import java.io.File;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;

public class MACUtils {

    /**
     * The MD5 (hex) of the Ethernet MAC, "" when there is none.
     */
    public static String getMacDigest() {
        String mac = getEthMac();
        return mac.isEmpty() ? "" : DigestUtils.md5Hex(mac);
    }

    /**
     * The Ethernet (eth0) MAC, upper case with colons, "" when there is none.
     */
    public static String getEthMac() {
        return getMac("eth0");
    }

    /**
     * The MAC of the named interface, upper case with colons, "" when there is none.
     */
    public static String getMac(String name) {
        try {
            String mac = FileUtils.readFileToString(new File("/sys/class/net/" + name + "/address"), StandardCharsets.UTF_8).trim();
            if (!mac.isEmpty()) {
                return mac.toUpperCase();
            }
        } catch (Exception ignored) {
        }
        try {
            return format(NetworkInterface.getByName(name));
        } catch (Exception e) {
            return "";
        }
    }

    public static String format(NetworkInterface ni) throws Exception {
        byte[] address = ni == null ? null : ni.getHardwareAddress();
        if (address == null || address.length != 6) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : address) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
