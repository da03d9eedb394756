/*
 * Hosts the log-in and registration screens in one navigation graph. The start screen is chosen
 * from the "authorization_mode" extra before the graph is set, and the intent's extras are handed
 * to that screen as arguments. The activity also gives its fragments their Dagger injector, logs
 * an analytics event when a source view tag is passed, and sends back presses to
 * AuthorizeBackCallback.
 */
package com.quaderel.app.ui.global.authorize

import alerts.MessageDialogBuilder
import analytics._firebaseAnalytics
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.authorize.AuthorizeBackCallback
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import injection.Injector
import injection.InjectorHolder
import javax.inject.Inject
import listeners.DialogListeners
import reporting.CrashReporter

class AuthorizeActivity : AppCompatActivity(),
    InjectorHolder {

    /**
     * Assigned in onCreate; calling onSupportNavigateUp before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _navController: NavController

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Fragments in this activity are injected through this injector, which Injector.inject fills
     * in.
     */
    override fun androidInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    override fun onSupportNavigateUp(): Boolean {
        return _navController.navigateUp()
    }

    /**
     * Shows a dialog with the given message and a single OK button wired to
     * DialogListeners.okListener.
     */
    fun showMessageDialog(message: String) {
        val builder = MessageDialogBuilder(this)
        builder.params.message = message
        builder.setOkListener(DialogListeners.okListener)
        builder.show()
    }

    /** The flow's screens show a failed request's message through this. */
    fun showError(message: String) = showMessageDialog(message)

    override fun onCreate(savedInstanceState: Bundle?) {
        CrashReporter.logStart(this)
        // Injection runs before super.onCreate, because fragments restored during super.onCreate
        // may already ask this activity for its injector.
        Injector.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_authorize)

        // Lay the content out behind the system bars.
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M) and draws dark status bar icons.
        // It is OR-ed in so the two layout flags set above stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // The analytics event is logged only when the caller passed a ViewTag under
        // "source_view_tag".
        intent?.getParcelableExtra<ViewTag>("source_view_tag")?.let { sourceViewTag ->
            val bundle = Bundle()
            bundle.putString("source_view_tag", sourceViewTag.value)
            _firebaseAnalytics.logEvent("start_authorization_process", bundle)
        }

        // A missing mode means login. Only "authorization_mode_register" starts at
        // registerFragment, and any other value starts at loginFragment.
        val mode = intent?.extras?.getString("authorization_mode") ?: AuthorizationMode.LOGIN

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.authorize_nav_host_fragment) as NavHostFragment
        _navController = navHostFragment.navController

        val graph = navHostFragment
            .navController
            .navInflater
            .inflate(R.navigation.navigation_authorize)
            .apply {
                startDestination = when (mode) {
                    AuthorizationMode.REGISTER -> R.id.registerFragment
                    else -> R.id.loginFragment
                }
            }

        // The graph must be inflated and given its start destination before it is set, because
        // setGraph navigates to the start destination at once.
        _navController.setGraph(graph, intent?.extras)

        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started.
        onBackPressedDispatcher.addCallback(this, AuthorizeBackCallback(this))
    }

    /**
     * Holds the accepted values of the "authorization_mode" extra.
     */
    private class AuthorizationMode {
        companion object {
            const val LOGIN = "authorization_mode_login"
            const val REGISTER = "authorization_mode_register"
        }
    }
}
