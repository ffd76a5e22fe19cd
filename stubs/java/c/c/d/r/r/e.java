/*
 * Stand-in for the database client's sync event (not the real one): a listen carries none here.
 */
package c.c.d.r.r;

public class e {
}
