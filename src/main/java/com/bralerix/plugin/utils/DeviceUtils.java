/*
 * Reads basic device facts: the SIM country code with a fallback, a multi-line dump of
 * android.os.Build fields, and the language of the current configuration. Each method is static
 * and independent and reads system state on every call, with nothing cached.
 */
package com.bralerix.plugin.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceUtils {
    public final static String getICC(Context context)
    {
        TelephonyManager tl = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String ISOCountryCode = tl.getSimCountryIso();
        // An empty or null code, as with no SIM, falls back to us, so the result here is not
        // empty.
        if(TextUtils.isEmpty(ISOCountryCode))
        {
            ISOCountryCode = "us";
        }
        return ISOCountryCode;
    }

    public final static String getDeviceBaseInfo(){
        // Each later field starts with a newline and a space, giving one label and value pair per
        // line.
        String deviceInfo = "BOARD: " + Build.BOARD;
        deviceInfo +=  "\n BOOTLOADER: " + Build.BOOTLOADER;
        deviceInfo +=  "\n BRAND: " + Build.BRAND;
        deviceInfo +=  "\n DEVICE: " + Build.DEVICE;
        deviceInfo +=  "\n DISPLAY: " + Build.DISPLAY;
        deviceInfo +=  "\n FINGERPRINT: " + Build.FINGERPRINT;
        deviceInfo +=  "\n HARDWARE: " + Build.HARDWARE;
        deviceInfo +=  "\n HOST: " + Build.HOST;
        deviceInfo +=  "\n ID: " + Build.ID;
        deviceInfo +=  "\n MANUFACTURER: " + Build.MANUFACTURER;
        deviceInfo +=  "\n MODEL: " + Build.MODEL;
        deviceInfo +=  "\n PRODUCT: " + Build.PRODUCT;
        deviceInfo +=  "\n RADITAGSO: " + Build.TAGS;
        // Build.TIME is the build time in milliseconds since the epoch, printed as a raw number.
        deviceInfo +=  "\n TIME: " + Build.TIME;
        deviceInfo +=  "\n TYPE: " + Build.TYPE;
        deviceInfo +=  "\n USER: " + Build.USER;

        deviceInfo +=  "\n VERSION.RELEASE: " + Build.VERSION.RELEASE;
        deviceInfo +=  "\n VERSION.CODENAME: " + Build.VERSION.CODENAME;
        deviceInfo +=  "\n VERSION.INCREMENTAL: " + Build.VERSION.INCREMENTAL;
        deviceInfo +=  "\n VERSION.SDK_INT: " + Build.VERSION.SDK_INT;
        return deviceInfo;
    }

    /**
     * Get the Device Language
     */
    public final static String getLanguage(Context context){
        // Only the language code of the configuration locale is returned, for example en for
        // English (United States), without the region.
        Locale locale=context.getResources().getConfiguration().locale;
        return locale.getLanguage();
    }

}
