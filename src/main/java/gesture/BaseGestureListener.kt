package gesture

import android.view.GestureDetector

/** A gesture listener that handles nothing unless a screen overrides it. */
open class BaseGestureListener : GestureDetector.SimpleOnGestureListener()
