// Paginate's RecyclerPaginate and its span lookup (stubs/recyclerpagination) under the names the feed
// wall gives them.
package app.pagination

typealias RecyclerPaginator = recyclerpagination.PaginationController

typealias LoadingSpanLookup = recyclerpagination.PaginationLayoutManager
