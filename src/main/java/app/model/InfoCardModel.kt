package app.model

/**
 * A card with an optional badge icon, a styled title (its spans are kept) and an optional
 * subtitle.
 */
data class InfoCardModel(
    val icon: Int?,
    val title: CharSequence,
    val subtitle: String?
)
