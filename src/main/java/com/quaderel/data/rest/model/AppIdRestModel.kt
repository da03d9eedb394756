/*
 * Wraps a single app id string in a data class, so two instances holding equal strings compare
 * equal.
 */
package com.quaderel.data.rest.model

data class AppIdRestModel(
    val value: String
)
