/*
 * Passes the Application to the AppContextHolder constructor and exposes it as the public app
 * property.
 */
package app.di

import android.app.Application
import app.di4.AppContextHolder

class AppViewModelFactory(val app: Application) : AppContextHolder(app)
