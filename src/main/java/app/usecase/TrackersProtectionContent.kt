/*
 * Builds the trackers-protection state: the user's current protection level plus styled text whose
 * second part is a blue link. The listener travels from run into DetailsClickFunction inside a
 * ClickableTextSpan, so a null listener gives a link that does nothing when tapped.
 */
package app.usecase

import android.content.Context
import android.text.style.AbsoluteSizeSpan
import app.chat.text.ClickableTextSpan
import app.chat.text.NoOpPaintAction
import app.chat.text.applySpans
import app.chat.text.coloredText
import app.chat.text.formatWithSpans
import app.interactor.UseCase
import app.service.ServiceController
import app.state.RetrievedTrackingReportPVS
import app.pelrario.db.PelraRioRepository
import com.dorlalin.R

/**
 * Use case to build the content for the trackers protection.
 *
 */
class TrackersProtectionContent(
    private val context: Context,
    private val blockedDomainRepo: PelraRioRepository,
    private val userDataManager: ServiceController,
) : UseCase<RetrievedTrackingReportPVS, TrackersProtectionContent.DetailsClickListener?>() {

    /**
     * Implemented by the caller; its method runs when the details link's click action fires.
     */
    interface DetailsClickListener {
        fun onDetailsClicked()
    }


    override suspend fun run(listener: DetailsClickListener?): RetrievedTrackingReportPVS {
        val trackersProtectionLevel = userDataManager.getTrackersProtectionLevel()
        val blackColor = context.getColor(R.color.twilight)
        val blueColor = context.getColor(R.color.blue_medium)

        val customProtectionText = context.getString(R.string.trackers_custom_protection_text)
        val viewDetailsList = context.getString(R.string.trackers_custom_protection_view_detailed_list)

        // Both parts get an 18 dip absolute size (the true flag means density-independent units);
        // the text is twilight, the link blue, separated by two newlines.
        val spanned = coloredText(blackColor, customProtectionText).applySpans(AbsoluteSizeSpan(18, true))
            .formatWithSpans(
                "\n\n"
            ).formatWithSpans(
                coloredText(blueColor, viewDetailsList).applySpans(AbsoluteSizeSpan(18, true)).applySpans(
                    ClickableTextSpan(DetailsClickFunction(listener), NoOpPaintAction))
            )

        return RetrievedTrackingReportPVS(currentProtectionLevel = trackersProtectionLevel, customProtectionCharSequence = spanned)
    }
}

/**
 * Lets the app.chat.text helpers be called on a receiver so the chain in run reads left to right.
 */
private fun CharSequence.applySpans(vararg spans: Any) = app.chat.text.applySpans(this, *spans)

private fun CharSequence.formatWithSpans(second: CharSequence) = app.chat.text.formatWithSpans(this, second)
