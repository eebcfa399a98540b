package unnamed;

import android.os.Build;

/**
 * Facts about the device, for reports and features that depend on the Android version.
 */
public class DeviceInfo {

    public static final int sdkVersion = Build.VERSION.SDK_INT;

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
