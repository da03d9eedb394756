/*
 * Serves two bindings, chosen by providerId, from one dependency provider: 0 wraps a
 * ConnectionChecker in a ConnectionStateRepository, and any other id wraps a RestService in a
 * RestApiManager. The dependency must yield the type its id casts to, or get() throws
 * ClassCastException.
 */
package app.di2;

import com.quaderel.data.rest.RestApiManager;

import connectionstate.ConnectionStateRepository;
import connectivity.ConnectionChecker;
import inject.Provider;
import netmodule.NetworkModule;
import services.RestService;

public final class RestManagerProvider implements Provider {
    public final int providerId;
    public final NetworkModule module;
    public final Provider dependency;

    public RestManagerProvider(NetworkModule module, Provider dependency, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        switch (providerId) {
            case 0: {
                ConnectionChecker connectionChecker = (ConnectionChecker) dependency.get();
                return new ConnectionStateRepository(connectionChecker);
            }
            default: {
                // Every id other than 0, negatives included, takes this branch.
                RestService restService = (RestService) dependency.get();
                return new RestApiManager(restService);
            }
        }
    }
}
