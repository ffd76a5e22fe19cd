/*
 * Stand-in for the database client's event registration (not the real one): what listens at a
 * query; r0 is the app's.
 */
package c.c.d.r.s;

import c.c.d.r.b_2;
import c.c.d.r.s.z0.c_2;
import c.c.d.r.s.z0.d;
import c.c.d.r.s.z0.k;

public abstract class j {

    public abstract j a(k querySpec);

    public abstract k e();

    public abstract boolean f(j other);

    public abstract boolean h(c.c.d.r.s.z0.e.a_2 type);

    /**
     * The event for the data at the query.
     */
    public abstract d b(c_2 eventSnapshot, k querySpec);

    /**
     * Handles an event.
     */
    public abstract void d(d event);

    /**
     * Handles a failed read.
     */
    public abstract void c(b_2 error);

    boolean removed;

    /**
     * True once the registration is removed.
     */
    public boolean g() {
        return removed;
    }
}
