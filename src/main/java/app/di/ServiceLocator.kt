package app.di

import org.koin.core.context.KoinContextHandler

/**
 * Resolves a dependency from the started Koin container, for code that does not use inject().
 */
object ServiceLocator {
    inline fun <reified T : Any> get(): T = KoinContextHandler.get().get()
}
