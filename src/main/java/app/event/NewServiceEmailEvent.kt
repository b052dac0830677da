/*
 * Carries an email with its service and account type; the random default id keeps otherwise equal
 * data-class instances unequal.
 */
package app.event

import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.util.UUID

data class NewServiceEmailEvent(
    val serviceType: ServiceType,
    val email: String,
    val accountType: AccountType,

    val id: String = UUID.randomUUID().toString()
) : AppEvent
