// Stands in for RxJava 2's ObservableEmpty under its obfuscated name cr.j_2: c is the one
// instance, an Observable that completes at once.
package cr;

import io.reactivex.Observable;

public final class j_2 {
    private j_2() {}

    public static final Observable c = Observable.empty();
}
