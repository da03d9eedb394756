// Stands in for androidx.lifecycle.MutableLiveData under its obfuscated name s: j = postValue,
// m = setValue, d = getValue, f = observe. The real setValue and observe hand on to m and f, so
// that a subclass overriding m or f sees every value and observer.
package androidx.lifecycle;

public class s<T> extends MutableLiveData<T> {
    public s() {
        super();
    }

    public s(T value) {
        super(value);
    }

    public void j(T value) {
        postValue(value);
    }

    public void m(T value) {
        super.setValue(value);
    }

    public T d() {
        return getValue();
    }

    public void f(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, observer);
    }

    @Override
    public void setValue(T value) {
        m(value);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        f(owner, observer);
    }
}
