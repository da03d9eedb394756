// Stand-in for a Google measurement SDK flag holder under its obfuscated name (served by Google's
// Maven only): s.zza().A() reads the flag; with no flag service here it is the default of
// q5.PreferenceKeys.longKey.
package com.google.android.gms.internal.measurement;

public final class n_2 {
    public static final n_2 s = new n_2();

    public Flags zza() {
        return new Flags();
    }

    public static final class Flags {
        public long A() {
            return q5.PreferenceKeys.longKey.defaultValue;
        }
    }
}
