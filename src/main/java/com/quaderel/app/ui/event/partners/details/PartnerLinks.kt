package com.quaderel.app.ui.event.partners.details

import android.content.Context
import androidx.fragment.app.Fragment
import utils.DeepLinkHandler

/** The partner's website and social profiles, its e-mail and phone, opened as the partner details screen calls them. */
fun Context.openLink(url: String?) = DeepLinkHandler.openUrl(this, url)

fun Fragment.openLink(url: String?) {
    context?.openLink(url)
}

fun Fragment.sendMail(email: String?) {
    context?.let { DeepLinkHandler.sendEmail(it, email) }
}

fun Fragment.makeCall(phone: String?) {
    context?.let { DeepLinkHandler.dialPhone(it, phone) }
}
