package app.session.data

import androidx.fragment.app.q_2

abstract class SessionPageSource : q_2() {
    /**
     * Load and refresh are separate calls keyed by the same session id.
     */
    abstract fun loadPage(session: Int)
    abstract fun refreshPage(session: Int)
}
