/*
 * Stand-in for the cloud storage client's location parser (not the real one).
 */
package c.c.d.z.g0;

import android.net.Uri;

import java.io.UnsupportedEncodingException;

public class d {

    /**
     * The Uri of a gs:// or http(s) location; null for an empty one.
     */
    public static Uri b(String location) throws UnsupportedEncodingException {
        return location == null || location.isEmpty() ? null : Uri.parse(location);
    }
}
