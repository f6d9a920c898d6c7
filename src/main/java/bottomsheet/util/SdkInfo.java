/*
 * Reads the device API level once at class load. The static block runs first, so the Lollipop
 * check uses that value.
 */
package bottomsheet.util;

import android.os.Build;

public final class SdkInfo {

    public static final int sdkVersion;

    static {
        sdkVersion = Build.VERSION.SDK_INT;
    }

    public static final boolean isAtLeastLollipop = sdkVersion >= Build.VERSION_CODES.LOLLIPOP;
}
