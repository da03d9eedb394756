// Stands in for androidx.arch.core.executor.ArchTaskExecutor under its obfuscated name l.a_2:
// w = the IO thread executor.
package l;

import androidx.arch.core.executor.ArchTaskExecutor;
import java.util.concurrent.Executor;

public final class a_2 {
    private a_2() {}

    public static final Executor w = ArchTaskExecutor.getIOThreadExecutor();
}
