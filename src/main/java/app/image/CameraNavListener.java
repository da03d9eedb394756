/*
 * Click listener for two camera-screen navigation buttons: kind 0 calls the activity's exitCamera,
 * and any other kind runs onBackPressed, the same handler the system back key triggers. Only the
 * activity stored at construction is used; the clicked view is ignored.
 */
package app.image;

import android.view.View;

import com.quaderel.app.ui.camera.CameraActivity;

import zr.g_2;

public final class CameraNavListener implements View.OnClickListener {

    // Selects which of the bundled click actions this listener performs.
    public final int kind;

    public final CameraActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CameraActivity cameraActivity = this.activity;
                int i = CameraActivity.CAMERA_ACTIVITY_ID;
                g_2.e(cameraActivity, "this$0");
                cameraActivity.exitCamera();
                return;
            }
            default: {
                CameraActivity cameraActivity = this.activity;
                int id = CameraActivity.CAMERA_ACTIVITY_ID;
                g_2.e(cameraActivity, "this$0");
                cameraActivity.onBackPressed();
                return;
            }
        }
    }

    /**
     * Takes the activity first and the kind second.
     */
    public CameraNavListener(CameraActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

}
