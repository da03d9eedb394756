/*
 * Builds the app's dependency graph at process start and hands its parts to the platform: activity
 * and service injectors, a worker factory for WorkManager, bundled time zone data for Joda-Time,
 * analytics, and a Picasso singleton that downloads through a disk-cached HTTP client. All of it
 * is set up in onCreate, so the getters below rely on onCreate having run first.
 */
package com.quaderel.app

import analytics.firebaseAnalytics
import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.IntentFilter
import androidx.work.Configuration
import com.google.firebase.analytics.FirebaseAnalytics
import com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker
import com.squareup.picasso.Picasso
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import interactivemap.DaggerAppComponent
import http.HttpClient
import images.HttpImageDownloader
import images.ImageCache
import injection.ActivityInjectorHolder
import injection.ServiceInjectorHolder
import app.network.interceptor.CacheControlInterceptor
import java.io.File
import java.io.IOException
import java.util.Collections
import app.module.ApplicationModule
import okhttp3.Cache
import org.joda.time.DateTimeZone
import qrcode.QrCodeWriter
import timezone.AppZoneInfoProvider
import timezone.TimeZoneChangeReceiver
import app.update.DeviceIdModule
import app.map.listener.CollectionsUtil
import worker.MainWorkerFactory
import zoneinfo.ZoneInfoFlags

class MeetingAppApplication : Application(), ServiceInjectorHolder, ActivityInjectorHolder, Configuration.Provider {

    /**
     * Assigned in onCreate, as are the two fields below; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityDispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    lateinit var serviceDispatchingAndroidInjector: DispatchingAndroidInjector<Service>

    lateinit var mainWorkerFactory: MainWorkerFactory

    /**
     * Each call builds a new Configuration around the single factory made in onCreate, so
     * WorkManager must not request it before then.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(mainWorkerFactory).build()

    override fun onCreate() {
        super.onCreate()
        val appComponent = DaggerAppComponent(
            ApplicationModule(),
            CollectionsUtil(),
            DeviceIdModule(),
            QrCodeWriter(5),
            this
        )

        // Both injectors use the same factory map plus an empty second map, so activities and
        // services resolve from one set of factories.
        activityDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(
            appComponent.androidInjectorFactories(),
            Collections.emptyMap()
        )
        serviceDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(
            appComponent.androidInjectorFactories(),
            Collections.emptyMap()
        )
        // Only LoadRemainingEventComponentsWorker is mapped, to the component's syncWorker.
        mainWorkerFactory =
            MainWorkerFactory(mapOf(LoadRemainingEventComponentsWorker::class.java to appComponent.syncWorker))

        // Installs the bundled time zone data once per process
        if (!ZoneInfoFlags.initialized) {
            // The flag is set before the provider is installed, so a later pass in the same
            // process skips both the install and the receiver registration.
            ZoneInfoFlags.initialized = true
            try {
                DateTimeZone.setProvider(AppZoneInfoProvider(this))
            } catch (e: IOException) {
                // Wrapping the checked IOException in a RuntimeException stops startup here
                // instead of continuing without time zone data.
                throw RuntimeException("Could not read ZoneInfoMap. You are probably using Proguard wrong.", e)
            }
            applicationContext.registerReceiver(
                TimeZoneChangeReceiver(),
                IntentFilter("android.intent.action.TIMEZONE_CHANGED")
            )
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        val cacheDirectory = File(applicationContext.cacheDir, "image-cache")
        // Size in bytes: 200 * 1024 * 1024 = 209,715,200 (200 MiB), kept in the image-cache
        // folder.
        val cache = Cache(cacheDirectory, 200 * 1024 * 1024L)
        val okHttpClient = HttpClient(
            HttpClient.Builder().apply {
                interceptors.add(CacheControlInterceptor())
                this.cache = cache
            }
        )

        val picasso = Picasso.Builder(applicationContext)
            .downloader(HttpImageDownloader(okHttpClient))
            .memoryCache(ImageCache(applicationContext))
            .build()

        // Picasso throws if a singleton already exists, so this must run before any Picasso.get()
        // call.
        Picasso.setSingletonInstance(picasso)
    }

    override fun androidServiceInjector(): AndroidInjector<Service> = serviceDispatchingAndroidInjector

    override fun androidActivityInjector(): AndroidInjector<Activity> = activityDispatchingAndroidInjector
}
