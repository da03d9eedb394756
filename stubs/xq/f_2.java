// Stands in for io.reactivex.internal.fuseable.QueueSubscription under its obfuscated name xq.f_2.
package xq;

import io.reactivex.internal.fuseable.QueueSubscription;
import tt.c_2;

public interface f_2<T> extends QueueSubscription<T>, c_2 {
}
