/*
 * Pairs a title, subtitle and button label with the list of FtcManagedNumber entries to show.
 */
package app.ftc.model

data class FtcManageNumbersModel(
    val title: String,
    val subtitle: String,
    val ctaLabel: String,
    val phoneNumbers: List<FtcManagedNumber>
)
