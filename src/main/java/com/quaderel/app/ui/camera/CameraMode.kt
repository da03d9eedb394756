package com.quaderel.app.ui.camera

/** What CameraActivity does: take a photo and crop it, or only crop the image it was given. */
enum class CameraMode {
    CAMERA,
    ONLY_CROPPER
}
