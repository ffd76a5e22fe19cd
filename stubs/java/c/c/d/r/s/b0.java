/*
 * Stand-in for the database client's sync tree (not the real one): the tree and the
 * registrations that listen to it.
 */
package c.c.d.r.s;

import c.c.d.r.s.z0.c_2;
import c.c.d.r.s.z0.d;
import c.c.d.r.u.n;

import java.util.ArrayList;
import java.util.List;

public class b0 {

    public final o0 a;
    public final List<j> registrations = new ArrayList<>();

    public b0(o0 tree) {
        this.a = tree;
    }

    /**
     * The events that the node at the path makes for the registrations listening there.
     */
    public List<d> i(l path, n node) {
        List<d> events = new ArrayList<>();
        for (j registration : registrations) {
            if (path.equals(registration.e().a)) {
                events.add(registration.b(new c_2(node), registration.e()));
            }
        }
        return events;
    }
}
