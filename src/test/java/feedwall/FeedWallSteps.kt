package feedwall

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.pusher.events.EventPusherViewModel
import app.update.DeviceIdModule
import com.quaderel.app.ui.camera.CameraActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import engage.EngageSteps
import io.fotoapparat.Fotoapparat
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartApp
import java.time.Duration

/** The way into Open Tech Conference's feed wall and photo booth from the app's start. */
object FeedWallSteps {

    /**
     * Signed in as the log-in leaves the device; the event opened as the app opens it (with its
     * components stored), then the side menu's entry [label].
     */
    fun open(label: String = "Feed wall", email: String = "ben@example.org", password: String = "ben12345"): MainActivity {
        val main = EngageSteps.signedIn(email, password).get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { null },
            email, password, 1, label) { }
        // The event's live channel, on which the screens hear of others' posts and comments, once the app has it.
        val live = ViewModelProvider(main).get(EventPusherViewModel::class.java).pusherService.pusher
        StartApp.until("the event's live channel event-1") { live.getChannel("event-1")?.isSubscribed }
        return main
    }

    /**
     * As StartApp.until, with the clock running, so that what plays over time (a screen's shared-element transition,
     * a popup's closing animation) plays out while the test waits.
     */
    fun <T : Any> until(what: String, seen: () -> T?): T = StartApp.until(what) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        seen()
    }

    /** Taps as [tap] does and returns the content of the popup window ([what]) that the tap opens. */
    fun popup(what: String, tap: () -> Unit): View {
        val before = latestPopup()
        tap()
        return StartApp.until(what) { latestPopup()?.takeIf { it !== before && it.isShowing }?.contentView }
    }

    fun latestPopup(): PopupWindow? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    fun rows(main: MainActivity) = StartApp.rows(main.findViewById<RecyclerView>(R.id.bralavo_recycler_view))

    /** Each thread's row as the texts it shows. */
    fun threads(main: MainActivity) = rows(main).map { StartApp.texts(it) }

    /** The row of the thread ([message]), once the wall shows it. */
    fun row(main: MainActivity, message: String): View = try {
        StartApp.until("the thread \"$message\" on the wall") { rows(main).firstOrNull { message in StartApp.texts(it) } }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; the wall shows ${runCatching { threads(main) }.getOrNull()}", e)
    }

    /** The texts of the thread's row, once the wall shows it. */
    fun thread(main: MainActivity, message: String) = StartApp.texts(row(main, message))

    /**
     * The camera that the screen has just opened (not the gallery): its stand-in takes a photo, the cropper
     * accepts it, and the result goes back to the screen.
     */
    fun takePhoto(main: MainActivity) {
        val request = StartApp.until("the camera") { shadowOf(main).nextStartedActivityForResult }
        assertEquals(CameraActivity::class.java.name, request.intent.component?.className)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        Fotoapparat.photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, request.intent).setup().get()
        camera.findViewById<View>(R.id.camera_capture_button).performClick()
        camera.findViewById<View>(R.id.image_cropper_accept_button).performClick()
        StartApp.until("the photo taken") { camera.isFinishing }
        shadowOf(main).receiveResult(request.intent, shadowOf(camera).resultCode, null)
    }
}
