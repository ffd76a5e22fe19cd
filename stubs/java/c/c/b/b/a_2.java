/*
 * Stand-in for the cloud storage client's path helpers (not the real ones).
 */
package c.c.b.b;

import android.net.Uri;

public class a_2 {

    /**
     * The path without empty segments or slashes at its ends: "/songs//a.mp3/" is "songs/a.mp3".
     */
    public static String F(String path) {
        StringBuilder normalized = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                normalized.append(normalized.length() > 0 ? "/" : "").append(segment);
            }
        }
        return normalized.toString();
    }

    /**
     * The path with each segment encoded for a Uri.
     */
    public static String K(String path) {
        return Uri.encode(path, "/");
    }
}
