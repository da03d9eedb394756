/*
 * Click listener for two camera-screen controls chosen by kind. Kind 0 builds a new vp.a_2 that
 * copies every selector from the activity's cameraConfiguration except the first, which depends on
 * captureInProgress. It hands that object to fotoapparat.f and then flips captureInProgress. Any
 * other kind calls e(90) on the cropper view.
 */
package app.image;

import android.view.View;

import bq.f_2;

import com.quaderel.app.ui.camera.CameraActivity;
import com.quaderel.numeractive.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.selector.SelectorsKt;

import o2.i_2;

import kotlin.jvm.functions.Function1;

import zr.g_2;

public final class CameraSettingsListener implements View.OnClickListener {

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
                // This branch needs fotoapparat to exist; when it is null the branch throws and
                // captureInProgress is left unchanged.
                if (fotoapparat == null) {
                    g_2.l("_fotoapparat");
                    throw null;
                }
                vp.a_2 configuration = cameraActivity.cameraConfiguration;
                // Example: with captureInProgress false, i_2.r() is combined with another selector
                // through SelectorsKt.b; with it true, i_2.r() is used alone. The flag is read
                // here, before it is flipped at the end.
                Function1 flashSelector = cameraActivity.captureInProgress ? i_2.r() : SelectorsKt.b(SelectorsKt.d(bq.b_2.e_2.c), i_2.r());
                Function1 focusMode = configuration.b;
                Function1 jpegQuality = configuration.c;
                Function1 exposureCompensation = configuration.d_3;
                Function1 processor = configuration.e;
                Function1 previewFpsRange = configuration.f;
                Function1 antiBandingMode = configuration.g;
                Function1 intSelector = configuration.h;
                Function1 pictureResolution = configuration.i;
                Function1 previewResolution = configuration.j;
                // g_2.f is called for seven of the copied selectors; processor and intSelector go
                // to the constructor without such a call.
                g_2.f(focusMode, "focusMode");
                g_2.f(jpegQuality, "jpegQuality");
                g_2.f(exposureCompensation, "exposureCompensation");
                g_2.f(previewFpsRange, "previewFpsRange");
                g_2.f(antiBandingMode, "antiBandingMode");
                g_2.f(pictureResolution, "pictureResolution");
                g_2.f(previewResolution, "previewResolution");
                // cameraConfiguration itself is not replaced, so each click starts again from its
                // selectors and only the first argument changes.
                fotoapparat.f(new vp.a_2(flashSelector, focusMode, jpegQuality, exposureCompensation, processor, previewFpsRange, antiBandingMode, intSelector, pictureResolution, previewResolution));
                cameraActivity.captureInProgress = !cameraActivity.captureInProgress;
                return;
            }
            default: {
                CameraActivity cameraActivity = this.activity;
                int id = CameraActivity.CAMERA_ACTIVITY_ID;
                g_2.e(cameraActivity, "this$0");
                ((CropImageView) cameraActivity.findCachedView(R.id.image_cropper_view)).e(90);
                return;
            }
        }
    }

    public CameraSettingsListener(CameraActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

}
