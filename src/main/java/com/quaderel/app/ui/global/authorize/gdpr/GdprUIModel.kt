/*
 * Gives this package the consent view model under the GdprViewModel name.
 */
package com.quaderel.app.ui.global.authorize.gdpr

typealias GdprViewModel = app.di.repositories.GdprViewModel
