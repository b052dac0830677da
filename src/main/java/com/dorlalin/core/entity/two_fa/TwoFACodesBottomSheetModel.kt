/*
 * Groups an account name, user id and secret key as one immutable value.
 */
package com.dorlalin.core.entity.two_fa

data class TwoFACodesBottomSheetModel (
    val accountName: String,
    val userId: String,
    val secretKey: String,
)
