// Stand-in for the ads SDK (not the real one): the banner sizes the project asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
