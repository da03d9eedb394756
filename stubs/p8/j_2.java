// Stands in for com.google.gson.GsonBuilder under its obfuscated name p8.j_2, with the builder's
// fields as the code sets them: g = the date pattern, k = serializeSpecialFloatingPointValues;
// a() = create, as a p8.i_2.
package p8;

import com.google.gson.GsonBuilder;

public final class j_2 {
    public String g;
    public boolean k;

    public i_2 a() {
        GsonBuilder builder = new GsonBuilder();
        if (g != null) {
            builder.setDateFormat(g);
        }
        if (k) {
            builder.serializeSpecialFloatingPointValues();
        }
        return new i_2(builder.create());
    }
}
