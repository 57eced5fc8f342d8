// Stand-in for the ad SDK (not served here): an ad that can be loaded; this one never fills.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
