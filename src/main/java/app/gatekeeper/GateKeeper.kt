/*
 * Holds an immutable name paired with one boolean value; equality compares both fields.
 */
package app.gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
