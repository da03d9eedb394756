/*
 * Every public method here comes down to one of five applySchedulers overloads, one for each
 * RxJava stream type. Each adds subscribeOn(executionThread), then observeOn(postExecutionThread),
 * and returns a new stream. The class keeps only its constructor values, so one instance can wrap
 * any number of streams.
 */
package usecase

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Base of the use cases: a use case builds its stream from a repository and hands it through
 * [applySchedulers], which subscribes on [executionThread] (the provider's computation scheduler)
 * and delivers on [postExecutionThread]. The third constructor value is passed by the subclasses
 * as a plain flags number; it changes nothing here.
 */
open class BaseUseCase(
    val executionThread: Scheduler,
    val postExecutionThread: Scheduler,
    val flags: Int = 0
) {

    /**
     * subscribeOn sets where the source is subscribed and observeOn sets where success or error is
     * delivered. Because observeOn comes last, the caller's callbacks run on postExecutionThread.
     * If the source already has its own subscribeOn, that inner one wins.
     */
    fun <T> applySchedulers(single: Single<T>): Single<T> =
        single.subscribeOn(executionThread).observeOn(postExecutionThread)

    fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(executionThread).observeOn(postExecutionThread)

    /**
     * For a Flowable, observeOn keeps a bounded queue of Flowable.bufferSize() items and requests
     * more only as the subscriber consumes them.
     */
    fun <T> applySchedulers(flowable: Flowable<T>): Flowable<T> =
        flowable.subscribeOn(executionThread).observeOn(postExecutionThread)

    /**
     * Maybe is the one type with no alias below, so this overload is reached only by its own name.
     */
    fun <T> applySchedulers(maybe: Maybe<T>): Maybe<T> =
        maybe.subscribeOn(executionThread).observeOn(postExecutionThread)

    /**
     * A Completable carries no value, so only completion or an error crosses to
     * postExecutionThread.
     */
    fun applySchedulers(completable: Completable): Completable =
        completable.subscribeOn(executionThread).observeOn(postExecutionThread)

    // The callers name the same step in several ways.
    fun <T> execute(single: Single<T>): Single<T> = applySchedulers(single)
    fun <T> execute(observable: Observable<T>): Observable<T> = applySchedulers(observable)
    fun <T> execute(flowable: Flowable<T>): Flowable<T> = applySchedulers(flowable)
    fun execute(completable: Completable): Completable = applySchedulers(completable)
    /**
     * Like execute above, prepare and schedule cover Single, Observable and Completable, but not
     * Flowable.
     */
    fun <T> prepare(single: Single<T>): Single<T> = applySchedulers(single)
    fun <T> prepare(observable: Observable<T>): Observable<T> = applySchedulers(observable)
    fun prepare(completable: Completable): Completable = applySchedulers(completable)
    fun <T> schedule(single: Single<T>): Single<T> = applySchedulers(single)
    fun <T> schedule(observable: Observable<T>): Observable<T> = applySchedulers(observable)
    fun schedule(completable: Completable): Completable = applySchedulers(completable)
    fun <T> withSchedulers(single: Single<T>): Single<T> = applySchedulers(single)
    fun <T> withSchedulers(observable: Observable<T>): Observable<T> = applySchedulers(observable)
    fun <T> wrap(single: Single<T>): Single<T> = applySchedulers(single)
    fun <T> wrap(observable: Observable<T>): Observable<T> = applySchedulers(observable)
    /**
     * Each remaining alias takes a single stream type and adds nothing to applySchedulers.
     */
    fun <T> scheduleSingle(single: Single<T>): Single<T> = applySchedulers(single)
    fun <T> prepareSingle(single: Single<T>): Single<T> = applySchedulers(single)
    fun <T> transform(single: Single<T>): Single<T> = applySchedulers(single)
    fun <T> applySingle(single: Single<T>): Single<T> = applySchedulers(single)
    fun <T> observeWithSchedulers(observable: Observable<T>): Observable<T> = applySchedulers(observable)
    fun <T> prepareObservable(observable: Observable<T>): Observable<T> = applySchedulers(observable)
    fun <T> scheduleObservable(observable: Observable<T>): Observable<T> = applySchedulers(observable)
    fun <T> applyFlow(flowable: Flowable<T>): Flowable<T> = applySchedulers(flowable)
    fun <T> composeSingle(single: Single<T>): Single<T> = applySchedulers(single)
}
