package fcm

/** EventMainViewModel's name for the push-token use case. */
typealias FcmRegistrationUseCase = push.PushTokenUseCase
