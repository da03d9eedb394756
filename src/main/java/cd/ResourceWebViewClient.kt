/*
 * Serves images inside the resource web view through Picasso and hands link clicks to the
 * fragment. A request whose name looks like a JPEG or PNG image is fetched, re-encoded at full
 * quality and returned as the response. Every other request, and any image that fails with an
 * IOException, goes to the default handling.
 */
package cd

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quaderel.app.ui.event.resources.detail.ResourceDetailsWebViewFragment
import com.squareup.picasso.Picasso
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URLConnection
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class ResourceWebViewClient(private val fragment: ResourceDetailsWebViewFragment) :
    WebViewClient() {

  override fun shouldInterceptRequest(
    view: WebView?,
    url: String?
  ): WebResourceResponse? {
    var mimeType: String? = null
    try {
      // A null url makes this throw, and the catch swallows it. That leaves mimeType null, so the
      // request takes the default path.
      val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
      mimeType = URLConnection.guessContentTypeFromName(encodedUrl)
    } catch (exception: Exception) {
      // encoding is a constant, we can be safe to assume that is always correct
    }

    return if (mimeType != null && mimeType.contains(
            "image",
            ignoreCase = false
        )
    ) {
      try {
        // Blocks until the image is loaded; WebView calls this method off the main thread.
        val bitmap = Picasso.get()
            .load(url)
            .get()
        val outstr = ByteArrayOutputStream()
        if (mimeType.endsWith("jpeg")) {
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstr)
        } else if (mimeType.endsWith("png")) {
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, outstr)
        } else {
          return super.shouldInterceptRequest(view, url)
        }

        val inputStream = ByteArrayInputStream(outstr.toByteArray())
        WebResourceResponse(mimeType, "UTF-8", inputStream)
      } catch (e: IOException) {
        super.shouldInterceptRequest(view, url)
      }
    } else super.shouldInterceptRequest(view, url)
  }

  override fun shouldOverrideUrlLoading(
    view: WebView?,
    url: String?
  ): Boolean {
    // Returning false lets the WebView load the page itself; for any other url, the fragment
    // decides.
    return if (url != null) fragment.shouldOpenExternally(url) else false
  }

  @TargetApi(24)
  override fun shouldOverrideUrlLoading(
    view: WebView?,
    request: WebResourceRequest?
  ): Boolean {
    val url = request?.url ?: return false
    return fragment.shouldOpenExternally(url.toString())
  }
}
