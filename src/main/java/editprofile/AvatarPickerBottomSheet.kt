/*
 * Shows a bottom sheet of avatar actions: camera, gallery and, only when hasAvatar is true,
 * removal. Each tap first calls the matching listener method and then dismisses the sheet. When
 * hasAvatar is false, the remove row and its separator are hidden instead of wired.
 */
package editprofile

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import views.hide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaderel.numeractive.R

class AvatarPickerBottomSheet : BottomSheetDialogFragment() {

    /**
     * Optional. When it is null, a tap still dismisses the sheet but reports nothing.
     */
    var listener: AvatarPickerListener? = null
    /**
     * Read once in onCreateView, so it must be set before the sheet's view is created. Later
     * changes do not alter a view that already exists.
     */
    var hasAvatar: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.layout_add_photo, container, false)

        contentView.findViewById<TextView>(R.id.camera_text_view)
            .setOnClickListener {
            // The callback runs before dismiss, and every option keeps this order.
            listener?.onCameraClicked()
                dismiss()
        }
        contentView.findViewById<TextView>(R.id.gallery_text_view).setOnClickListener {
            listener?.onGalleryClicked()
                dismiss()
        }

        if (hasAvatar) {
            contentView.findViewById<TextView>(R.id.remove_avatar_text_view)
                .setOnClickListener {
            listener?.onRemoveAvatarClicked()
                    dismiss()
                }
        } else {
            // Nothing to remove: hide the option and its separator.
            contentView.findViewById<TextView>(R.id.remove_avatar_text_view).hide()
            contentView.findViewById<View>(R.id.area_separator_view).hide()
        }

        return contentView
    }

    interface AvatarPickerListener {
        fun onCameraClicked()
        fun onGalleryClicked()
        fun onGalleryPhotoSelected(uri: Uri)
        fun onRemoveAvatarClicked()
    }

    companion object {
        const val defaultMode = 0
    }
}
