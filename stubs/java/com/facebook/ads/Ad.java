// Stand-in for the ads SDK (not the real one): the common type of every ad, handed to listeners.
package com.facebook.ads;

public interface Ad {
}
