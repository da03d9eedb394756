package items

import app.exhibitor.contacts.FeedPagingOps

/**
 * The exhibitors DAO that RoomDB hands out: FeedPagingOps, whose queries the exhibitors' store
 * (ScheduleRepositoryImpl) reads.
 */
abstract class ItemDao : FeedPagingOps()
