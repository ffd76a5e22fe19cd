/*
 * Stand-in for the database client's children of a snapshot (not the real one).
 */
package c.c.d.r;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class a_2$a implements Iterable<a_2> {

    final List<a_2> children = new ArrayList<>();

    public a_2$a(a_2 parent) {
        if (parent.node.value instanceof Map) {
            for (Object key : ((Map<?, ?>) parent.node.value).keySet()) {
                children.add(parent.a(key.toString()));
            }
        }
    }

    @Override
    public Iterator<a_2> iterator() {
        return new a_2$a$a(this);
    }
}
