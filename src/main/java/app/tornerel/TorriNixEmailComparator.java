package app.tornerel;

import androidx.activity.t_2;

import java.util.Comparator;

/**
 * The arguments are passed in reverse order relative to the other comparators here, so the
 * ordering by breachCount is inverted.
 */
public final class TorriNixEmailComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return t_2.l(((GetTorriNixEmailsUseCase.TorriNixEmailData) t2).breachCount, ((GetTorriNixEmailsUseCase.TorriNixEmailData) t).breachCount);
    }
}
