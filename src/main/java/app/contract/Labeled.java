/*
 * Marker interfaces with no members; both extend Contract.
 */
package app.contract;

public interface Labeled extends Contract {

    interface LabeledChild extends Contract {
    }
}
