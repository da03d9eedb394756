package app.di2;

import adapterfactory.ResponseAdapterFactory;
import apiclient.ApiClient;
import converterfactory.JsonConverterFactory;
import httpclient.HttpClient;
import inject.Provider;
import jsonmapper.JsonMapper;
import netmodule.NetworkModule;
import services.LinkedInService;

/**
 * Builds its own ApiClient rooted at networkModule.linkedInBaseUrl and returns the LinkedInService
 * it creates. A new client is assembled on every get().
 */
public final class LinkedInServiceRetrofitProvider implements Provider {
    public final NetworkModule module;
    public final Provider<HttpClient.Builder> okHttpClientBuilderProvider;
    public final Provider<JsonMapper> gsonProvider;

    public LinkedInServiceRetrofitProvider(NetworkModule module, Provider<HttpClient.Builder> dependency, Provider<JsonMapper> gsonDependency) {
        this.module = module;
        okHttpClientBuilderProvider = dependency;
        gsonProvider = gsonDependency;
    }

    @Override
    public final Object get() {
        NetworkModule networkModule = module;
        HttpClient.Builder okHttpClientBuilder = okHttpClientBuilderProvider.get();
        JsonMapper gson = gsonProvider.get();
        ApiClient.Builder builder = new ApiClient.Builder();
        builder.baseUrl((String) networkModule.linkedInBaseUrl);
        // A new HttpClient is made from the injected builder each time, so its settings come from
        // whatever configured that builder.
        builder.callFactory = new HttpClient(okHttpClientBuilder);
        ResponseAdapterFactory adapterFactory = new ResponseAdapterFactory();
        builder.adapterFactories.add(adapterFactory);
        JsonConverterFactory converterFactory = new JsonConverterFactory(gson);
        // The converter uses the injected JsonMapper, so response parsing follows that mapper's
        // setup.
        builder.converterFactories.add(converterFactory);
        return (LinkedInService) builder.build().create(LinkedInService.class);
    }
}
