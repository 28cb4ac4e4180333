/*
 * Holds a mutable flag and three TimeoutConfig values; the defaults pass false with 55 minutes, 55
 * minutes or 40 seconds, converted to milliseconds.
 */
package app.persona.remote

import java.util.concurrent.TimeUnit

class CarrierConfigs(
    enabled: Boolean = false,
    chinaMobileConfig: TimeoutConfig = TimeoutConfig(false, TimeUnit.MINUTES.toMillis(55)),
    chinaTelecomConfig: TimeoutConfig = TimeoutConfig(false, TimeUnit.MINUTES.toMillis(55)),
    chinaUnicomConfig: TimeoutConfig = TimeoutConfig(false, TimeUnit.SECONDS.toMillis(40)),
) {
    /**
     * Constructor arguments are copied into vars so callers can swap any setting after
     * construction.
     */
    var enabled = enabled
    var chinaMobileConfig = chinaMobileConfig
    var chinaTelecomConfig = chinaTelecomConfig
    var chinaUnicomConfig = chinaUnicomConfig
}
