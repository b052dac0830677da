package app.tokenstore

import android.content.SharedPreferences
import app.token.TokenService

/**
 * Holds the backend token: the token preferences (the interceptors read it under "token_key") and
 * the token service that issues it.
 */
class TokenRepository(
    private val tokenPreferences: SharedPreferences,
    private val tokenService: TokenService
)
