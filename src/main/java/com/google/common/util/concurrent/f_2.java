/*
 * DoubleBinaryOperator that returns the sum of its two arguments for every value of a; for
 * example, 1.5 and 2.25 give 3.75.
 */
package com.google.common.util.concurrent;

import java.util.function.DoubleBinaryOperator;

public final class f_2 implements DoubleBinaryOperator {
    public final int a;

    public f_2(int i) {
        this.a = i;
    }

    @Override
    public final double applyAsDouble(double d, double d2) {
        switch (this.a) {
            case 0:
                return Double.sum(d, d2);
            default:
                return Double.sum(d, d2);
        }
    }
}
