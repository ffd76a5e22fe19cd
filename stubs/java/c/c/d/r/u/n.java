/*
 * Stand-in for the database client's node (not the real one): one value of the stand-in's
 * tree, a Map for a parent.
 */
package c.c.d.r.u;

public class n {

    public final Object value;

    public n(Object value) {
        this.value = value;
    }

    public boolean isEmpty() {
        return value == null;
    }
}
