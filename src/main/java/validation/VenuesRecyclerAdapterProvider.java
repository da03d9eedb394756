/*
 * Supplies a new VenuesRecyclerAdapter on every get() call through one shared provider instance.
 */
package validation;

import inject.Provider;

public final class VenuesRecyclerAdapterProvider implements Provider {
    public static final VenuesRecyclerAdapterProvider instance = new VenuesRecyclerAdapterProvider();

    @Override
    public final Object get() {
        return new VenuesRecyclerAdapter();
    }
}
