/*
 * Tags an action on a service type with a token, a random UUID string unless one is supplied.
 */
package com.dorlalin.core.entity.script

import app.deeplink.ActionType
import com.dorlalin.core.service.ServiceType
import java.util.UUID

data class CancelToken(
    val serviceAction: ActionType,
    val serviceType: ServiceType,
    val token: String = UUID.randomUUID().toString()
)
