// Stands in for io.reactivex.schedulers.Schedulers under its obfuscated name kr.a_2: c = io().
package kr;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {}

    public static final Scheduler c = Schedulers.io();
}
