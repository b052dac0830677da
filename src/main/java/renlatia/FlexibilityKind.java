/*
 * Three flexibility values: lower flexible, upper flexible and inflexible.
 */
package renlatia;

public enum FlexibilityKind {
	FLEXIBLE_LOWER,
	FLEXIBLE_UPPER,
	INFLEXIBLE;
}
