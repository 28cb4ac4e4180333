/*
 * Holds two mutable base URLs that other code reads. When left empty, both fall back to
 * HttpService's base URL with trailing slashes trimmed.
 */
package app.persona.remote

/**
 * Base URL of the Brick SDK's server. ApiClient joins it with paths that start with "/", so it
 * has no trailing slash. UserSession (the SDK's) sets baseUrl from the stored server_domain, or
 * to defaultServiceUrl.
 */
object Endpoints {
    /** The setting: System property qinkey.server (tests, start command), else HttpService's setting. */
    val defaultServiceUrl: String
        get() = HttpService.baseUrl().trimEnd('/')

    /**
     * Assigning an empty string brings the fallback back. A set value is returned exactly as
     * given, with any trailing slash kept.
     */
    var baseUrl: String = ""
        get() = field.ifEmpty { defaultServiceUrl }
}

/**
 * Base URL of the attribution (Guiyin) server; GuiyinSDK.setRequestUrl replaces it. Paths start
 * with "/", so it has no trailing slash.
 */
object ApiConfig {
    /**
     * Reads Endpoints.defaultServiceUrl rather than Endpoints.baseUrl, so a value set on Endpoints
     * does not carry over here.
     */
    var baseUrl: String = ""
        get() = field.ifEmpty { Endpoints.defaultServiceUrl }
}

/** User agent the attribution SDK sends. */
object NetworkConfig {
    var userAgent: String? = null
}
