/*
 * Takes a photo with the device camera and lets the user crop it, or, when the intent carries a
 * data URI, only crops that image. Whichever path runs, the crop result is posted to the view
 * model's bitmapCache, whose observer stores it in cameraCache, sets RESULT_OK and finishes. In
 * camera mode fotoapparat exists only after B has run, so lifecycle and back handling check
 * permissionsGranted and _mode before touching it. A capture goes through TakePictureCallback,
 * which shows the cropper.
 */
package com.quaderel.app.ui.camera

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.image.CameraActionListener
import app.image.CameraNavListener
import app.image.CameraSettingsListener
import app.image.ImageViewModel
import livedata.observe
import views.hide
import views.show
import app.viewmodel.MapViewModelFactory
import com.quaderel.numeractive.R
import com.theartofdev.edmodo.cropper.CropImageView
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.selector.auto
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.highestFps
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.hz50
import io.fotoapparat.selector.hz60
import io.fotoapparat.selector.none
import io.fotoapparat.selector.nothing
import io.fotoapparat.selector.single
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_camera.*
import o2.i_2
import r.e_2
import ut.b_2

class CameraActivity : AppCompatActivity(), b_2.a_2 {

  @Inject internal lateinit var viewModelFactory: MapViewModelFactory
  /**
   * Receives the final cropped bitmap under the key "camera_result" so the caller can read it
   * after RESULT_OK.
   */
  @Inject internal lateinit var cameraCache: e_2<String, Bitmap>

  lateinit var fotoapparat: Fotoapparat
  /**
   * Set once in onCreate before any later use: ONLY_CROPPER when the intent has data, CAMERA
   * otherwise.
   */
  private lateinit var _mode: CameraMode
  /**
   * fotoapparat is only assigned in B, so this flag guards every lifecycle call that uses it.
   */
  private var permissionsGranted = false
  @JvmField var captureInProgress = false
  @JvmField var cameraEnabled = true

  /**
   * firstAvailable takes the first option the device supports, so focus falls back from continuous
   * picture focus to autofocus to fixed.
   */
  @JvmField val cameraConfiguration = CameraConfiguration(
      flashMode = i_2.r(),
      focusMode = firstAvailable(
          continuousFocusPicture(),
          autoFocus(),
          fixed()
      ),
      jpegQuality = single(100),
      previewFpsRange = highestFps(),
      antiBandingMode = firstAvailable(
          auto(),
          hz50(),
          hz60(),
          none()
      ),
      sensorSensitivity = nothing(),
      pictureResolution = highestResolution(),
      previewResolution = highestResolution()
  )

  /**
   * Lazy so the view model is built only when first read in onCreate, during the colour lookup;
   * the observer is registered at that moment.
   */
  private val _cameraViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(ImageViewModel::class.java).also {
      observe(it.bitmapCache) { bitmap ->
        cameraCache.put("camera_result", bitmap!!)
        setResult(Activity.RESULT_OK)
        exitCamera()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    i_2.l(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_camera)

    camera_flash_button.setOnClickListener(
        CameraSettingsListener(
            this,
            0
        )
    )
    camera_change_button.setOnClickListener(
        CameraActionListener(
            this,
            0
        )
    )
    // The listed click dispatcher's case 0: the photo taken, as a bitmap, goes to the cropper.
    camera_capture_button.setOnClickListener {
      fotoapparat.takePicture().toBitmap().whenAvailable(TakePictureCallback(this))
    }
    camera_exit_button.setOnClickListener(
        CameraNavListener(
            this,
            0
        )
    )
    image_cropper_rotate_right_button.setOnClickListener(
        CameraSettingsListener(
            this,
            1
        )
    )
    image_cropper_accept_button.setOnClickListener(
        CameraActionListener(
            this,
            1
        )
    )
    // The listed callback router's crop case: the cropped image is the activity's result.
    image_cropper_view.setOnCropImageCompleteListener { _, result -> _cameraViewModel.bitmapCache.value = result.bitmap }
    image_cropper_return_button.setOnClickListener(
        CameraNavListener(
            this,
            1
        )
    )

    // A mainLightColor such as "#FF8800" is parsed, and an unparsable string makes parseColor
    // throw; a null getEventColors falls back to APP_MAIN_COLOR.
    val enableColor = _cameraViewModel.storageRepository.getEventColors()?.let {
      Color.parseColor(it.mainLightColor)
    } ?: ContextCompat.getColor(this, R.color.APP_MAIN_COLOR)
    image_cropper_accept_button.setColorFilter(enableColor)

    // A data URI skips the camera entirely, so fotoapparat is never built in this mode.
    if (intent.data != null) {
      _mode = CameraMode.ONLY_CROPPER
      val uri = intent.data!!
      showCropper()
      image_cropper_view.setImageUriAsync(uri)
    } else {
      _mode = CameraMode.CAMERA
      // No camera object is created here; permissionsGranted stays false until B runs.
      b_2.c(
          this,
          getString(R.string.camera_rationale),
          Manifest.permission.CAMERA
      )
    }
  }

  /**
   * Marks permission as granted, then builds fotoapparat on camera_view with centre-crop scaling
   * and the shared configuration, sending camera errors to CameraErrorHandler.
   */
  override fun B(list: List<String>) {
    permissionsGranted = true
    fotoapparat = Fotoapparat(
        context = this,
        view = camera_view,
        scaleType = ScaleType.CenterCrop,
        lensPosition = w2.e_2.k(),
        cameraConfiguration = cameraConfiguration,
        cameraErrorCallback = CameraErrorHandler
    )
    fotoapparat.b()
  }

  /**
   * Finishes without calling setResult, so the caller gets the activity's default result.
   */
  override fun p(perms: List<String>) {
    exitCamera()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(
        requestCode,
        permissions,
        grantResults
    )
    b_2.b(
        requestCode,
        permissions,
        grantResults,
        this
    )
  }

  override fun onStart() {
    super.onStart()
    // In ONLY_CROPPER mode, or before permission, fotoapparat is never initialized, so touching
    // it would throw.
    if (permissionsGranted && _mode == CameraMode.CAMERA) {
      fotoapparat.b()
    }
  }

  /**
   * Mirrors onStart: the same guard keeps the uninitialized fotoapparat untouched.
   */
  override fun onStop() {
    super.onStop()
    if (permissionsGranted && _mode == CameraMode.CAMERA) {
      fotoapparat.c()
    }
  }

  /**
   * From the cropper in CAMERA mode, back undoes showCropper: it calls fotoapparat.b() to pair the
   * c() made there and returns to the preview. Elsewhere it leaves.
   */
  override fun onBackPressed() {
    if (image_cropper_container.visibility == View.VISIBLE) {
      when (_mode) {
        CameraMode.CAMERA -> {
          fotoapparat.b()
          image_cropper_container.hide()
          camera_container.show()
        }
        else -> exitCamera()
      }
    } else exitCamera()
  }

  /**
   * The fullscreen flag is cleared before finish; the result is RESULT_OK only if the observer set
   * it first.
   */
  fun exitCamera() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    finish()
  }

  /**
   * Called from onCreate in ONLY_CROPPER mode and from TakePictureCallback after a capture.
   */
  internal fun showCropper() {
    camera_container.hide()
    // ONLY_CROPPER mode never creates fotoapparat.
    if (_mode == CameraMode.CAMERA) {
      fotoapparat.c()
    }
    image_cropper_container.show()

    // The progress bar covers the asynchronous URI load, FIT_CENTER shows the whole image, and
    // auto-zoom follows the crop window.
    image_cropper_view.apply {
      setShowProgressBar(true)
      setScaleType(CropImageView.ScaleType.FIT_CENTER)
      setAutoZoomEnabled(true)
    }
  }

  /** The view of this activity with the id (the Java click listeners' name for the lookup). */
  fun findCachedView(id: Int): View? = findViewById(id)

  companion object {
    const val CAMERA_ACTIVITY_ID = 0
  }
}
