/*
 * Same shape as d: it stores operator b and value c, and applyAsDouble forwards b, c and the
 * argument to AtomicDouble.a or AtomicDoubleArray.b.
 */
package com.google.common.util.concurrent;

import java.util.function.DoubleBinaryOperator;
import java.util.function.DoubleUnaryOperator;

public final class e_2 implements DoubleUnaryOperator {
    public final int a;
    public final DoubleBinaryOperator b;
    public final double c;

    public e_2(int i, double d, DoubleBinaryOperator doubleBinaryOperator) {
        this.a = i;
        this.b = doubleBinaryOperator;
        this.c = d;
    }

    @Override
    public final double applyAsDouble(double d) {
        // a selects whether AtomicDouble or AtomicDoubleArray does the update
        switch (this.a) {
            case 0:
                // Only an a of 0 lands here; any other value reaches the default branch.
                return AtomicDouble.a(this.b, this.c, d);
            default:
                return AtomicDoubleArray.b(this.b, this.c, d);
        }
    }
}
