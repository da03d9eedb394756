/*
 * Contract for receiving text messages one at a time, then a completion signal.
 */
package app.callback

interface EventCallback {
    
    fun onMessage(message: String)
    
    fun onComplete()
    
}
