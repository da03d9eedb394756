// Stands in for androidx.lifecycle.ViewModel under its obfuscated name f0_2.
package androidx.lifecycle;

public abstract class f0_2 extends ViewModel {
}
