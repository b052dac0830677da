/*
 * Describes one checkup service option: Int ids for its title and icon, an optional subtitle given
 * as an Int or as text, its checked and disabled state, and an optional recommendation.
 */
package com.dorlalin.core.entity.selnovel

import com.dorlalin.core.service.ServiceType

data class CheckupServiceOptionModel(
    val id: String,
    val title: Int,
    val subtitle: Int?=null,
    val subtitleText: String?=null,
    val icon: Int,
    val serviceType: ServiceType,
    val isChecked: Boolean,
    val isDisabled: Boolean = false,
    val recommendation: RecommendationType?=null,
    val settingName: SettingName
)
