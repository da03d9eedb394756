package com.quaderel.app.ui.global.authorize

import app.authorize.AuthorizeState
import app.authorize.AuthorizeViewModel

/** The screens of the flow read the authorization outcome and view model under these names. */
typealias AuthorizationUIModel = AuthorizeState
typealias AuthorizationViewModel = AuthorizeViewModel
