package androidx.fragment.app

/**
 * The DAOs' base class under the name most of them extend; it is BaseDao.
 */
abstract class q_2 : BaseDao()
