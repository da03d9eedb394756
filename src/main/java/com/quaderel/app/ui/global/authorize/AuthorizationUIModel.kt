package com.quaderel.app.ui.global.authorize

import app.authorize.AuthorizeState

/** The screens of the flow read the authorization outcome under this name. */
typealias AuthorizationUIModel = AuthorizeState
