/*
 * Stand-in for the cloud storage client's reference (not the real one): gs://bucket/path of an
 * object; see c_2.
 */
package c.c.d.z;

import android.net.Uri;

public class i {

    public final Uri d;
    public final c_2 e;

    public i(Uri uri, c_2 storage) {
        this.d = uri;
        this.e = storage;
    }
}
