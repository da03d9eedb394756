/*
 * Static helpers for several areas: crop attribute ids, the pagination loading row, dp-to-pixel
 * conversion, media-browse paging bundle comparison, reflection lookups, a toolbar title finder
 * and string interleaving. Each reflection helper first asks CrashShieldHandler whether this
 * object is marked as crashing, and returns null if so. Any other throwable is reported to
 * CrashShieldHandler and also gives null. The object also acts as a PaginationAdapterFactory and a
 * ViewCallback, whose error callback does nothing.
 */
package app.util

import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.n_2
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.ui.pagination.LoadingViewHolder
import com.quaderel.numeractive.R
import ko.ViewCallback
import q5.PaginationAdapterFactory
import q5.PreferenceKey
import q5.PreferenceKeys
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object CommonUtils : PaginationAdapterFactory, ViewCallback {

  @JvmField
  val cropImageAttrs = intArrayOf(
    R.attr.cropAspectRatioX,
    R.attr.cropAspectRatioY, R.attr.cropAutoZoomEnabled, R.attr.cropBackgroundColor,
    R.attr.cropBorderCornerColor, R.attr.cropBorderCornerLength, R.attr.cropBorderCornerOffset,
    R.attr.cropBorderCornerThickness, R.attr.cropBorderLineColor, R.attr.cropBorderLineThickness,
    R.attr.cropFixAspectRatio, R.attr.cropFlipHorizontally, R.attr.cropFlipVertically,
    R.attr.cropGuidelines, R.attr.cropGuidelinesColor, R.attr.cropGuidelinesThickness,
    R.attr.cropInitialCropWindowPaddingRatio, R.attr.cropMaxCropResultHeightPX,
    R.attr.cropMaxCropResultWidthPX, R.attr.cropMaxZoom,
    R.attr.cropMinCropResultHeightPX, R.attr.cropMinCropResultWidthPX,
    R.attr.cropMinCropWindowHeight, R.attr.cropMinCropWindowWidth,
    R.attr.cropMultiTouchEnabled, R.attr.cropSaveBitmapToInstanceState, R.attr.cropScaleType,
    R.attr.cropShape, R.attr.cropShowCropOverlay, R.attr.cropShowProgressBar, R.attr.cropSnapRadius,
    R.attr.cropTouchRadius
  )

  override fun zza(): Any? {
    val longKey: PreferenceKey<Long> = PreferenceKeys.longKey
    return n_2.s.zza().A()
  }

  /**
   * The inflated view is not attached to parent because RecyclerView attaches holder views itself.
   * Passing parent still applies its layout params.
   */
  override fun createViewHolder(parent: ViewGroup) = LoadingViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_pagination_loading, parent, false)
  )

  /**
   * Errors reported through this callback are ignored.
   */
  override fun onError() {}

  /**
   * Uses the system resources' density, not an app context's, and truncates the result. Example: 3
   * dp at density 2.75 is 8.25, returned as 8.
   */
  @JvmStatic
  fun dpToPx(dp: Int): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    val px = (dp * displayMetrics.density).toInt()
    return px
  }

  /**
   * A missing page or page size counts as -1, so a null bundle equals one that sets neither key.
   * Example: null against a bundle with page 2 gives false, and two bundles with page 0 and size
   * 20 give true.
   */
  @JvmStatic
  fun isSamePageBundle(oldBundle: Bundle?, newBundle: Bundle?): Boolean {
    return when {
      oldBundle === newBundle -> true
      // newBundle is non-null here, because two nulls already matched the identity check above.
      oldBundle == null -> newBundle!!.getInt(
        "android.media.browse.extra.PAGE",
        -1
      ) == -1 && newBundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
      newBundle == null -> oldBundle.getInt("android.media.browse.extra.PAGE", -1) == -1 && oldBundle.getInt(
        "android.media.browse.extra.PAGE_SIZE",
        -1
      ) == -1
      else -> {
        oldBundle.getInt("android.media.browse.extra.PAGE", -1) ==
            newBundle.getInt("android.media.browse.extra.PAGE", -1) &&
            oldBundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) ==
            newBundle.getInt("android.media.browse.extra.PAGE_SIZE", -1)
      }
    }
  }

  /**
   * Returns null when the class is not found. Class.forName uses the caller's class loader and
   * initializes the class it finds.
   */
  @JvmStatic
  fun forNameOrNull(name: String): Class<*>? {
    if (CrashShieldHandler.isObjectCrashing(CommonUtils::class.java)) {
      return null
    }
    return try {
      Class.forName(name)
    } catch (ignore: ClassNotFoundException) {
      null
    } catch (t: Throwable) {
      CrashShieldHandler.handleThrowable(t, CommonUtils::class.java)
      null
    }
  }

  /**
   * Finds a method of any visibility declared on clazz itself, without looking at superclasses.
   * Returns null when it is missing.
   */
  @JvmStatic
  fun getDeclaredMethodSafely(
    clazz: Class<*>,
    methodName: String,
    vararg parameterTypes: Class<*>?
  ): Method? {
    if (CrashShieldHandler.isObjectCrashing(CommonUtils::class.java)) {
      return null
    }
    return try {
      // The inner try turns a missing method into null, and the outer try reports any other
      // throwable.
      try {
        clazz.getDeclaredMethod(methodName, *parameterTypes)
      } catch (ignore: NoSuchMethodException) {
        null
      }
    } catch (t: Throwable) {
      CrashShieldHandler.handleThrowable(t, CommonUtils::class.java)
      null
    }
  }

  /**
   * Finds a public method, including inherited ones. Returns null when it is missing.
   */
  @JvmStatic
  fun getMethodSafely(
    clazz: Class<*>,
    methodName: String,
    vararg parameterTypes: Class<*>?
  ): Method? {
    if (CrashShieldHandler.isObjectCrashing(CommonUtils::class.java)) {
      return null
    }
    return try {
      try {
        clazz.getMethod(methodName, *parameterTypes)
      } catch (ignore: NoSuchMethodException) {
        null
      }
    } catch (t: Throwable) {
      CrashShieldHandler.handleThrowable(t, CommonUtils::class.java)
      null
    }
  }

  /**
   * Checks only the toolbar's direct children and returns the first TextView whose text equals
   * text, or null when none matches.
   */
  @JvmStatic
  fun findToolbarTextView(
    toolbar: Toolbar,
    text: CharSequence?
  ): TextView? {
    for (i in 0 until toolbar.childCount) {
      val child = toolbar.getChildAt(i)
      if (child is TextView && TextUtils.equals(child.text, text)) {
        return child
      }
    }
    return null
  }

  /**
   * The receiver is cast to clazz first, so a receiver of another type throws ClassCastException,
   * which is reported and gives null. A null receiver is passed unchanged, as static methods need.
   * An exception thrown inside the invoked method also gives null, just like a method that returns
   * null.
   */
  @JvmStatic
  fun invokeMethodSafely(
    clazz: Class<*>,
    method: Method,
    receiver: Any?,
    vararg args: Any?
  ): Any? {
    if (CrashShieldHandler.isObjectCrashing(CommonUtils::class.java)) {
      return null
    }
    return try {
      try {
        method.invoke(receiver?.let { clazz.cast(it) }, *args)
      } catch (ignore: IllegalAccessException) {
        null
      } catch (ignore: InvocationTargetException) {
        null
      }
    } catch (t: Throwable) {
      CrashShieldHandler.handleThrowable(t, CommonUtils::class.java)
      null
    }
  }

  /**
   * first must be as long as second or one character longer, or an IllegalArgumentException is
   * thrown. Example: "ace" and "bd" give "abcde", and "ab" and "ab" give "abab".
   */
  @JvmStatic
  fun interleave(first: String, second: String): String {
    val diff = first.length - second.length
    if (diff < 0 || diff > 1) {
      throw IllegalArgumentException("Invalid input received")
    }
    val builder = StringBuilder(first.length + second.length)
    for (i in first.indices) {
      builder.append(first[i])
      // When first is one character longer, second has no character at the last index, and this
      // check skips it.
      if (second.length > i) {
        builder.append(second[i])
      }
    }
    return builder.toString()
  }
}
