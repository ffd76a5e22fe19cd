/*
 * Stand-in for the database client's event snapshot (not the real one): the node an event
 * carries.
 */
package c.c.d.r.s.z0;

import c.c.d.r.u.n;

public class c_2 {

    public final n b;

    public c_2(n node) {
        this.b = node;
    }
}
