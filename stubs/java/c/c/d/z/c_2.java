/*
 * Stand-in for the cloud storage client (not the real one): the objects of one bucket are the
 * files of a folder on this machine, the system property "stubs.storage" (default
 * stubs/storage); the bucket's name is "stubs.bucket" (default music-stub).
 */
package c.c.d.z;

import android.net.Uri;

import java.io.File;
import java.util.List;

public class c_2 {

    private static c_2 instance;

    public final String c_4;
    private final File folder;

    private c_2(String bucket, File folder) {
        this.c_4 = bucket;
        this.folder = folder;
    }

    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new c_2(System.getProperty("stubs.bucket", "music-stub"),
                    new File(System.getProperty("stubs.storage", "stubs/storage")));
        }
        return instance;
    }

    /**
     * The reference for gs://bucket/path or an http(s) URL of the form .../v0/b/bucket/o/path.
     */
    public i c(Uri uri) {
        if ("gs".equalsIgnoreCase(uri.getScheme())) {
            return new i(uri, this);
        }
        List<String> segments = uri.getPathSegments();
        int bucketAt = segments.indexOf("b") + 1;
        if (bucketAt == 0 || segments.size() < bucketAt + 3 || !"o".equals(segments.get(bucketAt + 1))) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        String path = segments.get(bucketAt + 2);
        return new i(new Uri.Builder().scheme("gs").authority(segments.get(bucketAt)).path("/" + path).build(), this);
    }

    /**
     * The file that holds the object.
     */
    File file(i reference) {
        return new File(folder, reference.d.getPath());
    }
}
