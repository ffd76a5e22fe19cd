package util;

import c.c.d.r.a_2;

public final class JsonUtil {

    private JsonUtil() {
    }

    /**
     * The text of a snapshot's child; throws when the child is missing.
     */
    public static String childString(a_2 snapshot, String name) {
        return snapshot.a(name).c().toString();
    }
}
