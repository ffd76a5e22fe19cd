/*
 * Keeps an operation, an error and a snapshot for run, which first requires the operation to be
 * non-null; the repository argument is not stored.
 */
package c.c.d.r.s;

import java.util.Objects;

public class q implements Runnable {
    public final c.c.d.r.a_2 f;
    public final c.c.d.r.b_2 e;
    public final n.g d;

    public q(n repo, n.g operation, c.c.d.r.b_2 databaseError, c.c.d.r.a_2 dataSnapshot) {
        this.d = operation;
        this.e = databaseError;
        this.f = dataSnapshot;
    }

    @Override // java.lang.Runnable
    public void run() {
        Objects.requireNonNull(this.d);
        throw null;
    }
}
