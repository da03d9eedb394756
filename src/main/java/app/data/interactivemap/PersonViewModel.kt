package app.data.interactivemap

import androidx.fragment.app.BaseDao

/**
 * Declares no members of its own beyond BaseDao.
 */
abstract class PersonViewModel: BaseDao()
