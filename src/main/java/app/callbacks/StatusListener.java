/*
 * Callback that reports a state string for the item at an index.
 */
package app.callbacks;

public interface StatusListener {
    void onStatus(int index, String state);
}
