package engage

import android.app.Activity
import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.quaderel.app.ui.qrreader.QrReaderActivity
import github.nisrulz.qreader.QREader
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.global.onboarding.OnboardingActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.Assert.assertEquals
import app.domain.event.EventWithComponentsDomainModel
import app.prefs.AppPreferences
import app.update.DeviceIdModule
import com.quaderel.data.database.RoomDB
import component.GetComponentsDomainBody
import people.People
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import start.StartApp

/**
 * The way into the engagement components from the app's start, as a user goes: the first run
 * (intro skipped), signing in where the app asks for it, an event of the dashboard, then a
 * component of the event's side menu.
 */
object EngageSteps {
    private var token: String? = null


    fun start(): ActivityController<MainActivity> {
        StartApp.device()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val request = StartApp.until("the intro started") { shadowOf(main.get()).nextStartedActivityForResult }
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, request.intent).setup().get()
        onboarding.findViewById<View>(R.id.onboarding_skip_button).performClick()
        shadowOf(main.get()).receiveResult(request.intent, shadowOf(onboarding).resultCode, shadowOf(onboarding).resultIntent)
        StartApp.until("the dashboard's events") { StartApp.eventsShown(main.get()) }
        return main
    }

    /** The app's start, then a seed user's session kept as the log-in keeps it. */
    fun signedIn(email: String, password: String): ActivityController<MainActivity> {
        val main = start()
        People.signIn(email, password, "user-" + email.substringBefore('@'))
        token = People.login(email, password)
        return main
    }

    /** Taps the event on the dashboard, then the component's entry in the event's side menu. */
    fun openComponent(main: MainActivity, event: String, component: String) {
        StartApp.until("$event on the dashboard") { clickText(main.window.decorView, event) }
        clickMenu(main, component)
    }

    /** Taps the side menu's entry [component] once it is there; returns when its screen shows. */
    fun clickMenu(main: MainActivity, component: String) {
        val before = StartApp.screen(main)
        StartApp.until("$component in the side menu") { menuRows(main).firstOrNull { component in StartApp.texts(it) } }.performClick()
        StartApp.until("the screen of $component") { StartApp.screen(main)?.takeIf { it !== before && it.isResumed && it.view != null } }
    }

    /** The side menu's entries, laid out. */
    fun menuRows(main: MainActivity): List<View> {
        val menu = main.findViewById<RecyclerView>(R.id.side_menu_recycler_view)
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 1080, 10000)
        return (0 until menu.childCount).map { menu.getChildAt(it) }
    }

    /**
     * The event as the event screen hands it to the side menu (the event and its components from
     * the backend, kept as the current event), then the component's entry in the side menu.
     */
    fun openEvent(main: MainActivity, eventId: Int, component: String) {
        val repository = StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }
        val event = repository.getEvent2(eventId).blockingGet()
        AppPreferences(RuntimeEnvironment.getApplication(), RoomDB.instance).saveCurrentEvent(event)
        val components = repository.getComponents(GetComponentsDomainBody(eventId)).blockingGet()
        main.navigationManager.setEventWithComponents(EventWithComponentsDomainModel(event, components), null)
        clickMenu(main, component)
    }

    /**
     * The QR reader that the screen has just opened, shown a frame with [code] in front of its
     * camera (a QR image from ZXing's encoder); its result goes back to the screen. Returns the
     * reader, finished or still showing what it says.
     */
    fun scan(main: MainActivity, code: String): QrReaderActivity {
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(QrReaderActivity::class.java.name, request.intent.component!!.className)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val reader = Robolectric.buildActivity(QrReaderActivity::class.java, request.intent).setup().get()
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300)
        val frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val camera = StartApp.until("the reader's camera") {
            QrReaderActivity::class.java.getDeclaredField("qrReader").apply { isAccessible = true }.get(reader) as QREader?
        }
        val shown = StartApp.texts(reader.window.decorView)
        val dialog = ShadowDialog.getLatestDialog()
        camera.scan(frame)
        StartApp.until("the reader's answer to $code") {
            reader.isFinishing || StartApp.texts(reader.window.decorView) != shown || ShadowDialog.getLatestDialog() !== dialog
        }
        if (reader.isFinishing) {
            shadowOf(main).receiveResult(request.intent, shadowOf(reader).resultCode, shadowOf(reader).resultIntent)
        }
        return reader
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Clicks the nearest clickable view that holds a shown text equal to [text]. */
    fun clickText(root: View, text: String) {
        var view: View? = find(root) { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" in ${StartApp.texts(root)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /** The window of the popup (a DialogFragment) that the screen shows. */
    fun popup(main: MainActivity): View = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        .filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView

    fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
