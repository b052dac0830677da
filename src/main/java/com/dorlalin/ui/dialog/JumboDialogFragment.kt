/*
 * Builds a Material alert dialog inside a DialogFragment from fields that its Builder copies in.
 * The dialog can show a custom bold title, a message, a positive button, an optional negative
 * button, and either a text input or a two-part backup codes layout. Builder holds every option
 * with a default. build() copies the options into a new fragment and applies the shorthand flags
 * last. The show helpers add the fragment to a fragment's child manager or to an activity's
 * manager, but skip finishing hosts. onCreateDialog reads the copied fields, picks a theme by the
 * positive button's colour, and gives the created dialog and the input field to
 * JumboDialogShowListener. The options are plain properties and are not put into arguments, so
 * they do not survive recreation.
 */
package com.dorlalin.ui.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorlalin.R
import com.dorlalin.core.entity.two_fa.BackupCodesExportModel
import com.dorlalin.core.service.ServiceType
import ui.actions.JumboDialogShowListener
import app.chat.text.dpToPx

class JumboDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateDialog; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var jumboDialog: AlertDialog
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var backupCodes: BackupCodesExportModel? = null
    private var serviceType: ServiceType? = null
    private var negativeButtonLabel: CharSequence? = null
    private var positiveButtonLabel: CharSequence? = null
    /**
     * True removes the negative button and also passes setCancelable(false) to the alert builder.
     */
    private var shouldRemoveCancelButton: Boolean = false
    var listener: Listener? = null
    /**
     * A layout resource; null and 0 both mean no custom view.
     */
    private var customBackupCodesLayout: Int? = null
    private var showEditText: Boolean = false
    var buttonAllCaps: Boolean = false
    var shouldDismissOnPositiveButtonClick: Boolean = true
    private var isPositiveButtonRed: Boolean = false
    private var editTextHint: String? = null

    /**
     * showEditText, editTextHint, singleButton and cancelable are vals, so they can be set only
     * through constructor arguments or copy().
     */
    data class Builder(
        var title: CharSequence? = null,
        var message: CharSequence? = null,
        var negativeButtonLabel: CharSequence? = null,
        var positiveButtonLabel: CharSequence? = null,
        var shouldRemoveCancelButton: Boolean = false,
        var isCancelable: Boolean = true,
        var listener: Listener? = null,
        var isPositiveButtonRed: Boolean = false,
        var shouldDismissOnPositiveButtonClick: Boolean = true,
        var backupCodes: BackupCodesExportModel? = null,
        var serviceType: ServiceType? = null,
        var customBackupCodesLayout: Int? = null,
        var buttonAllCaps: Boolean = false,
        val showEditText: Boolean = false,
        val editTextHint: String? = null,
        // The names some screens use: a red positive button, no cancel button, not cancelable.
        var isDestructive: Boolean = false,
        val singleButton: Boolean = false,
        val cancelable: Boolean = true,
    ) {
        // The chained form (Builder().setTitle(...).setMessage(...)...); the JVM names keep the
        // properties' own setters.
        @JvmName("withTitle") fun setTitle(title: CharSequence?) = apply { this.title = title }
        @JvmName("withMessage") fun setMessage(message: CharSequence?) = apply { this.message = message }
        @JvmName("withPositiveButtonLabel")
        fun setPositiveButtonLabel(label: CharSequence?) = apply { positiveButtonLabel = label }
        @JvmName("withNegativeButtonLabel")
        fun setNegativeButtonLabel(label: CharSequence?) = apply { negativeButtonLabel = label }
        @JvmName("withListener") fun setListener(listener: Listener?) = apply { this.listener = listener }

        fun build(): JumboDialogFragment {
            return JumboDialogFragment().also {
                it.message = message
                it.negativeButtonLabel = negativeButtonLabel
                it.positiveButtonLabel = positiveButtonLabel
                it.shouldRemoveCancelButton = shouldRemoveCancelButton
                it.isCancelable = isCancelable
                it.listener = listener
                it.customBackupCodesLayout = customBackupCodesLayout
                it.title = title
                it.backupCodes = backupCodes
                it.serviceType = serviceType
                it.shouldDismissOnPositiveButtonClick = shouldDismissOnPositiveButtonClick
                it.isPositiveButtonRed = isPositiveButtonRed
                it.buttonAllCaps = buttonAllCaps
                it.showEditText = showEditText
                it.editTextHint = editTextHint
                // The shorthand flags only push in one direction. isDestructive=true forces a red
                // button, but false never clears isPositiveButtonRed. Likewise cancelable=false
                // overrides isCancelable=true.
                if (isDestructive) it.isPositiveButtonRed = true
                if (singleButton) it.shouldRemoveCancelButton = true
                if (!cancelable) it.isCancelable = false
            }
        }

        fun showFromFragment(
            fragment: Fragment,
            tag: String? = null,
        ): JumboDialogFragment {
            val dialog = build()
            val modalActivity = fragment.activity
            // Skips showing if the activity is null or finishing, or if the fragment is detached,
            // but still returns the unshown fragment.
            if (modalActivity != null && !modalActivity.isFinishing && !fragment.isDetached) {
                try {
                    // The child manager ties the dialog to the fragment's lifecycle. An
                    // IllegalStateException from show is swallowed, and the dialog simply is not
                    // shown.
                    dialog.show(fragment.childFragmentManager, tag ?: TAG)
                } catch (_: IllegalStateException) {
                }
            }
            return dialog
        }

        fun showFromActivity(
            fragmentActivity: FragmentActivity,
            tag: String? = null,
        ): JumboDialogFragment {
            val dialog = build()
            // Same guard as showFromFragment, checking whether the activity is finishing or
            // destroyed.
            if (!fragmentActivity.isFinishing && !fragmentActivity.isDestroyed) {
                try {
                    dialog.show(fragmentActivity.supportFragmentManager, tag ?: TAG)
                } catch (_: IllegalStateException) {
                }
            }
            return dialog
        }

        fun show(fragment: Fragment, tag: String? = null): JumboDialogFragment = showFromFragment(fragment, tag)

        fun show(fragmentActivity: FragmentActivity, tag: String? = null): JumboDialogFragment =
            showFromActivity(fragmentActivity, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog recreated by the system has lost its texts and listener, so it is closed.
        if (savedInstanceState != null) dismiss()
        val activity = requireActivity()
        val viewInflater: LayoutInflater =
            activity.getLayoutInflater()
        // Inflated every time, even without showEditText, because the field is always handed to
        // the show listener.
        val editTextView = viewInflater.inflate(R.layout.dialog_edittext, null)
        val editText = editTextView.findViewById<EditText>(R.id.dialog_edittext)
        editText.hint = editTextHint
        editText.inputType = InputType.TYPE_CLASS_TEXT

        // Use custom backup codes layout if provided, otherwise null
        val customView =
            if (customBackupCodesLayout == null || customBackupCodesLayout == 0) {
                null
            } else {
                viewInflater.inflate(customBackupCodesLayout!!, null)
            }

        // The theme is the only thing that makes the positive button red.
        val style =
            if (isPositiveButtonRed) {
                R.style.AppTheme_Dialog_RedPositiveButton
            } else {
                R.style.AppTheme_Dialog
            }

        val builder = MaterialAlertDialogBuilder(activity, style)

        // Set the title as a TextView if it exists
        title?.let {
            val titleTextView = TextView(activity)
            titleTextView.text = it
            titleTextView.setPadding(
                dpToPx(24),
                dpToPx(16),
                dpToPx(24),
                dpToPx(8),
            )
            titleTextView.typeface = Typeface.create("sans-serif", Typeface.BOLD)
            titleTextView.textSize = 16f
            titleTextView.setTextColor(activity.getColor(R.color.primary_text))
            builder.setCustomTitle(titleTextView)
        }

        // Passing null as the positive click listener means this builder attaches no positive
        // handler of its own.
        builder
            .setMessage(message)
            .setView(customView)
            .setPositiveButton(
                positiveButtonLabel ?: getText(R.string.alert_dialog_positive_label),
                null,
            ).setCancelable(!shouldRemoveCancelButton)

        if (!shouldRemoveCancelButton) {
            // The negative click reports this fragment to the listener; with no listener, the
            // click does nothing extra.
            builder.setNegativeButton(
                negativeButtonLabel ?: getText(R.string.alert_dialog_negative_label),
                { _, _ -> listener?.onNegativeClick(this) },
            )
        }

        // A later setView replaces the earlier one, so with showEditText the input field shows
        // instead of any custom layout.
        if (showEditText) {
            builder.setView(editTextView)
        }

        // Update backup codes if the custom view is used
        if (customView != null) {
            // The custom layout must contain these three IDs; a null backupCodes leaves both code
            // fields empty.
            customView.findViewById<TextView>(R.id.dialog_backup_codes1).text = backupCodes?.part1

            customView.findViewById<TextView>(R.id.dialog_backup_codes2).text = backupCodes?.part2

            // Example: if part1 is null or "", the subtitle without backup codes is shown and the
            // positive label is blanked below.
            if (backupCodes?.part1?.isNotEmpty() == true) {
                customView.findViewById<TextView>(R.id.dialog_subtitle_content).text =
                    context?.getString(R.string.two_fa_backup_codes_dialog, serviceType?.type)
            } else {
                customView.findViewById<TextView>(R.id.dialog_subtitle_content).text =
                    context?.getString(
                        R.string.two_fa_backup_codes_dialog_without_backup_codes,
                        serviceType?.type,
                    )
                builder.setPositiveButton("", null) // hiding positive button when no backup codes
            }
        }

        return builder.create().also {
            // Stored before the show listener is attached, so the field is set by the time the
            // dialog appears.
            jumboDialog = it

            it.setOnShowListener(JumboDialogShowListener(this, activity, editText))
        }
    }

    /**
     * onShow has an empty default, so an implementer needs to write only the two click methods.
     */
    interface Listener {
        fun onPositiveClick(dialogFragment: JumboDialogFragment)

        fun onNegativeClick(dialogFragment: JumboDialogFragment)

        fun onShow(
            dialogFragment: JumboDialogFragment?,
            editText: EditText?,
        ) {
        }
    }

    companion object {
        /**
         * The tag used by both show helpers when they are given a null tag.
         */
        const val TAG = "JumboDialogFragment"
    }
}
