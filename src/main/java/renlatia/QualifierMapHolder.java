/*
 * Wraps the caller's LinkedHashMap of RenlaTia values keyed by integer without copying it, so
 * insertion order is kept.
 */
package renlatia;

import java.util.LinkedHashMap;
import java.util.Map;

public final class QualifierMapHolder {
	public final Map<Integer, RenlaTia> qualifiers;

	public QualifierMapHolder(LinkedHashMap qualifiers) {
		this.qualifiers = qualifiers;
	}
}
