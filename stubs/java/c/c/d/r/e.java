/*
 * Stand-in for the database client's reference (not the real one): a path into the stand-in's
 * tree; see com.google.firebase.database.FirebaseDatabase.
 */
package c.c.d.r;

import c.c.d.r.s.l;
import c.c.d.r.s.n;
import c.c.d.r.s.r0;
import c.c.d.r.s.z0.k;

public class e {

    private final n repo;
    private final l path;

    public e(n repo, l path) {
        this.repo = repo;
        this.path = path;
    }

    /**
     * The child reference.
     */
    public e a(String child) {
        return new e(repo, path.child(child));
    }

    /**
     * The last key of the path; null at the root.
     */
    public String b() {
        return path.getKey();
    }

    /**
     * Writes the value here; every listener gets the data again.
     */
    public void c(Object value) {
        repo.set(path, value);
    }

    /**
     * The listener gets the value at this path now and after every write.
     */
    public o addValueEventListener(o listener) {
        repo.m(new r0(repo, listener, k.a(path)));
        return listener;
    }

    /**
     * The listener gets no more data.
     */
    public void removeEventListener(o listener) {
        repo.remove(new r0(repo, listener, k.a(path)));
    }
}
