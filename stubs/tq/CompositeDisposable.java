// Stands in for io.reactivex.disposables.CompositeDisposable under the renamed name
// tq.CompositeDisposable (the real class is final): hands every call on to a real
// CompositeDisposable, with the obfuscated names a = add and d = clear (tq.a_2 is the same class).
package tq;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

public class CompositeDisposable implements Disposable, DisposableContainer {
    private final io.reactivex.disposables.CompositeDisposable delegate =
            new io.reactivex.disposables.CompositeDisposable();

    @Override
    public boolean add(Disposable disposable) {
        return delegate.add(disposable);
    }

    public boolean addAll(Disposable... disposables) {
        return delegate.addAll(disposables);
    }

    @Override
    public boolean remove(Disposable disposable) {
        return delegate.remove(disposable);
    }

    @Override
    public boolean delete(Disposable disposable) {
        return delegate.delete(disposable);
    }

    @Override
    public void dispose() {
        delegate.dispose();
    }

    @Override
    public boolean isDisposed() {
        return delegate.isDisposed();
    }

    public void clear() {
        delegate.clear();
    }

    public int size() {
        return delegate.size();
    }

    public boolean a(Disposable disposable) {
        return add(disposable);
    }

    public void d() {
        clear();
    }
}
