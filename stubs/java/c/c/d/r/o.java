/*
 * Stand-in for the database client's value listener type (not the real one). The app's
 * listener holds no methods: its registration (c.c.d.r.s.r0) does the work.
 */
package c.c.d.r;

public interface o {
}
