/*
 * A javax.inject Provider whose get() builds one of three objects, chosen by kind. Kind 0 creates
 * a SendUserGroupsQrCodeViewModel from a provided use case, and kind 1 creates a
 * SchedulerAwareInterceptor from a provided SchedulerProvider. Any other kind configures a j_2
 * builder from a NetworkModule and returns what its a() produces.
 */
package app.network.factory;

import app.rx.SchedulerProvider;

import interceptors.SchedulerAwareInterceptor;

import java.util.Objects;

import javax.inject.Provider;

import netmodule.NetworkModule;
import p8.j_2;
import usergroups.SendUserGroupsQrCodeUseCase;

public final class HttpClientProvider
implements Provider {
    /**
     * Must be a Provider for kinds 0 and 1 and a NetworkModule for every other kind; a mismatch
     * throws ClassCastException in get().
     */
    public final Object dependency;
    public final int kind;
    @Override
    public final Object get() {
        
        switch (this.kind) {
            case 0: {
                SendUserGroupsQrCodeViewModel sendUserGroupsQrCodeViewModel = new SendUserGroupsQrCodeViewModel((SendUserGroupsQrCodeUseCase)((Provider)this.dependency).get());
                return sendUserGroupsQrCodeViewModel;
            }
            case 1: {
                SchedulerAwareInterceptor schedulerAwareInterceptor = new SchedulerAwareInterceptor((SchedulerProvider)((Provider)this.dependency).get());
                return schedulerAwareInterceptor;
            }
            default: {
                NetworkModule networkModule = (NetworkModule)this.dependency;
                Objects.requireNonNull(networkModule);
                j_2 builder = new j_2();
                builder.k = true;
                // dateFormat is cast to String, so a non-String value throws ClassCastException
                // here.
                builder.g = (String)networkModule.dateFormat;
                return builder.a();
            }
        }
    }
    
    public HttpClientProvider(Object dependency, int n) {
        this.kind = n;
        this.dependency = dependency;
    }
}
