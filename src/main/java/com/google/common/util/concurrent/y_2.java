/*
 * Supplier that creates a new Striped.WeakSafeReadWriteLock on each get when b is 0, and otherwise
 * returns the result of Striped.b().
 */
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

public final class y_2 implements Supplier {
    public final int b;

    public y_2(int i) {
        this.b = i;
    }

    @Override
    public final Object get() {
        switch (this.b) {
            case 0:
                return new Striped.WeakSafeReadWriteLock();
            default:
                return Striped.b();
        }
    }
}
