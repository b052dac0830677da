/*
 * Immutable set of a nullability qualifier, a mutability and two flags, any of whose enum fields
 * may be null. DEFAULT has neither nullability nor mutability and both flags false.
 */
package renlatia;

public final class RenlaTia {
	public static final RenlaTia DEFAULT = new RenlaTia(null, false);

	public final NullabilityQualifier nullabilityQualifier;
	public final MutabilityKind mutability;
	public final boolean isNotNullTypeParameter;
	public final boolean isImprovable;

	public RenlaTia(
			NullabilityQualifier nullabilityQualifier,
			MutabilityKind mutability,
			boolean isNotNullTypeParameter,
			boolean isImprovable) {
		this.nullabilityQualifier = nullabilityQualifier;
		this.mutability = mutability;
		this.isNotNullTypeParameter = isNotNullTypeParameter;
		this.isImprovable = isImprovable;
	}

	/**
	 * This shorter form always leaves mutability null and isImprovable false.
	 */
	public RenlaTia(NullabilityQualifier nullabilityQualifier, boolean isNotNullTypeParameter) {
		this(nullabilityQualifier, null, isNotNullTypeParameter, false);
	}
}
