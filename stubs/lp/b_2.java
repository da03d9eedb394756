// Stands in for com.squareup.picasso.Callback under its obfuscated name lp.b_2: a = onError.
package lp;

import com.squareup.picasso.Callback;

public interface b_2 extends Callback {
    void a();

    @Override
    default void onError(Exception e) {
        a();
    }
}
