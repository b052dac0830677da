/*
 * Renders each SettingsViewState into the settings RecyclerView, first with the full item list and
 * then, when the search query is not blank, with only the matching items.
 */
package com.dorlalin.ui.settings

import androidx.recyclerview.widget.RecyclerView
import com.dorlalin.R
import com.dorlalin.core.entity.carbon.CarbonItem
import com.dorlalin.core.entity.settings.SettingItem
import presenter.ObjectPresenterAdapter
import kotlinx.coroutines.flow.FlowCollector
import settings.SettingsViewState

class StateCollector(private val fragment: SettingsFragment) : FlowCollector<SettingsViewState> {

  override suspend fun emit(value: SettingsViewState) {
    val viewState = value
    (fragment.binding!!.recyclerView as RecyclerView).let { recyclerView ->
      val adapter = (recyclerView.adapter as? ObjectPresenterAdapter)
      val items = viewState.items

      adapter?.submitList(items)
      // A SettingItem matches if its title, its subtitle or the text of its title or subtitle
      // resource contains the query, ignoring case. A CarbonItem matches against two fixed
      // strings, and items of other types are dropped. For example, the query "NOTIF" keeps a row
      // titled "Notifications".
      if (viewState.searchQuery.isNotBlank()) {
        ((fragment.binding!!.recyclerView as RecyclerView).adapter as ObjectPresenterAdapter).apply {
          val filteredList = mutableListOf<Any>()
          val context = recyclerView.context

          items.forEach { item ->
            when (item) {
              is SettingItem -> {
                val titleString = item.titleRes?.let { context.getString(it) }
                val subTitleString = item.subtitleRes?.let { context.getString(it) }

                if (item.title?.contains(viewState.searchQuery, ignoreCase = true) == true ||
                  item.subTitle?.contains(viewState.searchQuery, ignoreCase = true) == true ||
                  titleString?.contains(viewState.searchQuery, ignoreCase = true) == true ||
                  subTitleString?.contains(viewState.searchQuery, ignoreCase = true) == true
                ) {
                  filteredList.add(item)
                }
              }

              is CarbonItem -> {
                val carbonString = context.getString(R.string.carbon_neutral)
                val carbonDateString = context.getString(R.string.carbon_date)

                if (carbonString.contains(viewState.searchQuery, ignoreCase = true) ||
                  carbonDateString.contains(viewState.searchQuery, ignoreCase = true)
                ) {
                  filteredList.add(item)
                }
              }
            }
          }
          // Clearing the differ first makes the filtered list replace the full list submitted
          // above, instead of being diffed against it.
          asyncListDiffer.submitList(emptyList(), null)
          submitList(filteredList)
        }
      }
    }
  }
}
