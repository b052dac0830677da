/*
 * Holds the rate-jumbo primary button label, empty until one is supplied.
 */
package app.briefing

data class RateJumboViewState(val primaryButtonLabel: String = "")
