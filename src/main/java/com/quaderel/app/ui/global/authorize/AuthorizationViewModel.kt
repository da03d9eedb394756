package com.quaderel.app.ui.global.authorize

import app.authorize.AuthorizeViewModel

/** The consent screen reads the authorization view model under this name. */
typealias AuthorizationViewModel = AuthorizeViewModel
