package com.quaderel.app.ui.global.authorize.confirmation

import app.emailconfirmation.EmailConfirmationEvent

/** The confirm-your-e-mail screen reads its view model's events under this name. */
typealias EmailConfirmationUIModel = EmailConfirmationEvent
