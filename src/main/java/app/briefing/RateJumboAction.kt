/*
 * Defines the rate-jumbo actions; the one shown carries the primary button label.
 */
package app.briefing

sealed class RateJumboAction {
  data class Info(val primaryButtonLabel: String) : RateJumboAction()
}
