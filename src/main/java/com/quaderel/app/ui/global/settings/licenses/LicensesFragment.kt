/*
 * Builds the open-source license screen. onCreateView inflates fragment_licenses, and
 * onActivityCreated gives each LicenseView a title, usually a header, and either the shared Apache
 * or MIT text or a custom text; it also wires a button that opens OssLicensesMenuActivity. Every
 * view lookup goes through findCachedViewById, which keeps the views it finds in viewCache until
 * onDestroyView clears it, so the cache never outlives the view hierarchy it came from. onAttach
 * starts a ScreenOnTimeTimer and logs a view event for LicensesViewTag before the base Fragment
 * handles the attach.
 */
package com.quaderel.app.ui.global.settings.licenses

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

import android.content.Intent
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

import com.google.android.material.button.MaterialButton
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R

import analytics.logViewEvent

class LicensesFragment: Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Maps a view id to a view of the current fragment layout. It is filled only by
     * findCachedViewById and emptied in onDestroyView, because a recreated layout has new view
     * objects and the old entries would point at detached views.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Looks up a view of the fragment's layout by id and remembers it until the view is destroyed
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedViewById(@IdRes id: Int): T? {
        // A cached view is returned without searching the hierarchy again.
        var view = viewCache[id]
        if (view != null) {
            return view as T
        } else {
            // this.view is null before onCreateView returns and after the view is destroyed, so a
            // lookup at those times returns null and stores nothing.
            view = this.view?.findViewById<View>(id)
            // Misses are not cached, so an id that is absent now can still be found on a later
            // call.
            if (view != null) {
                viewCache[id] = view
                // The cast is unchecked because T is erased, so a wrong T shows up as a
                // ClassCastException where the caller uses the result, not here.
                return view as T
            }
        }
        return null
    }

    /**
     * Each property is a getter that runs the cached lookup on every access. It returns null while
     * the fragment has no view, which is why the uses in onActivityCreated add !!.
     */
    private val dagger_license_view: LicenseView? get() = findCachedViewById(R.id.dagger_license_view)
    private val okhttp_license_view: LicenseView? get() = findCachedViewById(R.id.okhttp_license_view)
    private val retrofit_license_view: LicenseView? get() = findCachedViewById(R.id.retrofit_license_view)
    private val gson_license_view: LicenseView? get() = findCachedViewById(R.id.gson_license_view)
    private val ahbottomnavigation_license_view: LicenseView? get() = findCachedViewById(R.id.ahbottomnavigation_license_view)
    private val crashlytics_license_view: LicenseView? get() = findCachedViewById(R.id.crashlytics_license_view)
    /**
     * Unlike the other properties, this one is a MaterialButton, and it is the only one that is
     * given a click listener.
     */
    private val android_licenses_button: MaterialButton? get() = findCachedViewById(R.id.android_licenses_button)
    private val downloadprogressbar_license_view: LicenseView? get() = findCachedViewById(R.id.downloadprogressbar_license_view)
    private val easypermissions_license_view: LicenseView? get() = findCachedViewById(R.id.easypermissions_license_view)
    private val facebook_license_view: LicenseView? get() = findCachedViewById(R.id.facebook_license_view)
    private val googlevision_license_view: LicenseView? get() = findCachedViewById(R.id.googlevision_license_view)
    private val jodatime_license_view: LicenseView? get() = findCachedViewById(R.id.jodatime_license_view)
    private val materialedittext_license_view: LicenseView? get() = findCachedViewById(R.id.materialedittext_license_view)
    private val readmoretextview_license_view: LicenseView? get() = findCachedViewById(R.id.readmoretextview_license_view)
    private val picasso_license_view: LicenseView? get() = findCachedViewById(R.id.picasso_license_view)
    private val qrreader_license_view: LicenseView? get() = findCachedViewById(R.id.qrreader_license_view)
    private val stetho_license_view: LicenseView? get() = findCachedViewById(R.id.stetho_license_view)
    private val timber_license_view: LicenseView? get() = findCachedViewById(R.id.timber_license_view)
    private val shimmer_license_view: LicenseView? get() = findCachedViewById(R.id.shimmer_license_view)
    private val pageindicatorview_license_view: LicenseView? get() = findCachedViewById(R.id.pageindicatorview_license_view)
    private val qrgen_license_view: LicenseView? get() = findCachedViewById(R.id.qrgen_license_view)
    private val materialcomponent_license_view: LicenseView? get() = findCachedViewById(R.id.materialcomponent_license_view)
    private val simpleratingbar_license_view: LicenseView? get() = findCachedViewById(R.id.simpleratingbar_license_view)
    private val paginate_license_view: LicenseView? get() = findCachedViewById(R.id.paginate_license_view)
    private val roundcornerprogressbar_license_view: LicenseView? get() = findCachedViewById(R.id.roundcornerprogressbar_license_view)
    private val smartlocation_license_view: LicenseView? get() = findCachedViewById(R.id.smartlocation_license_view)
    private val rxandroid_license_view: LicenseView? get() = findCachedViewById(R.id.rxandroid_license_view)
    private val rxjava_license_view: LicenseView? get() = findCachedViewById(R.id.rxjava_license_view)
    private val rxbinding_license_view: LicenseView? get() = findCachedViewById(R.id.rxbinding_license_view)
    private val touchimageview_license_view: LicenseView? get() = findCachedViewById(R.id.touchimageview_license_view)
    private val pusher_license_view: LicenseView? get() = findCachedViewById(R.id.pusher_license_view)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing container still lets the layout parameters of the XML root be
        // resolved against it.
        return inflater.inflate(R.layout.fragment_licenses, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This runs after onCreateView, so this.view is set and every lookup below can find its
        // view. A null from any property means its id is missing from fragment_licenses, and !!
        // turns that into a crash.
        super.onActivityCreated(savedInstanceState)
        android_licenses_button!!.setOnClickListener {
            // The intent names the activity class directly and is built from requireContext, which
            // throws if the fragment is no longer attached when the click arrives.
            startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
        }

        // Each entry below follows the same order: title, then an optional header, then exactly
        // one description setter. showApacheDescription and showMitDescription load the
        // license_apache and license_mit string resources, and setCustomDescription replaces the
        // text with a literal.
        dagger_license_view!!.let {
            it.apply {
                setTitle("Dagger 2:")
                setHeader("Copyright 2012 The Dagger Authors")
                showApacheDescription()
            }
        }

        okhttp_license_view!!.let {
            it.apply {
                setTitle("OkHttp:")
                setHeader("Copyright 2016 Square, Inc.")
                showApacheDescription()
            }
        }

        retrofit_license_view!!.let {
            it.apply {
                setTitle("Retrofit:")
                setHeader("Copyright 2013 Square, Inc.")
                showApacheDescription()
            }
        }

        gson_license_view!!.let {
            it.apply {
                setTitle("GSON:")
                setHeader("Copyright 2008 Google Inc.")
                showApacheDescription()
            }
        }

        ahbottomnavigation_license_view!!.let {
            it.apply {
                setTitle("AHBottomNavigation:")
                setHeader("AHBottomNavigation library for Android\nCopyright (c) 2018 Paul Martin (http://paulmartin.example).")
                showApacheDescription()
            }
        }

        crashlytics_license_view!!.let {
            it.apply {
                setTitle("Crashlytics:")
                setHeader("Copyright (c) 2008 Logical Awesome, LLC")
                showMitDescription()
            }
        }

        downloadprogressbar_license_view!!.let {
            it.apply {
                setTitle("DownloadProgressBar:")
                setHeader("Copyright 2015 Adam Nowak")
                showApacheDescription()
            }
        }

        easypermissions_license_view!!.let {
            it.apply {
                setTitle("Easy Permissions:")
                // The leading tab is part of the string, so the header is shown indented.
                setHeader("\tCopyright 2017 Google")
                showApacheDescription()
            }
        }

        facebook_license_view!!.let {
            it.apply {
                setTitle("Facebook SDK:")
                setHeader("Copyright (c) 2014-present, Facebook, Inc. All rights reserved.")
                // A custom text is used here instead of the shared Apache or MIT resource. The \n
                // escapes in the concatenated literal are shown as line breaks by the TextView,
                // and the empty "\n" pieces give the blank lines between paragraphs.
                setCustomDescription("You are hereby granted a non-exclusive, worldwide, royalty-free license to use,\n" +
                        "copy, modify, and distribute this software in source code or binary form for use\n" +
                        "in connection with the web services and APIs provided by Facebook.\n" +
                        "\n" +
                        "As with any software that integrates with the Facebook platform, your use of\n" +
                        "this software is subject to the Facebook Developer Principles and Policies\n" +
                        "[http://developers.facebook.com/policy/]. This copyright notice shall be\n" +
                        "included in all copies or substantial portions of the software.\n" +
                        "\n" +
                        "THE SOFTWARE IS PROVIDED \"AS IS\", WITHOUT WARRANTY OF ANY KIND, EXPRESS OR\n" +
                        "IMPLIED, INCLUDING BUT NOT LIMITED TO THE WARRANTIES OF MERCHANTABILITY, FITNESS\n" +
                        "FOR A PARTICULAR PURPOSE AND NONINFRINGEMENT. IN NO EVENT SHALL THE AUTHORS OR\n" +
                        "COPYRIGHT HOLDERS BE LIABLE FOR ANY CLAIM, DAMAGES OR OTHER LIABILITY, WHETHER\n" +
                        "IN AN ACTION OF CONTRACT, TORT OR OTHERWISE, ARISING FROM, OUT OF OR IN\n" +
                        "CONNECTION WITH THE SOFTWARE OR THE USE OR OTHER DEALINGS IN THE SOFTWARE.")
            }
        }

        googlevision_license_view!!.let {
            it.apply {
                setTitle("Google Vision:")
                setHeader("Copyright 2015 Google, Inc. All Rights Reserved.")
                // The Apache text is written out in full instead of coming from license_apache.
                // The "\n\n" pairs set the link apart on its own line.
                setCustomDescription("Licensed to the Apache Software Foundation (ASF) under one or more contributor license agreements. " +
                        "See the NOTICE file distributed with this work for additional information regarding copyright ownership. " +
                        "The ASF licenses this file to you under the Apache License, Version 2.0 " +
                        "(the \"License\"); you may not use this file except in compliance with the License. " +
                        "You may obtain a copy of the License at\n\n" +
                        "http://www.apache.org/licenses/LICENSE-2.0\n\n" +
                        "Unless required by applicable law or agreed to in writing, software distributed under " +
                        "the License is distributed on an \"AS IS\" BASIS, WITHOUT WARRANTIES OR CONDITIONS OF " +
                        "ANY KIND, either express or implied. See the License for the specific language governing " +
                        "permissions and limitations under the License.")
            }
        }

        // No setHeader call, so the header keeps its layout state. The same is true for QRGen,
        // Material Components and TouchImageView below.
        jodatime_license_view!!.let {
            it.apply {
                setTitle("joda-time-android:")
                showApacheDescription()
            }
        }

        materialedittext_license_view!!.let {
            it.apply {
                setTitle("MaterialEditText:")
                setHeader("Copyright 2014 devname")
                showApacheDescription()
            }
        }

        readmoretextview_license_view!!.let {
            it.apply {
                setTitle("ReadMoreTextView:")
                setHeader("Copyright 2016 Carlos Ruiz")
                showApacheDescription()
            }
        }

        picasso_license_view!!.let {
            it.apply {
                setTitle("Picasso:")
                setHeader("Copyright 2013 Square, Inc.")
                showApacheDescription()
            }
        }

        qrreader_license_view!!.let {
            it.apply {
                setTitle("QrReader:")
                setHeader("Copyright 2016 Amit Sharma")
                showApacheDescription()
            }
        }

        stetho_license_view!!.let {
            it.apply {
                setTitle("Stetho:")
                setHeader("Copyright (c) Facebook, Inc. and its affiliates.")
                // This entry, like Crashlytics, Smart Location, TouchImageView and Pusher, uses
                // the MIT resource. All the other entries that do not set a custom text use
                // Apache.
                showMitDescription()
            }
        }

        timber_license_view!!.let {
            it.apply {
                setTitle("Timber:")
                setHeader("Copyright 2013 Tom Baker")
                showApacheDescription()
            }
        }

        shimmer_license_view!!.let {
            it.apply {
                setTitle("ShimmerRecyclerView:")
                setHeader("Copyright 2017 Vikram Rao")
                showApacheDescription()
            }
        }

        pageindicatorview_license_view!!.let {
            it.apply {
                setTitle("PageIndicatorView:")
                setHeader("Copyright 2017 Oleh Kovalenko")
                showApacheDescription()
            }
        }

        qrgen_license_view!!.let {
            it.apply {
                setTitle("QRGen:")
                showApacheDescription()
            }
        }

        materialcomponent_license_view!!.let {
            it.apply {
                setTitle("Material Components for Android:")
                showApacheDescription()
            }
        }

        simpleratingbar_license_view!!.let {
            it.apply {
                setTitle("SimpleRatingBar:")
                setHeader("Copyright 2016 Diego Torres")
                showApacheDescription()
            }
        }

        paginate_license_view!!.let {
            it.apply {
                setTitle("Paginate:")
                setHeader("Copyright 2015 Luka Petrovic")
                showApacheDescription()
            }
        }

        roundcornerprogressbar_license_view!!.let {
            it.apply {
                setTitle("RoundCornerProgressBar:")
                setHeader("Copyright 2015 codeworks")
                showApacheDescription()
            }
        }

        smartlocation_license_view!!.let {
            it.apply {
                setTitle("Smart Location Library:")
                setHeader("Copyright (c) 2013-2017 Pablo Garcia")
                showMitDescription()
            }
        }

        rxandroid_license_view!!.let {
            it.apply {
                setTitle("RxAndroid:")
                setHeader("Copyright 2015 The RxAndroid authors")
                showApacheDescription()
            }
        }

        rxjava_license_view!!.let {
            it.apply {
                setTitle("RxJava:")
                setHeader("Copyright (c) 2016-present, RxJava Contributors.")
                showApacheDescription()
            }
        }

        rxbinding_license_view!!.let {
            it.apply {
                setTitle("RxBinding:")
                setHeader("Copyright (C) 2015 Tom Baker")
                showApacheDescription()
            }
        }

        touchimageview_license_view!!.let {
            it.apply {
                setTitle("TouchImageView:")
                showMitDescription()
            }
        }

        pusher_license_view!!.let {
            it.apply {
                setTitle("Pusher Java Library:")
                setHeader("Copyright 2013, Pusher")
                showMitDescription()
            }
        }
    }

    override fun onAttach(context: Context) {
        // The timer is created with LicensesViewTag and two null arguments, and it is passed this
        // fragment when tracking starts. A new timer is created and started on every attach.
        val timer = ScreenOnTimeTimer(ViewTag.LicensesViewTag, null, null)
        timer.startTracking(this)
        // The view event is logged on each attach, before super.onAttach runs.
        ViewTag.LicensesViewTag.logViewEvent()
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Clearing after super drops the views of the destroyed layout. The lookups that run after
        // the next onCreateView then search the new hierarchy, not detached views.
        super.onDestroyView()
        viewCache.clear()
    }
}
