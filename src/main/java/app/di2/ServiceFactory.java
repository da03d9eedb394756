/*
 * Returns a new RestApiManager wrapping a MeetingApi when kind is 0, otherwise a new
 * NotificationHelper wrapping a NotificationManager, building a fresh object on each get() call.
 */
package app.di2;

import android.app.NotificationManager;

import app.notification.NotificationHelper;
import qrcode.QrCodeWriter;
import app.update.DeviceIdModule;
import auth.MeetingApi;
import com.quaderel.data.rest.RestApiManager;

import java.util.Objects;

// Kind 0 provides the RestApiManager, any other kind the notification helper.
public final class ServiceFactory implements nr.a_2 {
   public final int kind;
   public final nr.a_2 dependencyProvider;
   public final Object module;

   /**
    * Module and provider are untyped, so the caller must match them to kind: kind 0 needs a
    * DeviceIdModule and a MeetingApi provider, and any other kind a QrCodeWriter and a
    * NotificationManager provider, or get() throws ClassCastException. The module is only
    * null-checked.
    */
   public ServiceFactory(Object module, nr.a_2 dependencyProvider, int kind) {
      this.kind = kind;
      this.module = module;
      this.dependencyProvider = dependencyProvider;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
         case 0: {
            DeviceIdModule module = (DeviceIdModule)this.module;
            MeetingApi restService = (MeetingApi)this.dependencyProvider.get();
            Objects.requireNonNull(module);
            zr.g_2.e(restService, "restService");
            return new RestApiManager(restService);
         }
         default: {
            QrCodeWriter module = (QrCodeWriter)this.module;
            NotificationManager notificationManager = (NotificationManager)this.dependencyProvider.get();
            Objects.requireNonNull(module);
            zr.g_2.e(notificationManager, "notificationManager");
            return new NotificationHelper(notificationManager);
         }
      }
   }
}
