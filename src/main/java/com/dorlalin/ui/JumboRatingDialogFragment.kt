/*
 * Shows a rating dialog whose body is a Compose view built around this fragment, with submit and
 * not-now buttons. Dependencies are injected in onCreate, before onCreateDialog runs. Submitting
 * sends ratingScore and the weekly-report booster name to the analytics tracker and then notifies
 * the listener, while not-now only notifies it. The positive button can only be fetched after the
 * dialog is shown, so the show listener captures it, and updatePositiveButton then recolors it
 * according to its enabled state.
 */
package com.dorlalin.ui

import app.analytics2.AnalyticsTracker
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.rating.RatingContentComposable
import app.factory.WeeklyBriefingService
import androidx.core.content.ContextCompat as ColorResolver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import app.service.ServiceController
import app.ui.theme.ThemedContent

class JumboRatingDialogFragment : DialogFragment() {

    lateinit var analyticsManager: AnalyticsTracker
    lateinit var ratingPrefs: ServiceController
    lateinit var ratingStore: WeeklyBriefingService

    lateinit var positiveButton: Button
    /**
     * Starts at 0 and is the value reported to analytics on submit.
     */
    var ratingScore: Int = 0

    /**
     * Optional; every callback goes through a safe call and is skipped when this is null.
     */
    var listener: RatingListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext(), R.style.AppTheme_Dialog)
            .setCancelable(false)

        // Wrap-content sizing lets the dialog size itself to the Compose content.
        val composeView = ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            setContent {
                RatingDialogContent(this@JumboRatingDialogFragment)
            }
        }

        val dialog = dialogBuilder
            .setView(composeView)
            .setPositiveButton(R.string.rating_submit) { _, _ ->
                analyticsManager.trackNumbered(ratingScore, boosterName)
                listener?.onSubmitted()
            }
            .setNegativeButton(R.string.rating_not_now) { _, _ -> listener?.onNotNow() }
            .create()
            .apply {
                setOnShowListener {
                    // The AlertDialog button is fetched here, once the dialog is showing, and then
                    // styled immediately.
                    positiveButton = getButton(AlertDialog.BUTTON_POSITIVE)
                    updatePositiveButton()
                }
            }

        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.AppHelpers.getInjector().injectJumboRatingDialog(this)
    }

    fun updatePositiveButton() {
        // Calls made before the dialog is shown find positiveButton unassigned and do nothing.
        if (::positiveButton.isInitialized) {
            positiveButton.apply {
                // Enabled uses the blue_medium background tint and disabled uses
                // material_on_primary_disabled; the text is white in both cases.
                val newColor = when (isEnabled) {
                    true -> ColorResolver.getColorStateList(requireContext(), R.color.blue_medium)
                    else -> ColorResolver.getColorStateList(requireContext(), R.color.material_on_primary_disabled)
                }
                backgroundTintList = newColor
                setTextColor(Color.WHITE)
            }
        }
    }

    interface RatingListener {
        fun onSubmitted()

        fun onNotNow()

        fun onDismiss()
    }

    companion object {
        /**
         * Shared with RatingDialogCallbacks so both submit paths report the same booster name.
         */
        val boosterName = BoosterId.WEEKLY_REPORT_V1.boosterName

        @Composable
        private fun RatingDialogContent(
            ratingDialogFragment: JumboRatingDialogFragment,
        ) {
            // RatingContentComposable(...) returns a composable, which is invoked inside the app
            // theme.
            ThemedContent {
                RatingContentComposable(
                    fragment = ratingDialogFragment
                )()
            }
        }
    }
}
