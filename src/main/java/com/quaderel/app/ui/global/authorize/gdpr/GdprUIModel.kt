package com.quaderel.app.ui.global.authorize.gdpr

/** The consent screen reads its view model and check states under these names. */
typealias GdprUIModel = app.di.repositories.ValidationResult
typealias GdprViewModel = app.di.repositories.GdprViewModel
