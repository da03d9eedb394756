package app.agenda5

data class EventDayDomainModel(
  val id: Int,
  val date: String
) {
  /**
   * Only id counts for equality and hash, so two days with the same id but different dates are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (EventDayDomainModel::class.java != other?.javaClass) return false
    other as EventDayDomainModel

    return id == other.id
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }
}
