package analytics

import com.google.firebase.analytics.FirebaseAnalytics

lateinit var firebaseAnalytics: FirebaseAnalytics
