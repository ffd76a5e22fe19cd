/*
 * Stand-in for the database client's event kinds (not the real ones).
 */
package c.c.d.r.s.z0;

public class e {

    public enum a_2 {
        VALUE
    }
}
