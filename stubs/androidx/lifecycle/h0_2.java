// Stands in for androidx.lifecycle.ViewModelProviders under its obfuscated name h0_2: b = of,
// giving a h0_2 that holds the real ViewModelProvider; a = get.
package androidx.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class h0_2 {
    public final ViewModelProvider provider;

    private h0_2(ViewModelProvider provider) {
        this.provider = provider;
    }

    public static h0_2 b(FragmentActivity activity, ViewModelProvider.Factory factory) {
        return new h0_2(new ViewModelProvider(activity, factory));
    }

    public static h0_2 b(Fragment fragment, ViewModelProvider.Factory factory) {
        return new h0_2(new ViewModelProvider(fragment, factory));
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return provider.get(modelClass);
    }
}
