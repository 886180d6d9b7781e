package com.cv.media.lib.geoip.manager;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cv.media.lib.common_utils.provider.ContextProvider;

import java.util.Locale;

/**
 * The country the device is in. No GeoIP service is known to the app, so this is the country the
 * device itself reports: its mobile network's or SIM's country, else the region of its locale
 * (upper case ISO code, "" when none of them is set).
 */
public class GeoIPManager {
    private static final GeoIPManager INSTANCE = new GeoIPManager();

    public static GeoIPManager getInstance() {
        return INSTANCE;
    }

    public String getCountryCode() {
        String country = null;
        Context context = ContextProvider.getContext();
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    country = tm.getNetworkCountryIso();
                    if (TextUtils.isEmpty(country)) {
                        country = tm.getSimCountryIso();
                    }
                }
            } catch (RuntimeException ignored) {
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country == null ? "" : country.toUpperCase(Locale.US);
    }
}
