/*
 * Assembles a Retrofit client for the LinkedIn base URL held by the NetworkModule and returns the
 * LinkedInService created from it. Each get() builds a fresh OkHttpClient from the injected
 * builder, attaches ResponseAdapterFactory as call adapter and a Gson-backed JsonConverterFactory,
 * and keeps nothing between calls.
 */
package app.di2;

import adapterfactory.ResponseAdapterFactory;
import retrofit2.Retrofit;
import converterfactory.JsonConverterFactory;
import okhttp3.OkHttpClient;
import inject.Provider;
import com.google.gson.Gson;
import netmodule.NetworkModule;
import services.LinkedInService;

public final class LinkedInServiceRetrofitProvider implements Provider {
    public final NetworkModule module;
    public final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
    public final Provider<Gson> gsonProvider;

    public LinkedInServiceRetrofitProvider(NetworkModule module, Provider<OkHttpClient.Builder> dependency, Provider<Gson> gsonDependency) {
        this.module = module;
        okHttpClientBuilderProvider = dependency;
        gsonProvider = gsonDependency;
    }

    @Override
    public final Object get() {
        NetworkModule networkModule = module;
        OkHttpClient.Builder okHttpClientBuilder = okHttpClientBuilderProvider.get();
        Gson gson = gsonProvider.get();
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit.Builder.baseUrl throws IllegalArgumentException for a string that is not an
        // HTTP URL, or whose path does not end in a slash.
        builder.baseUrl((String) networkModule.linkedInBaseUrl);
        // The built OkHttpClient serves as the Call.Factory for every request the service makes.
        builder.callFactory(okHttpClientBuilder.build());
        ResponseAdapterFactory adapterFactory = new ResponseAdapterFactory();
        builder.addCallAdapterFactory(adapterFactory);
        JsonConverterFactory converterFactory = new JsonConverterFactory(gson);
        builder.addConverterFactory(converterFactory);
        // create() returns a dynamic proxy implementing the LinkedInService interface, so the cast
        // always matches.
        return (LinkedInService) builder.build().create(LinkedInService.class);
    }
}
