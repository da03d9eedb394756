/*
 * Adapts a lambda: onSuccess runs it, and a() does nothing.
 */
package com.quaderel.app.extension

class OnSuccessCallback(val callback: () -> Unit) : lp.b_2 {

    override fun onSuccess() {
        callback()
    }

    override fun a() {
        // Empty body
    }
}
