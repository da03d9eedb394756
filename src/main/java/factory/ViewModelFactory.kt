package factory

/**
 * The view model factory that activities and fragments are injected with.
 */
typealias ViewModelFactory = app.viewmodel.MapViewModelFactory
