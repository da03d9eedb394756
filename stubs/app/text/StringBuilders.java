// Stands in for an R8 outline of Room's StringUtil.newStringBuilder under the name
// app.text.StringBuilders: newBuilderWith = a new StringBuilder that starts with the text.
package app.text;

import androidx.room.util.StringUtil;

public final class StringBuilders {
    private StringBuilders() {}

    public static StringBuilder newBuilderWith(String text) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(text);
        return builder;
    }
}
