/*
 * Stand-in for the cloud storage client's download-URL request (not the real one): the URL of
 * an object is its file's on this machine; a missing object fails the task.
 */
package c.c.d.z;

import android.net.Uri;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;

public class e implements Runnable {

    private final i reference;
    private final TaskCompletionSource<Uri> source;

    public e(i reference, TaskCompletionSource<Uri> source) {
        this.reference = reference;
        this.source = source;
    }

    @Override
    public void run() {
        File file = reference.e.file(reference);
        if (file.isFile()) {
            source.setResult(Uri.fromFile(file));
        } else {
            source.setException(new FileNotFoundException("Object does not exist at location."));
        }
    }
}
