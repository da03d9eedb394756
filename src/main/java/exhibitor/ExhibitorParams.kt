package exhibitor

/** Names one exhibitor, for finding the exhibitors' component that holds it. */
data class ExhibitorParams(val exhibitorId: Int)
