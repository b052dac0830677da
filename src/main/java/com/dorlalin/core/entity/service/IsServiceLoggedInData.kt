/*
 * Pairs a service type with a nullable login flag and error text.
 */
package com.dorlalin.core.entity.service

import com.dorlalin.core.service.ServiceType

data class IsServiceLoggedInData(
  val serviceType: ServiceType,
  val isLoggedIn: Boolean?,
  val loginError: String?
)
