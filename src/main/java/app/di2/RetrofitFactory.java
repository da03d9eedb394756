/*
 * Assembles and returns a Retrofit instance. It reads seven providers, adds interceptors to the
 * supplied OkHttp client builder and builds the client, then wires Retrofit with the module's base
 * URL, an xt.f_2 call adapter factory and a Gson converter. A TokenRefreshState is shared between
 * the TokenRefreshInterceptor and a TokenRefreshApi created from the finished Retrofit, so the
 * state is completed last, just before the return. Each call builds a new client and a new
 * Retrofit.
 */
package app.di2;

import app.auth.TokenRefreshInterceptor;
import app.network.interceptor.HeaderInterceptor;
import app.repository3.SessionStore;
import app.token.TokenRefreshState;
import app.update.DeviceIdModule;
import auth.TokenRefreshApi;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import api.RestApiErrorInterceptor;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Objects;

public final class RetrofitFactory implements nr.a_2 {
   public final nr.a_2<SessionStore> authorizationRepositoryProvider;
   public final nr.a_2<HeaderInterceptor> headerInterceptorProvider;
   public final nr.a_2<Gson> gsonProvider;
   public final DeviceIdModule module;
   public final nr.a_2<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
   public final nr.a_2<OkHttpClient.Builder> okHttpClientBuilderProvider;
   public final nr.a_2<RestApiErrorInterceptor> errorInterceptorProvider;
   public final nr.a_2<StethoInterceptor> stethoInterceptorProvider;

   public RetrofitFactory(DeviceIdModule module, nr.a_2<SessionStore> authorizationRepositoryProvider, nr.a_2<OkHttpClient.Builder> okHttpClientBuilderProvider, nr.a_2<Gson> gsonProvider, nr.a_2<HttpLoggingInterceptor> httpLoggingInterceptorProvider, nr.a_2<HeaderInterceptor> headerInterceptorProvider, nr.a_2<RestApiErrorInterceptor> errorInterceptorProvider, nr.a_2<StethoInterceptor> stethoInterceptorProvider) {
      this.module = module;
      this.authorizationRepositoryProvider = authorizationRepositoryProvider;
      this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
      this.gsonProvider = gsonProvider;
      this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
      this.headerInterceptorProvider = headerInterceptorProvider;
      this.errorInterceptorProvider = errorInterceptorProvider;
      this.stethoInterceptorProvider = stethoInterceptorProvider;
   }

   @Override
   public final Object get() {
      DeviceIdModule module = this.module;
      SessionStore authorizationRepository = this.authorizationRepositoryProvider.get();
      OkHttpClient.Builder okHttpClientBuilder = this.okHttpClientBuilderProvider.get();
      Gson gson = this.gsonProvider.get();
      HttpLoggingInterceptor httpLoggingInterceptor = this.httpLoggingInterceptorProvider.get();
      HeaderInterceptor headerInterceptor = this.headerInterceptorProvider.get();
      RestApiErrorInterceptor errorInterceptor = this.errorInterceptorProvider.get();
      StethoInterceptor stethoInterceptor = this.stethoInterceptorProvider.get();
      Objects.requireNonNull(module);
      zr.g_2.e(authorizationRepository, "authorizationRepository");
      zr.g_2.e(okHttpClientBuilder, "okHttpClientBuilder");
      zr.g_2.e(gson, "gson");
      zr.g_2.e(httpLoggingInterceptor, "httpLoggingInterceptor");
      zr.g_2.e(headerInterceptor, "headerInterceptor");
      zr.g_2.e(errorInterceptor, "errorInterceptor");
      zr.g_2.e(stethoInterceptor, "stethoInterceptor");
      // The token service is created by the Retrofit instance built below, so it is set on the shared state afterwards.
      TokenRefreshState tokenRefreshState = new TokenRefreshState();
      // Application interceptors run in the order they are added, so each request passes the
      // header interceptor, then the error interceptor, then the token refresh interceptor.
      okHttpClientBuilder.interceptors().add(headerInterceptor);
      okHttpClientBuilder.interceptors().add(errorInterceptor);
      // The interceptor receives tokenRefreshState before its tokenRefreshApi is assigned at the
      // end of this method.
      TokenRefreshInterceptor tokenRefreshInterceptor = new TokenRefreshInterceptor(tokenRefreshState, authorizationRepository);
      okHttpClientBuilder.interceptors().add(tokenRefreshInterceptor);
      // As a network interceptor, Stetho sees requests after the application interceptors above,
      // on the network call itself.
      okHttpClientBuilder.networkInterceptors().add(stethoInterceptor);
      // Mutates the builder obtained from the provider, so whatever that provider returns ends up
      // carrying these interceptors.
      OkHttpClient client = okHttpClientBuilder.build();
      Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
      // module.baseUrl is cast to String; Retrofit rejects a malformed URL, or one whose path does
      // not end in a slash, with IllegalArgumentException.
      retrofitBuilder.baseUrl((String)module.baseUrl);
      retrofitBuilder.client(client);
      xt.f_2 callAdapterFactory = new xt.f_2();
      retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
      GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
      retrofitBuilder.addConverterFactory(converterFactory);
      Retrofit retrofit = retrofitBuilder.build();
      // The token API is created from this same Retrofit, so its calls go through the client
      // above, token refresh interceptor included.
      Object tokenService = retrofit.create(TokenRefreshApi.class);
      zr.g_2.d(tokenService, "retrofit.create(TokenService::class.java)");
      // Only from this line on does the shared state hold the API, and the Retrofit is returned
      // only afterwards, so no caller of get() receives it earlier.
      tokenRefreshState.tokenRefreshApi = (TokenRefreshApi)tokenService;
      return retrofit;
   }
}
