/*
 * Maps an onboarding page index to the drawable, title, subtitle and call-to-action label for that
 * page, or to null when the index is outside the page range. Every title except page 3's is built
 * by buildHighlightedText, which formats a highlighted phrase into its title string and colors
 * just that phrase. The booster flag only swaps the strings of page 0, and pages 1 to 3 share the
 * generic next label.
 */
package app.usecase

import android.content.Context
import android.text.SpannableString
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.chat.text.colorRange
import app.interactor.UseCase
import app.model.Jumbo5OnboardingModel
import com.dorlalin.R

class OnboardingPagesSource(
    private val context: Context
) : UseCase<Jumbo5OnboardingModel?, OnboardingPagesSource.Args>() {

    /**
     * position is zero-based; isBooster only changes page 0.
     */
    data class Args(val position: Int, val isBooster: Boolean)

    override suspend fun run(args: Args): Jumbo5OnboardingModel? = with(args) {
        /**
         * Guards the range so the else branch below only ever receives position 4; for example 5
         * or -1 gives null.
         */
        if (position < 0 || position >= TOTAL_PAGES) return null
        when (position) {
            // Both page-0 variants share the first drawable and differ only in their strings.
            0 -> if (isBooster) {
                Jumbo5OnboardingModel(
                    drawable = R.drawable.ic_5_0_onboarding_1,
                    title = buildHighlightedText(R.string.jumbo_5_booster_1_title, R.string.jumbo_5_booster_1_title_highlighted_text, R.color.blue_medium),
                    subtitle = context.getString(R.string.jumbo_5_booster_1_subtitle),
                    ctaLabel = context.getString(R.string.jumbo_5_booster_1_cta)
                )
            } else {
                Jumbo5OnboardingModel(
                    drawable = R.drawable.ic_5_0_onboarding_1,
                    title = buildHighlightedText(R.string.jumbo_5_onboarding_1_title, R.string.jumbo_5_onboarding_1_title_highlighted_text, R.color.blue_medium),
                    subtitle = context.getString(R.string.jumbo_5_onboarding_1_subtitle),
                    ctaLabel = context.getString(R.string.jumbo_5_onboarding_1_cta)
                )
            }
            1 -> Jumbo5OnboardingModel(
                drawable = R.drawable.ic_5_0_onboarding_2,
                title = buildHighlightedText(R.string.jumbo_5_onboarding_3_title, R.string.jumbo_5_onboarding_3_title_highlighted_text, R.color.red_medium),
                subtitle = context.getString(R.string.jumbo_5_onboarding_3_subtitle),
                ctaLabel = context.getString(R.string.onboarding_next)
            )
            2 -> Jumbo5OnboardingModel(
                drawable = R.drawable.ic_5_0_onboarding_3,
                title = buildHighlightedText(R.string.jumbo_5_onboarding_4_title, R.string.jumbo_5_onboarding_4_title_highlighted_text, R.color.blue_medium),
                subtitle = context.getString(R.string.jumbo_5_onboarding_4_subtitle),
                ctaLabel = context.getString(R.string.onboarding_next)
            )
            // The only page whose title has no highlighted phrase.
            3 -> Jumbo5OnboardingModel(
                drawable = R.drawable.ic_5_0_onboarding_4,
                title = context.getString(R.string.jumbo_5_onboarding_5_title),
                subtitle = context.getString(R.string.jumbo_5_onboarding_5_subtitle),
                ctaLabel = context.getString(R.string.onboarding_next)
            )
            else -> Jumbo5OnboardingModel(
                drawable = R.drawable.ic_5_0_onboarding_5,
                title = buildHighlightedText(R.string.jumbo_5_onboarding_6_title, R.string.jumbo_5_onboarding_6_title_highlighted_text, R.color.blue_medium),
                subtitle = context.getString(R.string.jumbo_5_onboarding_6_subtitle),
                ctaLabel = context.getString(R.string.jumbo_5_onboarding_6_cta)
            )
        }
    }

    /**
     * Resolves the highlight phrase, passes it as the format argument of the title string, then
     * colors that phrase where it occurs in the result. E.g. title "Stay %1$s online" with phrase
     * "safe" yields "Stay safe online", so colorRange gets startIndex 5 and endIndex 9.
     */
    fun buildHighlightedText(
        @StringRes textRes: Int,
        @StringRes formatStringRes: Int,
        @ColorRes colorRes: Int
    ): SpannableString {
        val formattedString = context.getString(formatStringRes)
        val formatText = context.getString(textRes, formattedString)
        // indexOf finds the first match, so if the phrase also appears earlier in the text, that
        // earlier copy is the one colored.
        val startIndex = formatText.indexOf(formattedString)
        val endIndex = startIndex + formattedString.length
        return formatText.colorRange(
            context.getColor(colorRes),
            startIndex,
            endIndex
        )
    }

    companion object {
        /**
         * run accepts positions 0 until this count.
         */
        const val TOTAL_PAGES = 5
    }
}
