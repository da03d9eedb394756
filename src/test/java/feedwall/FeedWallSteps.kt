package feedwall

import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import engage.EngageSteps
import start.StartApp

/** The feed wall's steps: signed in, Open Tech Conference's feed wall opened from the side menu. */
object FeedWallSteps {

    fun open(email: String, password: String): MainActivity {
        val main = EngageSteps.signedIn(email, password).get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { null },
            email, password, 1, "Feed wall") { }
        return main
    }

    /** Each thread's row as the texts it shows. */
    fun threads(main: MainActivity) =
        StartApp.rows(main.findViewById<RecyclerView>(R.id.bralavo_recycler_view)).map { StartApp.texts(it) }

    fun thread(main: MainActivity, message: String) =
        threads(main).firstOrNull { message in it } ?: error("No thread \"$message\" in ${threads(main)}")
}
