/*
 * Immutable pair of one FirstPayload and one SecondPayload, both fixed at construction.
 */
package app.pair;

import payload.FirstPayload;
import payload.SecondPayload;

public final class PairHolder {
    public final FirstPayload first;
    public final SecondPayload second;

    public PairHolder(FirstPayload firstPayload, SecondPayload secondPayload) {
        this.first = firstPayload;
        this.second = secondPayload;
    }
}
