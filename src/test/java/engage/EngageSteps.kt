package engage

import android.app.Activity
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
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.global.onboarding.OnboardingActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.StartApp

/**
 * The way into the engagement components from the app's start, as a user goes: the first run
 * (intro skipped), signing in where the app asks for it, an event of the dashboard, then a
 * component of the event's side menu.
 */
object EngageSteps {

    fun start(): ActivityController<MainActivity> {
        StartApp.device()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        StartApp.settle()
        shadowOf(main.get()).nextStartedActivityForResult?.let { request ->
            val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, request.intent).setup().get()
            onboarding.findViewById<View>(R.id.onboarding_skip_button).performClick()
            shadowOf(main.get()).receiveResult(request.intent, shadowOf(onboarding).resultCode, shadowOf(onboarding).resultIntent)
            StartApp.settle()
        }
        return main
    }

    /** Signs in on the log-in screen that the app has just opened (the tab or component that needs it). */
    fun signIn(main: MainActivity, email: String, password: String) {
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(AuthorizeActivity::class.java.name, request.intent.component!!.className)
        val authorize = Robolectric.buildActivity(AuthorizeActivity::class.java, request.intent).setup().get()
        StartApp.settle(500)
        authorize.findViewById<View>(R.id.login_login_button).performClick()
        type(authorize, R.id.login_email_edit_text, email)
        type(authorize, R.id.login_password_edit_text, password)
        StartApp.settle()
        shadowOf(main).receiveResult(request.intent, shadowOf(authorize).resultCode, shadowOf(authorize).resultIntent)
        StartApp.settle()
    }

    /** Signs in through the Friends tab, then back to the dashboard. */
    fun signedIn(email: String, password: String): ActivityController<MainActivity> {
        val main = start()
        val tabs = main.get().findViewById<ViewGroup>(R.id.main_bottom_navigation)
        tabs.getChildAt(1).performClick()
        StartApp.settle(500)
        signIn(main.get(), email, password)
        tabs.getChildAt(0).performClick()
        StartApp.settle()
        return main
    }

    /** Taps the event on the dashboard, then the component's entry in the event's side menu. */
    fun openComponent(main: MainActivity, event: String, component: String) {
        clickText(main.window.decorView, event)
        StartApp.settle()
        val menu = main.findViewById<RecyclerView>(R.id.side_menu_recycler_view)
        menu.measure(0, 0)
        menu.layout(0, 0, 1080, 4000)
        clickText(menu, component)
        StartApp.settle()
    }

    /**
     * The QR reader that the screen has just opened, shown a frame with [code] in front of its
     * camera (a QR image from ZXing's encoder); its result goes back to the screen. Returns the
     * reader, finished or still showing what it says.
     */
    fun scan(main: MainActivity, code: String): QrReaderActivity {
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(QrReaderActivity::class.java.name, request.intent.component!!.className)
        val reader = Robolectric.buildActivity(QrReaderActivity::class.java, request.intent).setup().get()
        StartApp.settle(500)
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300)
        val frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val camera = QrReaderActivity::class.java.getDeclaredField("qrReader").apply { isAccessible = true }.get(reader) as QREader
        camera.scan(frame)
        StartApp.settle()
        if (reader.isFinishing) {
            shadowOf(main).receiveResult(request.intent, shadowOf(reader).resultCode, shadowOf(reader).resultIntent)
            StartApp.settle()
        }
        return reader
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        StartApp.settle(200)
    }

    /** Clicks the nearest clickable view that holds a shown text equal to [text]. */
    fun clickText(root: View, text: String) {
        var view: View? = find(root) { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" in ${StartApp.texts(root)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
