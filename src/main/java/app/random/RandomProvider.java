/*
 * Implements both IntSource methods with the Random returned by random(), which is fetched anew on
 * each call.
 */
package app.random;

import java.util.Random;

public abstract class RandomProvider extends IntSource {
    public abstract Random random();

    @Override
    public final int nextInt2() {
        return random().nextInt();
    }

    @Override
    public final int nextBoundedInt() {
        // A bound of 5 yields values from 0 to 4 inclusive.
        return random().nextInt(5);
    }
}
