/*
 * Represents the rows of an exhibitor list: section headers, regular exhibitors and VIP
 * exhibitors, each tagged with a fixed integer kind.
 */
package app.exhibitor

/**
 * The kind values 0, 1 and 2 tell the three row variants apart; regular and VIP rows wrap the same
 * model type, so only the kind or the subclass distinguishes them.
 */
sealed class ExhibitorListItem(val kind: Int) {
    data class SectionItem(val title: String) : ExhibitorListItem(kind = 0)
    data class ExhibitorItem(val exhibitor: ExhibitorDomainModel) : ExhibitorListItem(kind = 1)
    data class ExhibitorVipItem(val exhibitor: ExhibitorDomainModel) : ExhibitorListItem(kind = 2)
}
