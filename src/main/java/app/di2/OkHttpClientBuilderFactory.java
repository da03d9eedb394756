/*
 * Creates a fresh ss.t_2.a_2 builder on every get() call, setting its s and t fields from
 * ts.c_2.b().
 */
package app.di2;

import app.update.DeviceIdModule;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class OkHttpClientBuilderFactory implements nr.a_2 {
   public final DeviceIdModule module;

   public OkHttpClientBuilderFactory(DeviceIdModule module) {
      this.module = module;
   }

   @Override
   public final Object get() {
      // The module is only null-checked; nothing from it reaches the builder.
      Objects.requireNonNull(this.module);
      ss.t_2.a_2 builder = new ss.t_2.a_2();
      zr.g_2.e(TimeUnit.SECONDS, "unit");
      builder.s = ts.c_2.b();
      builder.t = ts.c_2.b();
      return builder;
   }
}
