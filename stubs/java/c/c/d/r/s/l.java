/*
 * Stand-in for the database client's path (not the real one): the keys from the root.
 */
package c.c.d.r.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * child copies the keys, leaving the parent unchanged; paths compare by their keys.
 */
public class l {

    public static final l ROOT = new l(Collections.emptyList());

    public final List<String> keys;

    private l(List<String> keys) {
        this.keys = keys;
    }

    public l child(String key) {
        List<String> childKeys = new ArrayList<>(keys);
        childKeys.add(key);
        return new l(childKeys);
    }

    public String getKey() {
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof l && ((l) obj).keys.equals(keys);
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }
}
