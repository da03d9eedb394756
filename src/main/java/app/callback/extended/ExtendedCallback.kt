/*
 * Declares a callback type that adds no members beyond BaseCallback's.
 */
package app.callback.extended

interface ExtendedCallback : BaseCallback
