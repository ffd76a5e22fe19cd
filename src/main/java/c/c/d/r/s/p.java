/*
 * Runs as a task that requires its operation to be non-null, then hands the repository a new r0
 * built with no listener and the spec from k.a(null).
 */
package c.c.d.r.s;

import java.util.Objects;

public class p implements Runnable {
    public final n e;

    public final n.g d;

    public p(n repo, n.g operation) {
        this.e = repo;
        this.d = operation;
    }

    @Override // java.lang.Runnable
    public void run() {
        n repo = this.e;
        Objects.requireNonNull(this.d);
        Objects.requireNonNull(this.d);
        repo.m(new r0(repo,
                null, c.c.d.r.s.z0.k.a(null)));
    }
}
