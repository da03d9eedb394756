/*
 * Supplies a new SubcomponentFactorySix on every get() call, created as an inner instance bound to
 * the held AppComponent.
 */
package app.di;

import nr.Provider;

public final class ComponentProviderSix implements Provider {
    public final AppComponent component;

    public ComponentProviderSix(AppComponent component) {
        this.component = component;
    }
    @Override
    public final Object get() {
        return component.new SubcomponentFactorySix();
    }
}
