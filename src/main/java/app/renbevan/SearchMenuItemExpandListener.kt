/*
 * Hides the stored menu item while the search action view is expanded and shows it again on
 * collapse. Returning true lets both the expand and the collapse go ahead.
 */
package app.renbevan

import android.view.MenuItem

internal class SearchMenuItemExpandListener(private val menuItem: MenuItem) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        menuItem.isVisible = true
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        menuItem.isVisible = false
        return true
    }
}
