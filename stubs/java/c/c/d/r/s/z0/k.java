/*
 * Stand-in for the database client's query spec (not the real one): the whole value at a path.
 */
package c.c.d.r.s.z0;

import c.c.d.r.s.l;

import java.util.Objects;

public class k {

    public final l a;

    private k(l path) {
        this.a = path;
    }

    public static k a(l path) {
        return new k(path);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof k && Objects.equals(((k) obj).a, a);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(a);
    }
}
