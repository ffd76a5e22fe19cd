/*
 * Stand-in for the database client's error (not the real one): why a read failed.
 */
package c.c.d.r;

public class b_2 {

    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
