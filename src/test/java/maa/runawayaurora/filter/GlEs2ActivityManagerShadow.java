/*
 * Robolectric shadow of ActivityManager that replaces only getDeviceConfigurationInfo, returning a
 * new ConfigurationInfo in which the GL ES version is the only field set.
 */
package maa.runawayaurora.filter;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/** Test host: GPUImageView inflates only when the device reports OpenGL ES 2.0. */
@Implements(ActivityManager.class)
public class GlEs2ActivityManagerShadow extends ShadowActivityManager {
    @Implementation
    @Override
    protected ConfigurationInfo getDeviceConfigurationInfo() {
        ConfigurationInfo ci = new ConfigurationInfo();
        // The upper 16 bits hold the major version and the lower 16 the minor, so this reads as
        // 2.0.
        ci.reqGlEsVersion = 0x20000;
        return ci;
    }
}
