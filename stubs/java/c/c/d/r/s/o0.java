/*
 * Stand-in for the database client's write tree (not the real one): the whole tree of the
 * stand-in database, nested Maps with text, number and boolean leaves.
 */
package c.c.d.r.s;

import c.c.d.r.u.n;

import java.util.LinkedHashMap;
import java.util.Map;

public class o0 {

    private final Map<String, Object> root;

    public o0(Map<String, Object> root) {
        this.root = root;
    }

    /**
     * The node at the path; empty when nothing is there.
     */
    public n t(l path) {
        Object value = root;
        for (String key : path.keys) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return new n(value);
    }

    @SuppressWarnings("unchecked")
    public void set(l path, Object value) {
        Map<String, Object> parent = root;
        for (String key : path.keys.subList(0, path.keys.size() - 1)) {
            Object child = parent.get(key);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                parent.put(key, child);
            }
            parent = (Map<String, Object>) child;
        }
        parent.put(path.getKey(), value);
    }
}
