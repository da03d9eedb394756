package com.quaderel.app.ui.global.authorize.gdpr

/** The consent screen reads its arguments under this name. */
typealias GdprFragmentArgs = app.di.repositories.GdprFragmentArgs
