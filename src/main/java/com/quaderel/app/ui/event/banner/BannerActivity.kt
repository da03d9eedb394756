package com.quaderel.app.ui.event.banner

import analytics._firebaseAnalytics
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.navArgs
import app.banner.BannerActivityArgs
import app.banner.BannerLayoutListener
import app.banner.BannerViewModel
import app.banner.BannerWidthLoadCallback
import bannerdomain.BannerDomainModel
import bannerdomain.BannerPlacement
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import app.dispatch2.ErrorLogger
import app.viewmodel.MapViewModelFactory
import kotlinx.android.synthetic.main.activity_banner.*
import livedata.observe
import reporting.CrashReporter
import bannerdomain.BannersRequest
import utils.DeepLinkHandler
import app.banner.InsetsPaddingListener
import views.show

class BannerActivity : AppCompatActivity() {

    /**
     * Must be assigned before bannerViewModel is first read in onCreate, since the lazy getter
     * passes it to ViewModelProviders and an unassigned lateinit property throws on access.
     */
    lateinit var viewModelFactory: MapViewModelFactory

    private val navArgs: BannerActivityArgs by navArgs()

    /**
     * The first read both builds the view model and subscribes onBannerUpdate to its banners, so
     * the observer is registered exactly once, when onCreate first reads this property.
     */
    private val bannerViewModel: BannerViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(BannerViewModel::class.java).also { viewModel ->
            observe(viewModel.banners, ::onBannerUpdate)
        }
    }

    /**
     * Fades the root layout's alpha from 1 to 0 over 300 ms and leaves the activity through the
     * listener below. The exit button and back press both come here, so back does not close the
     * screen at once.
     */
    fun fadeOutAndExit() {
        val root = banner_root_constraint_layout
        val alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        ObjectAnimator.ofPropertyValuesHolder(root, alpha)
            .apply {
                duration = 300L
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animator: Animator) {
                        }

                        // finish() runs only when the fade finishes; a cancelled fade never reaches it.
                        override fun onAnimationEnd(animator: Animator) {
                            finish()
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationStart(animator: Animator) {
                        }
                    }
                )
                start()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        CrashReporter.install(this)
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // The portrait lock is skipped on Android O
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.activity_banner)
        // Content is laid out behind the system bars, and the insets listener set on the root next
        // receives those window insets.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        banner_root_constraint_layout.setOnApplyWindowInsetsListener(InsetsPaddingListener.bannerInsets)
        banner_exit_button.setOnClickListener { fadeOutAndExit() }
        val viewModel = bannerViewModel
        val eventId = navArgs.eventId
        // The subscription is kept in the view model's disposables, so it lasts as long as they
        // do. Only banners with Popup placement reach showNextBanner, along with the event id from
        // the navigation arguments.
        viewModel.disposables.add(
            viewModel._getBannersFromEventUseCase.execute(BannersRequest(eventId))
                .subscribe({ banners -> showNextBanner(viewModel, eventId, banners.filter { it.placement == BannerPlacement.Popup }) }, ErrorLogger)
        )
        // The 500 ms fade-in from alpha 0 starts right after the request is subscribed and does
        // not wait for a banner to arrive.
        val root = banner_root_constraint_layout
        val alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        ObjectAnimator.ofPropertyValuesHolder(root, alpha)
            .apply {
                duration = 500L
                start()
            }
    }

    override fun onBackPressed() {
        fadeOutAndExit()
    }

    /**
     * A null banner still shows the exit button but logs and loads nothing. Otherwise it logs a
     * show event with the banner id and makes an image tap log a click with the same id and open
     * banner.url.
     */
    private fun onBannerUpdate(banner: BannerDomainModel?) {
        val btnExit = banner_exit_button
        btnExit.show()
        if (banner != null) {
            val req = Bundle().apply { putInt("banner_id", banner.id) }
            _firebaseAnalytics.logEvent("show_popup_banner", req)
            banner_image_view.setOnClickListener {
                _firebaseAnalytics.logEvent("click_popup_banner", Bundle().apply { putInt("banner_id", banner.id) })
                DeepLinkHandler.openLink(it.context, banner.url)
            }
            val bannerImageView = banner_image_view
            // A width above DEFAULT_VALUE means layout has already run. resize(width, 0) scales
            // the image to that width and keeps its aspect ratio, and OFFLINE stops Picasso from
            // going to the network, so only cached images load.
            if (bannerImageView.width > DEFAULT_VALUE) {
                val width = bannerImageView.width
                Picasso.get()
                    .load(banner.image.url)
                    .noFade()
                    .resize(width, 0)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(bannerImageView, BannerWidthLoadCallback(this, banner))
            } else {
                // Wait for layout so the image can be sized to the view's width
                bannerImageView.viewTreeObserver.addOnGlobalLayoutListener(
                    BannerLayoutListener(bannerImageView, banner, this)
                )
            }
        }
    }

    /**
     * Shows the banner after the one last shown for the event, or the first one when that was the
     * last or none is stored, and stores it as shown. An empty list shows nothing.
     */
    private fun showNextBanner(viewModel: BannerViewModel, eventId: Int, banners: List<BannerDomainModel>) {
        if (banners.isEmpty()) return
        val lastBannerId = viewModel._bannerSharedPreferencesRepository.getBannerLastShownTime(eventId)
        // With no stored id, the lambda never matches and the index is -1. For example, with ids
        // [4, 7, 9], a stored 7 gives index 1 and shows 9. A stored 9 is the last entry and shows
        // 4, and a stored 5 or none gives -1 and also shows 4.
        val index = banners.indexOfFirst { lastBannerId != null && it.id == lastBannerId }
        val banner = if (index != -1 && index != banners.size - 1) banners[index + 1] else banners.first()
        // Setting the value fires onBannerUpdate through the observer registered in
        // bannerViewModel. The banner is then saved so that the next visit moves on to the
        // following one.
        viewModel.banners.value = banner
        viewModel._bannerSharedPreferencesRepository.saveBannerShown(banner)
    }

    companion object {
        /**
         * The width threshold in onBannerUpdate: image widths at or below it wait for a layout
         * pass before loading.
         */
        const val DEFAULT_VALUE = 0
        const val DEFAULT_INDEX = 0
    }
}
