package app.config3

/**
 * Fetches the remote configuration for a ConfigStore.
 */
interface RemoteConfigFetcher

/**
 * Makes the store's fetcher when it is first needed.
 */
fun interface RemoteConfigFetcherFactory {
    fun create(): RemoteConfigFetcher
}
