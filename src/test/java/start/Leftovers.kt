package start

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/** Robolectric calls it as each test's application is set up: the last test's app first has its work back (StartApp.calm). */
class Leftovers : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = StartApp.calm()
}
