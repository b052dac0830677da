package app.di

/**
 * The module the repository providers (app.network.ServiceProvider) are built with. It carries no
 * state; the providers take their dependencies from the other providers.
 */
object RepositoryModule
