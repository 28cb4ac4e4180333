/*
 * Holds a CarrierConfigs value and a V2 feature switch, compared by value.
 */
package app.persona.remote

data class ZaidConfig(
    val uaidConfig: CarrierConfigs,
    val enableFeatureV2: Boolean,
)
