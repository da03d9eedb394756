// Stands in for androidx.paging.DataSource.Factory under its obfuscated name g1.f_2.a_2: a = create.
// g1.f_2 itself is androidx.paging.DataSource, which can't be extended outside its package.
package g1;

import androidx.paging.DataSource;

public final class f_2 {
    private f_2() {}

    public abstract static class a_2<K, V> extends DataSource.Factory<K, V> {
        public abstract DataSource<K, V> a();

        @Override
        public DataSource<K, V> create() {
            return a();
        }
    }
}
