/*
 * Wraps a single device id string in a data class, so two instances holding equal strings compare
 * equal.
 */
package com.quaderel.data.rest.model

data class DeviceIdRestModel(
    val value: String
)
