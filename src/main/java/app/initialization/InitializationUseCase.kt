package app.initialization

/**
 * Handed to DashboardViewModel by the component; the dashboard calls nothing on it.
 */
class InitializationUseCase
