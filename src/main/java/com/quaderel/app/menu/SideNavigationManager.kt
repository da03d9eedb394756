/*
 * Holds the side menu's state: an activity, a sliding layout and a click listener that must be
 * assigned before use, plus the currently selected component. The menu adapter is built lazily
 * from the listener on the first getAdapter call. The open methods scan the adapter's menu
 * elements and hand the matching components to the adapter's listener, with or without a deep
 * link.
 */
package com.quaderel.app.menu

import ao.d
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.domain.component.model.CalviTiaModel
import app.clicks.MenuAdapter

class SideNavigationManager {

    var enabled: Boolean = false

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; the activity
     * accessor and both profile actions read it.
     */
    lateinit var _activity: MainActivity

    lateinit var _slidingNavigation: d

    @JvmField
    var onClosed: (() -> Unit)? = null

    // NavigationManager reaches the activity, the menu listener and the sliding layout by these
    // names.
    var activity: MainActivity
        get() = _activity
        set(value) { _activity = value }

    var listener: (component: CalviTiaModel, parameters: String?) -> Unit
        get() = _listener
        set(value) { _listener = value }

    var slidingNavigation: d
        get() = _slidingNavigation
        set(value) { _slidingNavigation = value }

    /**
     * The instance and companion forms share one implementation, so both close the menu the same
     * way.
     */
    fun closeMenu() = closeMenu(this)

    lateinit var _listener: (component: CalviTiaModel, parameters: String?) -> Unit

    /**
     * Captures whatever _listener holds on first access and throws if it is still unset; assigning
     * _listener later does not change the adapter.
     */
    private val lazyAdapter: MenuAdapter by lazy {
        MenuAdapter(_listener)
    }

    /**
     * Only onItemSelected in this class changes this, and it sets it to null.
     */
    var selectedComponent: CalviTiaModel? = null

    fun getAdapter(): MenuAdapter = lazyAdapter

    fun openMenu() {
        // Makes the same call as closeMenu, with 1f instead of 0f.
        _slidingNavigation.f(true, 1f)
    }

    fun openDeepLink(deepLink: String) {
        val adapter = getAdapter()
        if (deepLink.isNotEmpty()) {
            // The third path segment of the deep link holds the component id.
            val splitDeepLink = deepLink.split("/")
            // For "/event/42" the split gives ["", "event", "42"], so itemChecker is 42; fewer
            // than three segments or a non-numeric third segment gives null, and nothing opens.
            val itemChecker = if (splitDeepLink.size > 2) splitDeepLink[2].toIntOrNull() else null
            // The loop does not stop at a match, so every element with that id triggers the
            // listener.
            for (item in adapter.getMenuElements()) {
                val itemId = item.component.id
                if (itemChecker != null) {
                    if (itemId == itemChecker) {
                        adapter.listener(item.component, deepLink)
                    }
                }
            }
        }
    }

    /**
     * An empty deep link does nothing; otherwise every AgendaComponent element is passed on with
     * the link, and if there is none, nothing happens.
     */
    fun openAgendaDeepLink(deepLink: String) {
        val adapter = getAdapter()
        if (deepLink.isNotEmpty()) {
            for (item in adapter.getMenuElements()) {
                if (item.component.componentName == "AgendaComponent") {
                    adapter.listener(item.component, deepLink)
                }
            }
        }
    }

    fun openDefaultComponent() {
        val adapter = getAdapter()

        // The first element marked isDefault wins and the method returns at once, so any later
        // defaults are ignored.
        for (element in adapter.getMenuElements()) {
            val component = element.component
            if (component.isDefault) {
                adapter.listener(component, null)
                return
            }
        }

        // Falls back to the first element when none is marked default; an empty menu opens
        // nothing.
        if (adapter.getMenuElements().isNotEmpty()) {
            adapter.listener(adapter.getMenuElements().first().component, null)
        }
    }

    fun openEventInfo() {
        val adapter = getAdapter()
        // Every EventInfoComponent element triggers the listener with no parameters; the loop does
        // not stop at the first match.
        adapter.getMenuElements().forEach {
            if (it.component.componentName == "EventInfoComponent") {
                adapter.listener(it.component, null)
            }
        }
    }

    companion object {

        /** After a header button of the menu opened its screen: no component stays selected. */
        @JvmStatic
        fun onItemSelected(manager: SideNavigationManager) {
            manager.selectedComponent = null
            closeMenu(manager)
        }

        @JvmStatic
        fun closeMenu(manager: SideNavigationManager) {
            // Throws if _slidingNavigation was never assigned.
            manager._slidingNavigation.f(true, 0f)
        }
    }
}
