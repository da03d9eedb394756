package com.quaderel.app.ui.camera

/** What CameraActivity opens with: the camera, or only the cropper for an image it is given. */
enum class CameraMode {
    CAMERA,
    ONLY_CROPPER
}
