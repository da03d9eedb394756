package worker

/**
 * The WorkManager factory the application builds from the component's worker factories.
 */
typealias MainWorkerFactory = app.worker.DelegatingWorkerFactory
