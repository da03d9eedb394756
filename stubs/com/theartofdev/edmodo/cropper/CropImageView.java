// Stand-in for the image cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper,
// served by no reachable registry): shows the image to crop, turns it by the degrees asked, and on
// getCroppedImageAsync hands the image as it is shown (the whole image: this stand-in has no crop
// window to drag) to the OnCropImageCompleteListener.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends FrameLayout {
    public enum ScaleType { FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE }

    /** OnCropImageCompleteListener. */
    public interface b_2 {
        void a(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        public CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    private final ImageView imageView;
    private final ProgressBar progressBar;
    private Bitmap bitmap;
    private b_2 listener;
    private boolean showProgressBar = true;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public void setOnCropImageCompleteListener(b_2 listener) {
        this.listener = listener;
    }

    public void setShowProgressBar(boolean show) {
        showProgressBar = show;
    }

    /**
     * This does nothing in this stub, while the library's CropImageView uses this flag to zoom in
     * on the crop window as the window shrinks.
     */
    public void setAutoZoomEnabled(boolean enabled) {
    }

    public void setScaleType(ScaleType scaleType) {
        switch (scaleType) {
            case CENTER: imageView.setScaleType(ImageView.ScaleType.CENTER); break;
            case CENTER_CROP: imageView.setScaleType(ImageView.ScaleType.CENTER_CROP); break;
            case CENTER_INSIDE: imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE); break;
            default: imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Despite its name, this stub decodes the image on the calling thread, where the library loads
     * it in a background task, and a failed read shows no image.
     */
    public void setImageUriAsync(Uri uri) {
        if (showProgressBar) progressBar.setVisibility(View.VISIBLE);
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException | SecurityException e) {
            setImageBitmap(null);
        } finally {
            progressBar.setVisibility(View.GONE);
        }
    }

    /** rotateImage: turns the image by the degrees given (negative turns the other way). */
    public void e(int degrees) {
        if (bitmap == null || degrees % 360 == 0) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /**
     * The listener is called at once on the calling thread with the whole image, where the library
     * crops in the background and reports later.
     */
    public void getCroppedImageAsync() {
        if (listener == null) return;
        listener.a(this, bitmap == null
                ? new CropResult(null, new IllegalStateException("no image to crop"))
                : new CropResult(bitmap, null));
    }
}
