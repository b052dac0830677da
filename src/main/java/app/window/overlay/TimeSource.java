/*
 * Single-method interface returning a long from two b3 values and a time.
 */
package app.window.overlay;

public interface TimeSource {
    long getTime(b3.i_2 anchor, b3.l_2 layout, long time);
}
