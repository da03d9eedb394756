// Stands in for io.reactivex.disposables.CompositeDisposable under its obfuscated name tq.a_2
// (see tq.CompositeDisposable): a = add, d = clear.
package tq;

public class a_2 extends CompositeDisposable {
}
