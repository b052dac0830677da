package renlatia;

/**
 * Nullability carried by RenlaTia; a null there means no qualifier.
 */
public enum NullabilityQualifier {
	FORCE_FLEXIBILITY,
	NULLABLE,
	NOT_NULL;
}
