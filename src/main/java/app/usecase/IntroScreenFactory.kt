/*
 * Builds the content of the intro pages from a zero-based page index, 0 through 4, and returns
 * null for any other index. Page 0 is plain text without a back button. Pages 1 to 4 share the
 * Next CTA, show a back button, and pass their title through buildTitle so a key phrase is
 * coloured.
 */
package app.usecase

import android.content.Context
import android.text.SpannableString
import app.chat.text.colorRange
import app.interactor.UseCase
import app.model.IntroModel
import com.dorlalin.R

class IntroScreenFactory(
    private val context: Context
) : UseCase<IntroModel?, Int>() {

    /**
     * The index is matched exactly, so -1 or 5 give null rather than being clamped to the nearest
     * page.
     */
    override suspend fun run(params: Int): IntroModel? {
        return when (params) {
            // The first page keeps its title as a plain String and uses its own CTA label.
            0 -> {
                val titleString = context.getString(R.string.intro_screen_title_one)
                IntroModel(
                    headerImage = R.drawable.intro_image_one,
                    title = titleString,
                    body = context.getString(R.string.intro_screen_body_one),
                    htmlBody = false,
                    ctaLabel = context.getString(R.string.intro_screen_first_cta_label),
                    showBackButton = false
                )
            }

            // Only this page's body is flagged as HTML; every other page sends plain text.
            1 -> {
                val titleBuilder = buildTitle(R.string.intro_screen_title_two, R.string.intro_screen_free)
                IntroModel(
                    headerImage = R.drawable.intro_image_two,
                    title = titleBuilder,
                    body = context.getString(R.string.intro_screen_body_two),
                    htmlBody = true,
                    ctaLabel = context.getString(R.string.onboarding_next),
                    showBackButton = true
                )
            }

            2 -> {
                val titleBuilder = buildTitle(R.string.intro_screen_title_three, R.string.id_insurance_25k)
                IntroModel(
                    headerImage = R.drawable.intro_image_three,
                    title = titleBuilder,
                    body = context.getString(R.string.intro_screen_body_three),
                    htmlBody = false,
                    ctaLabel = context.getString(R.string.onboarding_next),
                    showBackButton = true
                )
            }

            3 -> {
                val titleBuilder =
                    buildTitle(R.string.intro_screen_title_four, R.string.id_insurance_million_coverage)
                IntroModel(
                    headerImage = R.drawable.intro_image_four,
                    title = titleBuilder,
                    body = context.getString(R.string.intro_screen_body_four),
                    htmlBody = false,
                    ctaLabel = context.getString(R.string.onboarding_next),
                    showBackButton = true
                )
            }

            4 -> {
                val titleBuilder =
                    buildTitle(R.string.intro_screen_title_five, R.string.intro_everyone)
                IntroModel(
                    headerImage = R.drawable.intro_image_five,
                    title = titleBuilder,
                    body = context.getString(R.string.intro_screen_body_five),
                    htmlBody = false,
                    ctaLabel = context.getString(R.string.onboarding_next),
                    showBackButton = true
                )
            }

            else -> {
                null
            }
        }
    }

    // Formats textRes with the string of formatStringRes and highlights that part.
    fun buildTitle(textRes: Int, formatStringRes: Int): SpannableString {
        val formattedString = context.getString(formatStringRes)
        // The highlighted text is the format argument itself, so the coloured span follows
        // whatever wording each translation gives it.
        val titleString = context.getString(textRes, formattedString)
        // indexOf finds the first occurrence. For example, a title of "Start for FREE today" with
        // "FREE" gives a start of 10 and an end of 14. If the same words appeared earlier in the
        // title, that earlier copy would be coloured.
        val startIndex = titleString.indexOf(formattedString)
        return titleString.colorRange(
            color = context.getColor(R.color.blue_medium),
            startIndex = startIndex,
            endIndex = startIndex + formattedString.length
        )
    }
}
