/*
 * Lists the ways a recommendation can be resolved, each constant exposing its lowercase string
 * through Type.
 */
package com.dorlalin.core.entity.selnovel

import com.dorlalin.core.entity.Type
import java.io.Serializable

enum class ResolveOperationType(override val type: String) : Type, Serializable {
    UPDATE_SETTING("update_setting"),
    DELETE_DATA("delete_data"),
    DELETE_ITEMS_ONE_BY_ONE("delete_items_one_by_one")
}
