/*
 * Stand-in for the database client's walk over a snapshot's children (not the real one).
 */
package c.c.d.r;

import java.util.Iterator;

public class a_2$a$a implements Iterator<a_2> {

    private final Iterator<a_2> children;

    public a_2$a$a(a_2$a iterable) {
        this.children = iterable.children.iterator();
    }

    @Override
    public boolean hasNext() {
        return children.hasNext();
    }

    @Override
    public a_2 next() {
        return children.next();
    }
}
