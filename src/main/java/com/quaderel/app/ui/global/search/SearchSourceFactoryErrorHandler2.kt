/*
 * Serves as an error callback, passing each Throwable on to searchViewModel.doOnError.
 */
package com.quaderel.app.ui.global.search

internal class SearchSourceFactoryErrorHandler2(private val searchViewModel: SearchViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) = searchViewModel.doOnError(e)
}
