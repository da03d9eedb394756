/*
 * Factory that builds a t_2 from three providers: a context supplied by the caller, plus name and
 * priority from fixed providers. Each get call reads all three and constructs a new instance.
 */
package app.db;

import android.content.Context;

import app.db.e_2;
import app.db.f_2;
import app.db.t_2;

public final class TransportDatabaseFactory implements nr.a_2 {
    public final nr.a_2<Context> context;
    public final nr.a_2<String> name;
    public final nr.a_2<Integer> priority;

    public TransportDatabaseFactory(nr.a_2 provider) {
        e_2 databaseName = e_2.a_2.a;
        f_2 databasePriority = f_2.a_2.a;
        this.context = provider;
        this.name = databaseName;
        this.priority = databasePriority;
    }

    @Override
    public final Object get() {
        Context context = this.context.get();
        String name = this.name.get();
        // Unboxing throws a NullPointerException if the priority provider returns null.
        int priority = this.priority.get().intValue();
        return new t_2(context, name, priority);
    }
}
