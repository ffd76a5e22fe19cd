/*
 * Stand-in for the database client's listen types (not the real ones).
 */
package c.c.d.r.s;

import c.c.d.r.b_2;
import c.c.d.r.s.z0.k;

public class i0 {

    /**
     * Told when a listen has ended.
     */
    public interface e {
    }

    /**
     * Hands a failed listen to its registration.
     */
    public static class f implements e {

        private final j registration;

        public f(j registration) {
            this.registration = registration;
        }

        public void a(b_2 error) {
            if (error != null) {
                registration.c(error);
            }
        }
    }

    /**
     * Reads the data of a query for the repo (s).
     */
    public interface g {

        void a(k query, o0 writeTree, c.c.d.r.r.e syncEvent, e callback);

        void b(k query, o0 writeTree);
    }
}
