/*
 * Supplier that builds a fresh lock on every get: a Striped.PaddedLock when b is 0, and a
 * ReentrantReadWriteLock for any other value.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class z_2 implements Supplier {
    public final int b;

    public z_2(int i) {
        this.b = i;
    }

    @Override
    public final Object get() {
        switch (this.b) {
            case 0:
                return new Striped.PaddedLock();
            default:
                return new ReentrantReadWriteLock();
        }
    }
}
