package util

import android.content.Context
import utils.DeepLinkHandler

/** Opens a new e-mail with [subject] and no address, for reporting content. */
fun Context.sendEmail(subject: String) = DeepLinkHandler.sendReportEmail(this, subject)
