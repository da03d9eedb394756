// Stand-in for Paginate (com.github.markomilos:paginate, served and on the class path) under its
// obfuscated name: a_3 is Paginate.Callbacks with the obfuscated method names the code implements
// (l0 = onLoadMore, m = isLoading, G = hasLoadedAllItems), handed on to the real interface.
package jo;

import com.paginate.Paginate;

public final class a_2 {
    private a_2() {
    }

    public interface a_3 extends Paginate.Callbacks {
        void l0();

        boolean m();

        boolean G();

        @Override
        default void onLoadMore() {
            l0();
        }

        @Override
        default boolean isLoading() {
            return m();
        }

        @Override
        default boolean hasLoadedAllItems() {
            return G();
        }
    }
}
