package feedwall

import app.update.DeviceIdModule
import com.quaderel.app.ui.main.MainActivity
import engage.EngageSteps
import start.StartApp

/** The way into Open Tech Conference's feed wall and photo booth from the app's start. */
object FeedWallSteps {

    /**
     * Signed in as the log-in leaves the device; the event opened as the app opens it (with its
     * components stored), then the side menu's entry [label].
     */
    fun open(label: String, email: String = "ben@example.org", password: String = "ben12345"): MainActivity {
        val main = EngageSteps.signedIn(email, password).get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { null },
            email, password, 1, label) { }
        return main
    }
}
