package util

import app.util.CommonUtils

/** Device pixels for [dp] density-independent pixels, as CommonUtils.dpToPx counts them. */
fun dpToPx(dp: Int): Int = CommonUtils.dpToPx(dp)

@JvmName("dpToPxOf")
fun Int.dpToPx(): Int = CommonUtils.dpToPx(this)

val Int.dpToPx: Int get() = CommonUtils.dpToPx(this)
