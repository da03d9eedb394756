package com.quaderel.app.ui.global.authorize.forgot

import app.domain.repository.DomainRepository
import io.reactivex.Single
import remindpassword.RemindPasswordViewModel
import remindpassword2.RemindPasswordDomainBody

/** The forgotten-password screen's view model. */
typealias ForgotPasswordViewModel = RemindPasswordViewModel

/** Asks the server to mail a new password to the address in body; the repository names it markRead. */
fun DomainRepository.remindPassword(body: RemindPasswordDomainBody): Single<Boolean> = markRead(body)
