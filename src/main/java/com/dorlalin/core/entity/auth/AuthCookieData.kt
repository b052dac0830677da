/*
 * Holds an invite code and a circle name; either may be null.
 */
package com.dorlalin.core.entity.auth

data class AuthCookieData(val inviteCode: String?, val circleName: String?)
