/*
 * Callback taking no arguments that does nothing when invoked.
 */
package twofa

public object DefaultUnitLambda : Function0<Unit> {
    override fun invoke() {
    }
}
