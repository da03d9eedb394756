package com.quaderel.app.ui.global.authorize.gdpr

/** The consent screen reads its check states under this name. */
typealias GdprUIModel = app.di.repositories.ValidationResult
typealias GdprViewModel = app.di.repositories.GdprViewModel
