package com.dorlalin.ui.scan

import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import com.dorlalin.R

/** The checkup toolbar's menu: close leaves the scan, the overflow opens the sort options under it. */
internal class ScanMenuClickListener(private val fragment: ScanFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_close -> {
            fragment.viewModel.refreshRiskItems(true, true)
            true
        }
        R.id.action_overflow -> {
            val themedContext = ContextThemeWrapper(fragment.requireContext(), R.style.CheckupToolbarTheme_PopUp)
            val anchor = fragment.binding!!.root.findViewById<View>(R.id.action_overflow)
            PopupMenu(themedContext, anchor).apply { inflate(R.menu.checkup_spinner_menu_items) }.show()
            true
        }
        else -> false
    }
}
