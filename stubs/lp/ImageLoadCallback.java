// Stands in for com.squareup.picasso.Callback under the renamed name lp.ImageLoadCallback, whose
// users write onError() without the exception (as in Picasso 2.5).
package lp;

import com.squareup.picasso.Callback;

public interface ImageLoadCallback extends Callback {
    void onError();

    @Override
    default void onError(Exception e) {
        onError();
    }
}
