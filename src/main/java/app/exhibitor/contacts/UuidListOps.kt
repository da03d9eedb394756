/*
 * Declares abstract BaseDao operations that turn integer ids into uuid strings, store a uuid list,
 * and load one user by uuid.
 */
package app.exhibitor.contacts

import androidx.fragment.app.BaseDao
import app.exhibitor.db.ExhibitorContactUserDB
import io.reactivex.Single

abstract class UuidListOps : BaseDao() {
    abstract fun loadUser(uuid: String): Single<ExhibitorContactUserDB?>
    abstract fun setUuids(list: List<String>)
    abstract fun toUuids(ids: List<Int>): List<String>
}
