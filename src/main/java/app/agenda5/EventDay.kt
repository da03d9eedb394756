package app.agenda5

data class EventDay(
  val id: Int,
  val date: String
) {
  /**
   * Only id counts for equality and hash, so two days with the same id but different dates are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (EventDay::class.java != other?.javaClass) return false
    other as EventDay

    return id == other.id
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }
}

/** The same day under the name that part of the screens use. */
typealias EventDayDomainModel = EventDay
