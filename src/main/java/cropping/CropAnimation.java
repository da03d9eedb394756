/*
 * Animates a crop view from a start state to an end state: on each frame it computes a crop window
 * rectangle, eight point values and nine image-matrix values from their start and end fields and
 * the fraction, then hands them to the overlay and the image view. The start and end fields are
 * public and only read here, so they must hold the wanted values before the animation starts.
 */
package cropping;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropOverlayView;

public final class CropAnimation extends Animation implements Animation.AnimationListener {
    /**
     * Scratch values reused on every frame; the nine matrix values follow the layout
     * Matrix.setValues reads.
     */
    public final RectF currentRect = new RectF();
    public final float[] currentPoints = new float[8];
    public final float[] currentMatrix = new float[9];
    public final CropOverlayView cropOverlay;
    public final ImageView imageView;
    public final float[] startPoints = new float[8];
    public final float[] endPoints = new float[8];
    public final RectF startRect = new RectF();
    public final RectF endRect = new RectF();
    public final float[] startMatrix = new float[9];
    public final float[] endMatrix = new float[9];

    public CropAnimation(ImageView imageView2, CropOverlayView cropOverlayView) {
        this.imageView = imageView2;
        this.cropOverlay = cropOverlayView;
        // Runs 300 ms with ease in and out; fill-after keeps the last frame applied once it
        // finishes.
        setDuration(300);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        RectF rectF = this.currentRect;
        float f2 = this.startRect.left;
        // Each edge comes from a_2.b with end value, start value, fraction and start value, and is
        // written into currentRect before the overlay gets it.
        rectF.left = android.support.v4.media.a_2.b(this.endRect.left, f2, f, f2);
        RectF rectF2 = this.currentRect;
        float f3 = this.startRect.top;
        rectF2.top = android.support.v4.media.a_2.b(this.endRect.top, f3, f, f3);
        RectF rectF3 = this.currentRect;
        float f4 = this.startRect.right;
        rectF3.right = android.support.v4.media.a_2.b(this.endRect.right, f4, f, f4);
        RectF rectF4 = this.currentRect;
        float f5 = this.startRect.bottom;
        rectF4.bottom = android.support.v4.media.a_2.b(this.endRect.bottom, f5, f, f5);
        this.cropOverlay.setCropWindowRect(this.currentRect);
        int i10 = 0;
        int i11 = 0;
        while (true) {
            float[] fArr = this.currentPoints;
            if (i11 >= fArr.length) {
                break;
            }
            float[] fArr2 = this.startPoints;
            float f6 = fArr2[i11];
            fArr[i11] = android.support.v4.media.a_2.b(this.endPoints[i11], fArr2[i11], f, f6);
            i11++;
        }
        // The overlay receives the points together with the image view's current width and height.
        this.cropOverlay.i(this.currentPoints, this.imageView.getWidth(), this.imageView.getHeight());
        while (true) {
            float[] fArr3 = this.currentMatrix;
            if (i10 < fArr3.length) {
                float[] fArr4 = this.startMatrix;
                float f7 = fArr4[i10];
                fArr3[i10] = android.support.v4.media.a_2.b(this.endMatrix[i10], fArr4[i10], f, f7);
                i10++;
            } else {
                // The view's own matrix gets the new values and is set back, then both views are
                // invalidated so the frame is redrawn.
                Matrix imageMatrix = this.imageView.getImageMatrix();
                imageMatrix.setValues(this.currentMatrix);
                this.imageView.setImageMatrix(imageMatrix);
                this.imageView.invalidate();
                this.cropOverlay.invalidate();
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.imageView.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
