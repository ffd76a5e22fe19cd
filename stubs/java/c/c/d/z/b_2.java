/*
 * Stand-in for the cloud storage client's file download (not the real one): copies the
 * object's file to the destination, then tells the success or the failure listeners.
 */
package c.c.d.z;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class b_2 {

    public final TaskListeners b = new TaskListeners();
    public final TaskListeners c_4 = new TaskListeners();

    private final i reference;
    private final Uri destination;
    private int state;

    public b_2(i reference, Uri destination) {
        this.reference = reference;
        this.destination = destination;
    }

    /**
     * Moves a new task to the given state; false once it has been queued.
     */
    public boolean y(int newState, boolean userInitiated) {
        if (state != 0) {
            return false;
        }
        state = newState;
        return true;
    }

    /**
     * Runs the queued download.
     */
    public void A() {
        try {
            File source = reference.e.file(reference);
            if (!source.isFile()) {
                throw new FileNotFoundException("Object does not exist at location.");
            }
            Files.copy(source.toPath(), new File(destination.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            b.complete(this);
        } catch (Exception e) {
            c_4.complete(e);
        }
    }
}
