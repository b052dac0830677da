/*
 * The four states AbstractIterator moves between while computing values.
 */
package sequences;

public enum State {
    Ready,
    NotReady,
    Done,
    Failed
}
