/*
 * Holds a single-event bitmap holder and a disposables holder. context and storageRepository are
 * only stored, and onCleared calls disposables.d.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import app.repository3.EventSettingsRepository
import app.ui.events.SingleEventLiveData
import tq.a_2

class ImageViewModel(
    val context: Context,
    val storageRepository: EventSettingsRepository
) : ViewModel() {

    val disposables = a_2()

    val bitmapCache = SingleEventLiveData<Bitmap>()

    override fun onCleared() {
        disposables.d()
    }
}
