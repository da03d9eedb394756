package utils

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import kotlin.math.roundToInt

/**
 * Hands links, phone numbers and e-mail addresses on to the apps that open them (browser, dialler,
 * mail app, download manager). The screens name the same step in several ways; those names all
 * lead to the four actions [openUrl], [dialPhone], [sendEmail] and [downloadFile]. When no app
 * can take the intent, nothing happens.
 */
object DeepLinkHandler {

    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        // A link typed without a scheme, such as www.example.org, is opened as http.
        val link = if (url.contains(":")) url else "http://$url"
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    @JvmStatic
    fun dialPhone(context: Context, phone: String?) {
        if (phone.isNullOrBlank()) return
        start(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    @JvmStatic
    fun sendEmail(context: Context, email: String?) {
        if (email.isNullOrBlank()) return
        start(context, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }

    /** Opens a new e-mail with [subject] and no address, for reporting content. */
    @JvmStatic
    fun sendReportEmail(context: Context, subject: String) {
        start(context, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, subject))
    }

    /** Downloads [url] into the public downloads folder under [title], shown in the notifications. */
    @JvmStatic
    fun downloadFile(context: Context, title: String, url: String) {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(title)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).lastPathSegment ?: title)
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    /** A duration picked on a range bar, in whole minutes. */
    @JvmStatic
    fun formatValue(value: Float): Int = value.roundToInt()

    /** Appends [count] SQL parameter marks, separated by commas. */
    @JvmStatic
    fun appendPlaceholders(builder: StringBuilder, count: Int) {
        for (i in 0 until count) {
            builder.append("?")
            if (i < count - 1) builder.append(",")
        }
    }

    private fun start(context: Context, intent: Intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles this link.
        }
    }

    // The other names under which the screens call these actions.
    @JvmStatic fun openLink(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun handleLink(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun open(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun openWebPage(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun openEventLink(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun openProfileLink(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun openPictureLink(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun openVideo(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun openVideoLink(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun openFbLink(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun lifecycleCallbacks(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun openTwitterProfile(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun openTwitterPage(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun addUnlockKey(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun openLinkedInProfile(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun openLinkedInPage(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun urlCache(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun setSubtitle(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun openSubtitle(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun shareSubtitle(context: Context, url: String?) = openUrl(context, url)
    @JvmStatic fun dial(context: Context, phone: String?) = dialPhone(context, phone)
    @JvmStatic fun openPhone(context: Context, phone: String?) = dialPhone(context, phone)
    @JvmStatic fun setTitle(context: Context, phone: String?) = dialPhone(context, phone)
    @JvmStatic fun openTitle(context: Context, phone: String?) = dialPhone(context, phone)
    @JvmStatic fun shareTitle(context: Context, phone: String?) = dialPhone(context, phone)
    @JvmStatic fun openEmail(context: Context, email: String?) = sendEmail(context, email)
    @JvmStatic fun onResumeRequested(context: Context, email: String?) = sendEmail(context, email)
    @JvmStatic fun setMessage(context: Context, email: String?) = sendEmail(context, email)
    @JvmStatic fun openMessage(context: Context, email: String?) = sendEmail(context, email)
    @JvmStatic fun sendMessage(context: Context, email: String?) = sendEmail(context, email)
    @JvmStatic fun download(context: Context, title: String, url: String) = downloadFile(context, title, url)
}
