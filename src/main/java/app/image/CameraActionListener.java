/*
 * Click listener for two camera-screen buttons chosen by kind. Kind 0 passes fotoapparat a
 * selector picked by cameraEnabled together with the activity's cameraConfiguration, then flips
 * cameraEnabled. Any other value starts getCroppedImageAsync on the cropper view. The first branch
 * reads and changes state held by the activity, so fotoapparat must be set up before that button
 * is used.
 */
package app.image;

import android.view.View;

import com.quaderel.app.ui.camera.CameraActivity;
import com.quaderel.numeractive.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.selector.SelectorsKt;

import w2.e_2;

import zr.g_2;

public final class CameraActionListener implements View.OnClickListener {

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
                Fotoapparat fotoapparat = cameraActivity.fotoapparat;
                // With a null fotoapparat the branch ends in g_2.l and a throw, so d is never
                // called and both flags keep their values.
                if (fotoapparat == null) {
                    g_2.l("_fotoapparat");
                    throw null;
                }
                // cameraEnabled picks the selector before it is flipped on the next line, and
                // captureInProgress is reset to false after every such call.
                fotoapparat.d(cameraActivity.cameraEnabled ? SelectorsKt.d(up.b_2.c_2.a) : e_2.k(), cameraActivity.cameraConfiguration);
                cameraActivity.cameraEnabled = !cameraActivity.cameraEnabled;
                cameraActivity.captureInProgress = false;
                return;
            }
            default: {
                CameraActivity cameraActivity = this.activity;
                int id = CameraActivity.CAMERA_ACTIVITY_ID;
                g_2.e(cameraActivity, "this$0");
                ((CropImageView) cameraActivity.findCachedView(R.id.image_cropper_view)).getCroppedImageAsync();
                return;
            }
        }
    }

    public CameraActionListener(CameraActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

}
