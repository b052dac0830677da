package renlatia;

/**
 * Mutability of a qualified type; RenlaTia leaves it null when unspecified.
 */
public enum MutabilityKind {
	READ_ONLY,
	MUTABLE;
}
