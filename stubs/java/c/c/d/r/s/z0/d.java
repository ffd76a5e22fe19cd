/*
 * Stand-in for the database client's data event (not the real one): a snapshot for one
 * registration.
 */
package c.c.d.r.s.z0;

import c.c.d.r.a_2;
import c.c.d.r.s.j;

public class d {

    public final j c;
    public final a_2 b;

    public d(e.a_2 type, j registration, a_2 snapshot, String prevName) {
        this.c = registration;
        this.b = snapshot;
    }
}
