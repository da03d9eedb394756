// Stands in for retrofit2.converter.gson.GsonConverterFactory under the renamed name
// converterfactory.JsonConverterFactory (the real class has a private constructor): the obfuscated name
// yt.a_2's factory, which hands each lookup on to GsonConverterFactory.create(gson).
package converterfactory;

import com.google.gson.Gson;

public final class JsonConverterFactory extends yt.a_2 {
    public JsonConverterFactory(Gson gson) {
        super(new p8.i_2(gson));
    }
}
