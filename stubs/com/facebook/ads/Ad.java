// Stand-in for Facebook Audience Network's Ad: what every ad of that SDK is.
package com.facebook.ads;

public interface Ad {
}
