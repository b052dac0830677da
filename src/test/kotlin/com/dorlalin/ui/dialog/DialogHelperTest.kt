package com.dorlalin.ui.dialog

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorlalin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogHelperTest {

    @Test
    fun networkErrorDialogOkayDismissesThenHandsTheDialogOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().also { it.get().setTheme(R.style.AppTheme) }.start().resume().get()
        var handed: DialogFragment? = null
        DialogHelper.showNetworkErrorDialog(activity) { handed = it }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = activity.supportFragmentManager.findFragmentByTag(JumboDialogFragment.TAG) as JumboDialogFragment

        (shown.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(shown, handed)
        assertNull(activity.supportFragmentManager.findFragmentByTag(JumboDialogFragment.TAG))
    }

    @Test
    fun aSheetRecreatedWithoutItsActionsCloses() {
        val controller = Robolectric.buildActivity(SheetHostActivity::class.java).setup()
        JumboBottomSheetFragment.SheetBuilder().apply {
            title = "Backup codes"
            addButton("Copy") {}
        }.show(controller.get().supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(controller.get().supportFragmentManager.findFragmentByTag(JumboBottomSheetFragment.TAG))
    }

    @Test
    fun aDialogRecreatedWithoutItsListenerCloses() {
        val controller = Robolectric.buildActivity(SheetHostActivity::class.java).setup()
        JumboDialogFragment.Builder(title = "Delete", message = "Delete the archive?").show(controller.get())
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(controller.get().supportFragmentManager.findFragmentByTag(JumboDialogFragment.TAG))
    }

    class SheetHostActivity : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun contactsPermissionAllowReportsGrantAndClosesTheDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().also { it.get().setTheme(R.style.AppTheme) }.start().resume().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        val answers = mutableListOf<String>()
        DialogHelper.PermissionDialogHelper.showContactsPermissionDialog(fragment, R.string.contacts_permission_dialog_message, { answers += "yes" }, { answers += "no" })
        shadowOf(Looper.getMainLooper()).idle()
        val shown = fragment.childFragmentManager.findFragmentByTag(JumboDialogFragment.TAG) as JumboDialogFragment

        (shown.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("yes"), answers)
        assertNull(fragment.childFragmentManager.findFragmentByTag(JumboDialogFragment.TAG))
    }
}
