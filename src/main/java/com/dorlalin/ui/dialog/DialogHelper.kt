/*
 * Builds and shows the app's dialogs, most of them JumboDialogFragment instances set up through
 * its Builder with a title, a message, button labels and a listener, then shown from a fragment or
 * an activity. Callers pass in plain callbacks. Each method either wraps them in an anonymous
 * JumboDialogFragment.Listener or hands them to a named listener class, and that listener decides
 * whether the dialog is dismissed, because most builders here turn off dismissal on the positive
 * click. The companion methods take an activity or fragment and need no DialogHelper, and the
 * instance showConfirmDialog and showNetworkErrorDialog just forward to them. The nested
 * PermissionDialogHelper holds no state and is created fresh for each contacts-permission dialog.
 */
package com.dorlalin.ui.dialog

import android.content.Context
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.service.ServiceController
import app.allevex.dao.AlleVexService.AlleVexUtils

/**
 * Helper class for showing standard dialogs.
 */
class DialogHelper(
        val appContext: Context,
        @JvmField
        val userDataManager: ServiceController
) {
    /**
     * Read-only alias that returns appContext on every access and keeps no separate value.
     */
    val context: Context get() = appContext

    /**
     * Has no fields, so the new instance that each entry point creates per call shares nothing
     * with other dialogs.
     */
    class PermissionDialogHelper{
        /**
         * Takes the title and button labels from the fragment's own resources and the body from
         * messageResId. "Don't allow" maps to onPermissionDenied and "okay" maps to
         * onPermissionGranted.
         */
        fun showContactsPermissionDialog(
                fragment: Fragment,
                messageResId: Int,
                onPermissionGranted: () -> Unit,
                onPermissionDenied: () -> Unit
        ) {
            // The dialog does not dismiss itself on the positive click, so the listener dismisses
            // it before calling onPermissionGranted.
            val dialogFragment = JumboDialogFragment.Builder(
                    title = fragment.getString(R.string.contacts_permission_dialog_title),
                    message = fragment.getString(messageResId),
                    negativeButtonLabel = fragment.getString(R.string.dialog_dont_allow),
                    positiveButtonLabel = fragment.getString(R.string.dialog_okay_label),
                    shouldDismissOnPositiveButtonClick = false,
                    listener = object : JumboDialogFragment.Listener {
                        override fun onPositiveClick(dialog: JumboDialogFragment) {
                           dialog.dismiss()
                           onPermissionGranted()
                        }

                        // Does not call dismiss itself, so whether the dialog closes on this
                        // button is left to JumboDialogFragment.
                        override fun onNegativeClick(dialog: JumboDialogFragment) {
                            onPermissionDenied()
                        }

                        // Every listener in this file passes onShow through to the interface's
                        // default.
                        override fun onShow(dialog: JumboDialogFragment?, editText: EditText?) {
                            super.onShow(dialog, editText)
                        }
                    }
            )
            dialogFragment.showFromFragment(fragment)
        }

        /**
         * Forwards unchanged to a new instance under different parameter names, the same as the
         * outer companion's showContactsPermissionDialog.
         */
        companion object {
            fun showContactsPermissionDialog(fragment: Fragment, messageRes: Int, yesHandler: () -> Unit, noHandler: () -> Unit) =
                    PermissionDialogHelper().showContactsPermissionDialog(fragment, messageRes, yesHandler, noHandler)
        }
    }

    /**
     * Forwards to the companion version, so callers with and without an instance get the same
     * single-button dialog.
     */
    fun showConfirmDialog(fragmentActivity: FragmentActivity, title: String?, message: String, positiveButtonLabel: String, onConfirm: (() -> Unit)?) =
            Companion.showConfirmDialog(fragmentActivity, title, message, positiveButtonLabel, onConfirm)

    /**
     * Forwards to the companion version. onOkay receives the dialog only after it has been
     * dismissed.
     */
    fun showNetworkErrorDialog(fragmentActivity: FragmentActivity, onOkay: ((DialogFragment) -> Unit)?) = Companion.showNetworkErrorDialog(fragmentActivity, onOkay)

    /**
     * Tells the user once what a tap on archived media shows.
     */
    fun showMediaInfoDialog(fragment: Fragment) = showConfirmDialog(fragment.requireActivity(), fragment.getString(R.string.dialog_media_info_title),
            fragment.getString(R.string.dialog_media_info_message), fragment.getString(R.string.dialog_got_it_label), null)

    /**
     * Prompts the user for the password of the given service.
     */
    fun showEnterPasswordDialog(
            fragment: BaseMVIFragment<*, *>,
            serviceNameForTitle: String,
            isInsecureChecked: Boolean,
            onSubmit: ((String) -> Unit)?,
            onCancel: (() -> Unit)?
    ) {

        // Both title and body are format strings that take the service name as their argument.
        val dialogTitle = fragment.getString(R.string.dialog_enter_password_title, serviceNameForTitle)
        val dialogMessage = fragment.getString(R.string.dialog_enter_password_body, serviceNameForTitle)

        // The listener receives onCancel first and onSubmit second, the reverse of this method's
        // parameter order. isInsecureChecked is passed on to the dialog unchanged.
        EnterPasswordDialogFragment(
                dialogTitle,
                dialogMessage,
                isInsecureChecked,
                PasswordEntryListener(
                        onCancel,
                        onSubmit
                )).showDialog(fragment)
    }

    /**
     * Dialog asking the user to enable Wi-Fi Protect monitoring.
     */
    fun showAlleVexOnDialog(
            fragment: BaseMVIFragment<*, *>,
            onGoToSettings: (() -> Unit)?
    ) {
        // The location-permission check decides which body text is shown.
        val hasLocationPermission = AlleVexUtils.hasLocationPermissions(appContext)

        // getText keeps any styling spans from the resource, while getString returns a plain
        // String, so this if expression and the message are typed as CharSequence.
        val bodySpannable = if (hasLocationPermission) {
            appContext.getText(R.string.wifi_protect_on_message_with_permission_two)
        } else {
            appContext.getString(
                    R.string.wifi_protect_on_message_no_permission)
        }

        // The positive click does not dismiss by itself, and CancelConfirmListener receives only
        // onGoToSettings, so what either button does depends on that class.
        val dialogFragment = JumboDialogFragment.Builder(
                title = appContext.getString(R.string.wifi_protect_enable_monitoring),
                message = bodySpannable,
                negativeButtonLabel = appContext.getString(R.string.cancel_label),
                positiveButtonLabel = appContext.getString(R.string.go_jumbo_label),
                shouldDismissOnPositiveButtonClick = false,
                listener = CancelConfirmListener(onGoToSettings)
        )
        dialogFragment.showFromFragment(fragment)
    }

    /**
     * Confirmation dialog for turning Wi-Fi Protect off.
     */
    fun showAlleVexOffDialog(fragment: BaseMVIFragment<*, *>, onTurnOffWifiSecurity: (() -> Unit)?) {

        // The only dialog here that always asks for a red positive button. The save-error dialog
        // does so only when its caller requests it.
        val dialogFragment = JumboDialogFragment.Builder(
                title = appContext.getString(R.string.wifi_protect_off_title),
                message = appContext.getString(R.string.wifi_protect_off_message),
                negativeButtonLabel = appContext.getString(R.string.cancel_label),
                positiveButtonLabel = appContext.getString(R.string.disconnect_label),
                shouldDismissOnPositiveButtonClick = false,
                listener = ConfirmCancelListener(onTurnOffWifiSecurity),
                isPositiveButtonRed = true
        )
        dialogFragment.showFromFragment(fragment)
    }

    /**
     * Asks the user, at the start of the onboarding, to sign in on the web page that links the family or team
     * circle's invite: [rsToRef] on the positive button, [rsIgnoreRef] on the negative one.
     */
    fun showWebAuthorizationDialog(fragment: Fragment, rsToRef: () -> Unit, rsIgnoreRef: () -> Unit) {
        // Built and shown in one expression. SwappedActionListener receives rsIgnoreRef before
        // rsToRef, not in this method's parameter order.
        JumboDialogFragment.Builder(
                title = appContext.getString(R.string.web_auth_dialog_title),
                message = appContext.getString(R.string.web_auth_dialog_message),
                negativeButtonLabel = appContext.getString(R.string.not_now_label),
                positiveButtonLabel = appContext.getString(R.string.web_auth_dialog_continue),
                shouldDismissOnPositiveButtonClick = false,
                listener = SwappedActionListener(rsIgnoreRef, rsToRef)
        ).showFromFragment(fragment)
    }

    /**
     * Confirmation dialog shown when leaving a family.
     */
    fun showLeaveFamilyDialog(
            fragment: BaseMVIFragment<*, *>,
            isParent: Boolean,
            onLeaveFamily: (() -> Unit)?
    ) {
        // Both texts depend on isParent. A parent gets leave_your_family_alert_title and
        // leave_your_family_alert_message, and anyone else gets dialog_are_you_sure with
        // leave_family_alert_message.
        val title = if (isParent) R.string.leave_your_family_alert_title else R.string.dialog_are_you_sure
        val message = if (isParent) R.string.leave_your_family_alert_message else R.string.leave_family_alert_message

        // Apart from the video playback error dialog, this is the only builder here that sets
        // shouldDismissOnPositiveButtonClick to true. BothButtonsListener gets null as its first
        // action and onLeaveFamily as its second.
        val dialogFragment = JumboDialogFragment.Builder(
                title = appContext.getString(title),
                message = appContext.getString(message),
                negativeButtonLabel = appContext.getString(R.string.cancel_label),
                positiveButtonLabel = appContext.getString(R.string.leave),
                shouldDismissOnPositiveButtonClick = true,
                listener = BothButtonsListener(null, onLeaveFamily)
        )

        dialogFragment.showFromFragment(fragment)
    }

    /**
     * "Update your app" dialog.
     */
    fun showAppUpdateDialog(
            fragment: BaseMVIFragment<*,*>,
            onUpdateApp: (() -> Unit)?
    ) {
        // The cancel button is removed and the listener never dismisses, so the positive button
        // only invokes onUpdateApp, which may be null.
        val dialogFragment = JumboDialogFragment.Builder(
                title = appContext.getString(R.string.app_update_dialog_title),
                message = appContext.getString(R.string.app_update_dialog_message),
                positiveButtonLabel = appContext.getString(R.string.app_update_label),
                shouldDismissOnPositiveButtonClick = false,
                shouldRemoveCancelButton = true,
                // The dialog stays open after the update is started, so there is no way past it.
                listener = object : JumboDialogFragment.Listener {
                    override fun onPositiveClick(dialog: JumboDialogFragment) {
                        onUpdateApp?.invoke()
                    }

                    override fun onNegativeClick(dialog: JumboDialogFragment) { }
                }
        )

        dialogFragment.showFromFragment(fragment)
    }

    // region Connectivity Dialogs

    /**
     * Connectivity lost dialog; finishes the activity when confirmed.
     */
    fun showConnectivityLostDialog(fragmentActivity: FragmentActivity) {

        // Strings come from the activity passed in rather than from appContext.
        val title = fragmentActivity.getString(R.string.dialog_connectivity_lost_title)
        val message = fragmentActivity.getString(R.string.dialog_connectivity_lost_content)
        val positiveButtonLabel = fragmentActivity.getString(R.string.dialog_okay_label)

        val dialogFragment = JumboDialogFragment.Builder(
                title = title,
                message = message,
                positiveButtonLabel = positiveButtonLabel,
                shouldDismissOnPositiveButtonClick = false,
                shouldRemoveCancelButton = true,
                listener = object : JumboDialogFragment.Listener {
                    override fun onPositiveClick(dialog: JumboDialogFragment) {
                        // Dismisses first and only then finishes the same activity the dialog was
                        // shown from.
                        dialog.dismiss()
                        fragmentActivity.finish()
                    }

                    override fun onNegativeClick(dialog: JumboDialogFragment) { }

                    override fun onShow(dialog: JumboDialogFragment?, editText: EditText?) {
                        super.onShow(dialog, editText)
                    }
                }
        )
        // Shown under the tag noInternetDialog, whereas showNetworkErrorDialog shows its dialog
        // without a tag.
        dialogFragment.showFromActivity(fragmentActivity, "noInternetDialog")
    }

    /**
     * Entry points that need no DialogHelper instance. They read strings from the activity or
     * fragment given, except the save-error dialog, which reads them from the passed
     * DialogHelper's appContext.
     */
    companion object {
        fun showContactsPermissionDialog(fragment: Fragment, messageResId: Int, onPermissionGranted: () -> Unit, onPermissionDenied: () -> Unit) =
                PermissionDialogHelper().showContactsPermissionDialog(fragment, messageResId, onPermissionGranted, onPermissionDenied)

        /**
         * Network error dialog.
         */
        fun showNetworkErrorDialog(fragmentActivity: FragmentActivity, onOkay: ((DialogFragment) -> Unit)?) {
            // Title, message and button label are all resolved from fragmentActivity before the
            // builder is created.
            val title = fragmentActivity.getString(R.string.dialog_connectivity_network_error)
            val message = fragmentActivity.getString(R.string.dialog_connectivity_invalid_date)
            val okay = fragmentActivity.getString(R.string.dialog_okay_label)

            val dialogFragment = JumboDialogFragment.Builder(
                    title = title,
                    message = message,
                    positiveButtonLabel = okay,
                    shouldDismissOnPositiveButtonClick = false,
                    shouldRemoveCancelButton = true,
                    listener =  object : JumboDialogFragment.Listener {
                        override fun onPositiveClick(dialog: JumboDialogFragment) {
                            // Dismiss runs before onOkay, so the callback receives a dialog that
                            // has already been dismissed.
                            dialog.dismiss()
                            onOkay?.invoke(dialog)
                        }

                        override fun onNegativeClick(dialog: JumboDialogFragment) { }

                        override fun onShow(dialog: JumboDialogFragment?, editText: EditText?) {
                            super.onShow(dialog, editText)
                        }
                    }
            )

            dialogFragment.showFromActivity(fragmentActivity)
        }

        /**
         * Dialog with a single confirm button.
         */
        fun showConfirmDialog(fragmentActivity: FragmentActivity, title: String?, message: String, positiveButtonLabel: String, onConfirm: (() -> Unit)?) {

            // A null title is passed to the builder as an empty string. The cancel button is
            // removed, and the builder also gets isCancelable = false.
            val dialogFragment = JumboDialogFragment.Builder(
                    title = title ?: "",
                    message = message,
                    shouldRemoveCancelButton = true,
                    isCancelable = false,
                    shouldDismissOnPositiveButtonClick = false,
                    positiveButtonLabel = positiveButtonLabel,
                    buttonAllCaps = false,
                    listener = object : JumboDialogFragment.Listener {
                        // onConfirm runs while the dialog is still showing and the dismiss comes
                        // after it, the reverse of the network error dialog's order.
                        override fun onPositiveClick(dialog: JumboDialogFragment) {
                            onConfirm?.invoke()
                            dialog.dismiss()
                        }

                        override fun onNegativeClick(dialog: JumboDialogFragment) {
                            dialog.dismiss()
                        }

                        override fun onShow(dialog: JumboDialogFragment?, editText: EditText?) {
                            super.onShow(dialog,editText)
                        }

                    }
            )

            dialogFragment.showFromActivity(fragmentActivity)
        }

        /**
         * Error dialog shown when a Universal 2FA save fails.
         * [title] is shown as the dialog text and [message] as the button label.
         */
        fun showVelreVanSaveErrorDialog(
                dialogHelper: DialogHelper,
                fragmentActivity: FragmentActivity,
                title: String? = null,
                message: String? = null,
                isPositiveButtonRed: Boolean = false,
                onDismiss: (() -> Unit)? = null,
                clearQrCodeFlagAction: (() -> Unit)? = null,
                isCancelable: Boolean = true
        ) {
            // Each text falls back to a default. For example, title and message both null give
            // universal_2fa_dialog_save_error as the body and dialog_okay_label as the button.
            // isCancelable only decides whether the cancel button is removed and is not passed to
            // the builder's isCancelable. OrderedActionListener receives clearQrCodeFlagAction
            // before onDismiss.
            val dialogFragment = JumboDialogFragment.Builder(
                    title = null,
                    message = title ?: dialogHelper.appContext.getString(R.string.universal_2fa_dialog_save_error),
                    negativeButtonLabel = null,
                    positiveButtonLabel = message ?: dialogHelper.appContext.getString(R.string.dialog_okay_label),
                    shouldDismissOnPositiveButtonClick = false,
                    shouldRemoveCancelButton = !isCancelable,
                    listener = OrderedActionListener(clearQrCodeFlagAction, onDismiss),
                    isPositiveButtonRed = isPositiveButtonRed
            )

            // Shown under the fixed tag Universal2FASaveErrorDialog from the given activity.
            dialogFragment.showFromActivity(fragmentActivity, "Universal2FASaveErrorDialog")
        }


    }


    // endregion

    /**
     * The form the screens call: [message] fills the body and [confirmLabel] the button, the
     * confirm action runs on the positive button and the cancel action on the negative one.
     */
    fun showVelreVanSaveErrorDialog(
            fragmentActivity: FragmentActivity,
            message: String? = null,
            confirmLabel: String? = null,
            isCancelable: Boolean = true,
            onConfirmAction: (() -> Unit)? = null,
            onCancelAction: (() -> Unit)? = null
    ) = showVelreVanSaveErrorDialog(this, fragmentActivity, message, confirmLabel,
            onDismiss = onConfirmAction, clearQrCodeFlagAction = onCancelAction, isCancelable = isCancelable)

    /**
     * Listener that dismisses the dialog when the positive button is clicked.
     */
    class DismissListener : JumboDialogFragment.Listener {
        override fun onPositiveClick(dialog: JumboDialogFragment) {
            dialog.dismiss()
        }

        // Left empty, so this listener reacts only to the positive button.
        override fun onNegativeClick(dialog: JumboDialogFragment) { }

        override fun onShow(dialog: JumboDialogFragment?, editText: EditText?) {
            super.onShow(dialog, editText)
        }
    }

    /**
     * Video playback error dialog.
     */
    fun showVideoPlaybackErrorDialog(fragment: Fragment) {
        // Both texts come from appContext, even though the dialog is shown from the fragment
        // passed in.
        val errorMessage = appContext.getString(R.string.video_playback_error)
        val okayMessage = appContext.getString(R.string.dialog_okay_label)

        val dialogFragment = JumboDialogFragment.Builder(
                message = errorMessage,
                positiveButtonLabel = okayMessage,
                shouldDismissOnPositiveButtonClick = true,
                shouldRemoveCancelButton = true,
                listener = DismissListener()
        )

        // Shown from the fragment under the tag mediaPlayerErrorDialog.
        dialogFragment.showFromFragment(fragment, "mediaPlayerErrorDialog")
    }

}
