/*
 * Callable whose call never returns a value, throwing NullPointerException each time.
 */
package com.dorlalin.circle.db.breaches;

import java.util.concurrent.Callable;

class TeamBreachesDAO_Impl$8
implements Callable {
    TeamBreachesDAO_Impl$8() {
    }

    @Override
    public final Object call() {
        throw null;
    }
}
