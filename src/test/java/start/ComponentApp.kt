package start

import analytics.firebaseAnalytics
import android.app.Activity
import android.app.Application
import app.map.listener.CollectionsUtil
import app.module.ApplicationModule
import app.update.DeviceIdModule
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import injection.ActivityInjectorHolder
import interactivemap.DaggerAppComponent
import qrcode.QrCodeWriter
import java.util.Collections

/**
 * The application component and analytics as MeetingAppApplication sets them up, for screen tests while
 * MeetingAppApplication itself is not built yet (its LoadRemainingEventComponentsWorker waits on
 * the component use cases); a test names it with @Config(application = ComponentApp::class).
 * Goes once the manifest names MeetingAppApplication.
 */
class ComponentApp : Application(), ActivityInjectorHolder {

    lateinit var component: DaggerAppComponent

    private lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    override fun onCreate() {
        super.onCreate()
        component = DaggerAppComponent(ApplicationModule(), CollectionsUtil(), DeviceIdModule(), QrCodeWriter(5), this)
        activityInjector = DispatchingAndroidInjector_Factory.newInstance(
            component.androidInjectorFactories(),
            Collections.emptyMap()
        )
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    override fun androidActivityInjector(): AndroidInjector<Activity> = activityInjector
}
