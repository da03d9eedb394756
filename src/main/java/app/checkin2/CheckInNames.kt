package app.checkin2

/** The check-in models under the names that app.repository3.AuthRepository and its callers use. */
typealias CheckInPageMeta = CheckInPageMetaDomainModel
typealias CheckOutUserBody = CheckOutUserDomainBody
typealias LoadCheckInUsersBody = LoadCheckInUsersDomainBody
