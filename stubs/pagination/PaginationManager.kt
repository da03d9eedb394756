// Paginate's RecyclerPaginate and its span lookup (stubs/recyclerpagination) under the names the
// attendee list gives them.
package pagination

typealias PaginationManager = recyclerpagination.PaginationController

typealias PaginationLayoutHelper = recyclerpagination.PaginationLayoutManager
