package app.components

/**
 * Loads the rest of an event's components in the background (LoadRemainingEventComponentsWorker),
 * one unique work a event. The view models know it as WorkRepository: joining or opening an event
 * enqueues its work, leaving the event cancels it.
 */
interface ComponentsLoadingScheduler {
    fun enqueueLoadComponents(notificationId: Int)

    fun cancelAllLoadComponents()

    fun cancelLoadComponents(notificationId: Int)

    fun enqueueEventWork(eventId: Int) = enqueueLoadComponents(eventId)

    fun onEventPrepared(eventId: Int) = enqueueLoadComponents(eventId)

    fun onEventUnsubscribed(eventId: Int) = cancelLoadComponents(eventId)
}
