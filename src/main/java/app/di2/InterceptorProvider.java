/*
 * Creates one of three networking helpers selected by providerId: 0 gives an
 * HttpLoggingInterceptor, 1 a StethoInterceptor, and any other id a SizedCache. Each get() returns
 * a new instance.
 */
package app.di2;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import inject.Provider;
import memorycache.SizedCache;
import okhttp3.logging.HttpLoggingInterceptor;

public final class InterceptorProvider implements Provider {
    public final int providerId;
    public final Object module;

    public InterceptorProvider(Object module, int providerId) {
        this.providerId = providerId;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch(this.providerId) {
            case 0: {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                // BODY logs request and response lines, headers and full bodies.
                HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
                interceptor.setLevel(level);
                return interceptor;
            }
            case 1: {
                return new StethoInterceptor();
            }
            // Every id other than 0 and 1, negatives included, gets this cache.
            default: {
                // 15 MiB
                return new SizedCache<>(15728640);
            }
        }
    }
}
