package com.quaderel.app.extension

import androidx.lifecycle.LiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import rx.toLiveData

/** The stream as a LiveData that holds its latest item while observed (rx.toLiveData). */
fun <T> Flowable<T>.toLiveData(strategy: BackpressureStrategy): LiveData<T> = toObservable().toLiveData(strategy)
