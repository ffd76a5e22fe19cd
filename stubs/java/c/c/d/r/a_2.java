/*
 * Stand-in for the database client's snapshot (not the real one): the value at one path of the
 * stand-in's tree, with its reference.
 */
package c.c.d.r;

import c.c.d.r.u.n;

import java.util.Map;

public class a_2 {

    public final e b;
    final n node;

    public a_2(e reference, n node) {
        this.b = reference;
        this.node = node;
    }

    /**
     * The snapshot of a child; its value is null when there is no such child.
     */
    public a_2 a(String child) {
        Object value = node.value instanceof Map ? ((Map<?, ?>) node.value).get(child) : null;
        return new a_2(b.a(child), new n(value));
    }

    /**
     * The children, in the tree's order.
     */
    public a_2$a b() {
        return new a_2$a(this);
    }

    /**
     * The value: a Map for a parent, else a Long, Double, String or Boolean; null for nothing.
     */
    public Object c() {
        return node.value;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + b.b() + ", value = " + node.value + " }";
    }
}
