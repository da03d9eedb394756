/*
 * Chooses by providerId between two network bindings fed by a single dependency: 0 wraps a
 * LinkedInService in a LinkedInDataRepository, and any other id asks a Retrofit instance for a
 * RestService. The dependency must yield the type its id casts to.
 */
package app.di2;

import retrofit2.Retrofit;
import inject.Provider;
import netmodule.NetworkModule;
import restdata.LinkedInDataRepository;
import services.LinkedInService;
import services.RestService;

public final class SocialServiceProvider implements Provider {
    public final int providerId;
    public final NetworkModule module;
    public final Provider dependency;

    public SocialServiceProvider(NetworkModule module, Provider dependency, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        switch (providerId) {
            case 0: {
                LinkedInService linkedInService = (LinkedInService) dependency.get();
                return new LinkedInDataRepository(linkedInService);
            }
            default: {
                Retrofit retrofit = (Retrofit) dependency.get();
                // Retrofit.create builds a new proxy on each call, so repeated get() calls return
                // distinct RestService objects backed by whatever Retrofit the dependency returns.
                return (RestService) retrofit.create(RestService.class);
            }
        }
    }
}
