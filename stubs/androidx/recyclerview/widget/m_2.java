// Stands in for androidx.recyclerview.widget.DiffUtil under its obfuscated name m_2: m_2.d is
// DiffUtil.ItemCallback, with a = areItemsTheSame and b = areContentsTheSame.
package androidx.recyclerview.widget;

public final class m_2 {
    private m_2() {}

    public abstract static class d<T> extends DiffUtil.ItemCallback<T> {
        public abstract boolean a(T oldItem, T newItem);

        public abstract boolean b(T oldItem, T newItem);

        @Override
        public boolean areItemsTheSame(T oldItem, T newItem) {
            return a(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return b(oldItem, newItem);
        }
    }
}
