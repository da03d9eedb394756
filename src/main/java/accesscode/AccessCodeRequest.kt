package accesscode

/** The access code check's request: the event and the code as typed. */
typealias AccessCodeRequest = app.domain.event.ValidateAccessCodeDomainBody
