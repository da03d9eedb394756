package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.update.DeviceIdModule
import auth.MeetingApi
import backend.MeetingBackend
import androidx.recyclerview.widget.RecyclerView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.impl.WorkManagerImpl
import com.quaderel.app.ui.global.joinevent.JoinEventActivity
import com.quaderel.app.ui.global.onboarding.OnboardingActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.data.database.RoomDB
import com.quaderel.numeractive.R
import login2.keepSession
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.squareup.picasso.Picasso
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import restdata.RestDataRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * The start: the backend replacement on 127.0.0.1, then MeetingAppApplication (the manifest's
 * application) and its launcher MainActivity, as on a first run: the onboarding shows, is skipped,
 * and the dashboard loads the events. What the screens show is written to target/start/:
 * onboarding.png, screen.png and views.txt (the dashboard's view tree).
 *
 *     mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        device()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val onboardingRequest = until("the intro started") { shadowOf(main.get()).nextStartedActivityForResult }
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingRequest.intent).setup()
        until("the intro's pages") { onboarding.get().findViewById<View>(R.id.onboarding_skip_button).isShown }
        write(onboarding.get(), "onboarding")
        onboarding.get().findViewById<View>(R.id.onboarding_skip_button).performClick()
        val result = shadowOf(onboarding.get())
        shadowOf(main.get()).receiveResult(onboardingRequest.intent, result.resultCode, result.resultIntent)
        until("the dashboard's events") { eventsShown(main.get()) }
        write(main.get(), "screen")
        File(OUT, "views.txt").writeText(dump(main.get().window.decorView, ""))
    }

    companion object {
        val OUT = File("target/start")
        lateinit var backend: MeetingBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = MeetingBackend()
            System.setProperty(DeviceIdModule.BASE_URL_PROPERTY, backend.start(0))
            System.setProperty(DeviceIdModule.PUSHER_PORT_PROPERTY, backend.pusherPort().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()

        /** RestDataRepository over MeetingApi at that address, each request carrying the token that [token] gives. */
        fun rest(baseUrl: String, token: () -> String?): RestDataRepository {
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request().newBuilder()
                token()?.let { request.addHeader("Token", it) }
                chain.proceed(request.build())
            }.build()
            val retrofit = Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addCallAdapterFactory(xt.f_2()).addConverterFactory(GsonConverterFactory.create()).build()
            return RestDataRepository(retrofit.create(MeetingApi::class.java))
        }

        /** The device's id (Settings.Secure.ANDROID_ID), which the app sends with each request. */
        fun device() {
            // A new device each test: the app's database singleton outlives the application here.
            RoomDB::class.java.getField("instance").set(null, null)
            // and so does WorkManager, which would run the work with the last application's component.
            listOf("sDefaultInstance", "sDelegatedInstance").forEach {
                WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
            }
            // and so do the local broadcasts, which would reach the receivers of the last application's screens.
            LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
            Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "start-device")
        }

        /** MainActivity as on a first run, the onboarding skipped: the dashboard shows. */
        fun toDashboard(): ActivityController<MainActivity> {
            device()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            val request = until("the intro started") { shadowOf(main.get()).nextStartedActivityForResult }
            val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, request.intent).setup()
            onboarding.get().findViewById<View>(R.id.onboarding_skip_button).performClick()
            val result = shadowOf(onboarding.get())
            shadowOf(main.get()).receiveResult(request.intent, result.resultCode, result.resultIntent)
            until("the dashboard's events") { eventsShown(main.get()) }
            return main
        }

        /** The dashboard shows its strips of events, each with its events. */
        fun eventsShown(main: MainActivity): Boolean {
            val strips = main.findViewById<ViewGroup>(R.id.dashboard_event_lists_container) ?: return false
            return strips.childCount > 0 && (0 until strips.childCount).all {
                (strips.getChildAt(it).findViewById<RecyclerView>(R.id.horizontal_event_list_recycler_view).adapter?.itemCount ?: 0) > 0
            }
        }

        /** The screen that the main screen's navigation host shows. */
        fun screen(main: androidx.fragment.app.FragmentActivity): androidx.fragment.app.Fragment? =
            main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

        /** Taps the event of that title in the dashboard strip at that index and opens its preview. */
        fun preview(main: MainActivity, strip: Int, title: String): JoinEventActivity {
            until("$title in the dashboard's strip $strip") {
                val list = main.findViewById<ViewGroup>(R.id.dashboard_event_lists_container).getChildAt(strip)
                    .findViewById<RecyclerView>(R.id.horizontal_event_list_recycler_view)
                (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { position ->
                    list.scrollToPosition(position)
                    list.measure(0, 0)
                    list.layout(0, 0, 1080, 1000)
                    list.layoutManager!!.findViewByPosition(position)?.takeIf { title in texts(it) }
                }
            }.performClick()
            val intent = until("the preview of $title started") {
                generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == JoinEventActivity::class.java.name }
            }
            val join = Robolectric.buildActivity(JoinEventActivity::class.java, intent).setup().get()
            until("the preview of $title") { join.findViewById<TextView>(R.id.event_info_title_text_view).text.toString() == title }
            return join
        }

        /** Opens the event's preview from that dashboard strip and taps Join: the event is joined and its preview closes. */
        fun join(main: MainActivity, strip: Int, title: String) {
            val join = preview(main, strip, title)
            join.findViewById<View>(R.id.join_event_join_button).performClick()
            until("$title joined and its preview closed") { join.isFinishing }
        }

        /** Runs the main looper while the app's background work (network, database) comes back. */
        fun settle(millis: Long = 3000) {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }

        /**
         * Runs the main looper until [what] is there: [seen] gives it (a value that is neither null nor false), and
         * the test goes on as soon as it does; fails naming it, with the last error its check raised, after [millis].
         */
        fun <T : Any> until(what: String, millis: Long = 30000, seen: () -> T?): T {
            val end = System.currentTimeMillis() + millis
            var last: Throwable? = null
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                try {
                    seen()?.takeIf { it != false }?.let { return it }
                } catch (e: Throwable) {
                    last = e
                }
                if (System.currentTimeMillis() > end) throw AssertionError("Not seen within $millis ms: $what", last)
                Thread.sleep(20)
            }
        }

        /**
         * Runs the main looper until the app's background work is done: none of its workers (RxJava's, OkHttp's,
         * Room's and the paging's pools) runs or waits for a lock for 200 ms. A step that changes what a load still on
         * its way brings (a delete, a decline, a like) waits for it: else the load stores the old rows again after the step.
         */
        fun quiet() {
            var calmSince = System.currentTimeMillis()
            until("the app's background work done") {
                if (busy()) calmSince = System.currentTimeMillis()
                System.currentTimeMillis() - calmSince >= 200
            }
        }

        /**
         * Before each test's application is set up (Leftovers): waits, at most 10 s, until the last test's app has its
         * background work back, without running the main looper. What that work posts to the main looper is then dropped
         * by Robolectric's reset, which follows; else it ran while the next application was set up, before there was one
         * (laying out the last screen measured its texts, which failed).
         */
        fun calm() {
            var calmSince = System.currentTimeMillis()
            val end = calmSince + 10000
            while (System.currentTimeMillis() - calmSince < 200 && System.currentTimeMillis() < end) {
                if (busy()) calmSince = System.currentTimeMillis()
                Thread.sleep(20)
            }
        }

        /** One of the app's workers (RxJava's, OkHttp's, Room's and the paging's pools) runs or waits for a lock. */
        private fun busy() = Thread.getAllStackTraces().keys.any { thread ->
            WORKERS.any { thread.name.startsWith(it) } && thread.state in listOf(Thread.State.RUNNABLE, Thread.State.BLOCKED)
        }

        private val WORKERS = listOf("Rx", "OkHttp", "arch_disk_io", "pool-")

        /**
         * Settles until Picasso has delivered every pending load.
         */
        fun awaitImageLoads() {
            val loads = imageLoads()
            val end = System.currentTimeMillis() + 10000
            while (loads.isNotEmpty() && System.currentTimeMillis() < end) settle(100)
        }

        /** Picasso's loads on their way, by their target (the view that each is for). */
        @Suppress("UNCHECKED_CAST")
        fun imageLoads() = Picasso::class.java.getDeclaredField("targetToAction").apply { isAccessible = true }.get(Picasso.get()) as Map<Any, Any>

        /** Draws the activity's window into target/start/<name>.png. */
        fun write(activity: Activity, name: String) {
            val decor = activity.window.decorView
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            OUT.mkdirs()
            File(OUT, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** One line a view: class, id, text, with the shown ones only. */
        fun dump(view: View, indent: String): String {
            if (view.visibility != View.VISIBLE) return ""
            val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
            val line = "$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text\n"
            if (view !is ViewGroup) return line
            return line + (0 until view.childCount).joinToString("") { dump(view.getChildAt(it), "$indent  ") }
        }

        /**
         * Signs [email] in on this device (the app's session store keeps the log-in that
         * [repository] made, whose token [signedIn] receives), makes the event current and opens it
         * as the app does (stored with its components, the side menu filled); then taps the menu entry named [label] and returns the
         * fragments of the main screen's navigation host.
         */
        fun openComponent(main: MainActivity, repository: RestDataRepository, email: String, password: String,
                          eventId: Int, label: String, signedIn: (String) -> Unit): List<androidx.fragment.app.Fragment> {
            signedIn(keepSession(email, password).token)
            val session = app.prefs.AppPreferences(RuntimeEnvironment.getApplication(), RoomDB.instance)
            session.saveCurrentEvent(repository.getEvent2(eventId).blockingGet())
            main.viewModel.loadCurrentEventWithComponents()
            val menu = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.side_menu_recycler_view)
            val before = screen(main)
            until("$label in the side menu") {
                menu.measure(0, 0)
                menu.layout(0, 0, 800, 40000)
                (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { label in texts(it) }
            }.performClick()
            until("the screen of $label") { screen(main)?.takeIf { it !== before && it.isResumed && it.view != null } }
            return main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        }

        /** Lays a list out on a screen [height] pixels high, so that its rows are there to read and tap. */
        fun lay(list: RecyclerView, height: Int = 4000): RecyclerView {
            list.measure(0, 0)
            list.layout(0, 0, 1080, height)
            return list
        }

        /** The rows of a list laid out on a phone-sized screen (or one [height] pixels high). */
        fun rows(list: RecyclerView, height: Int = 1920): List<View> {
            lay(list, height)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        /** The texts of each row the list shows (none while the list is hidden). */
        fun rowTexts(list: RecyclerView): List<List<String>> =
            if (list.visibility != View.VISIBLE) emptyList() else rows(list, 4000).map { texts(it) }

        /**
         * Signs [email] in on this device: the app's session store keeps the log-in, as the log-in screen does, once
         * the app has made its database (as before a log-in): its creation clears the settings.
         */
        fun keepSession(email: String, password: String): login2.LoginDomainModel {
            until("the app's database made") { RoomDB.instance?.isOpen }
            val login = rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { null }
                .getUploadProgress(login2.LoginWithEmailDomainBody(email, password)).blockingGet()
            app.prefs.AppPreferences(RuntimeEnvironment.getApplication(), RoomDB.instance).apply { keepSession(login); isEnabled() }
            return login
        }

        /** Signed in as [email] on the backend replacement, as another device of the user's. */
        fun rest(email: String, password: String): RestDataRepository {
            var token: String? = null
            val repository = rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }
            token = repository.getUploadProgress(login2.LoginWithEmailDomainBody(email, password)).blockingGet().token
            return repository
        }

        /** Taps the main toolbar's button [id] as a user does: only a button that shows can be tapped. */
        fun tapToolbar(main: Activity, id: Int) {
            val button = main.findViewById<View>(id)
            org.junit.Assert.assertTrue("${main.resources.getResourceEntryName(id)} isn't shown", button.isShown)
            button.performClick()
        }

        /** The texts the window shows, for the test. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView -> listOf(view.text.toString())
            else -> emptyList()
        }
    }
}
