/*
 * Encodes the Bitmap given to the constructor as JPEG at quality 100 into a byte array, either as
 * a mapping step (apply) or as an emitter source (e). Both paths recycle that bitmap after
 * compressing it, so use each instance for one encode only, because a recycled bitmap cannot be
 * compressed again.
 */
package app.attachments;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import qq.p;
import qq.r_2;

import uq.Function;

import zr.Intrinsics;

public final class BitmapJpegEncoder implements r_2, Function {
    public final Bitmap bitmap;

    public BitmapJpegEncoder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Object apply(Object obj) {
        Bitmap bitmap = this.bitmap;
        Bitmap bitmap2 = (Bitmap) obj;
        Intrinsics.e(bitmap, "$avatarBitmap");
        Intrinsics.e(bitmap2, "it");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        bitmap.recycle();
        Intrinsics.d(byteArray, "byteArray");
        return byteArray;
    }

    @Override
    public final void e(p emitter) {
        Bitmap bitmap = this.bitmap;
        Intrinsics.e(bitmap, "$photoBitmap");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        bitmap.recycle();
        Intrinsics.d(byteArray, "byteArray");
        emitter.a(byteArray);
    }
}
