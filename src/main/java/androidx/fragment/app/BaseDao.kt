package androidx.fragment.app

/**
 * The project's base class of its Room DAOs. A DAO implements the four statements on its table's
 * entity (an insert that ignores a row already there, and an update by primary key); Q saves one
 * entity and R a list: what is new is inserted, what already stands is updated.
 */
abstract class BaseDao {

    abstract fun insertEntity(entity: Any): Long

    abstract fun insertEntities(entities: List<Any?>): List<Long>

    abstract fun updateEntity(entity: Any)

    abstract fun updateEntities(entities: List<Any?>)

    fun Q(entity: Any) {
        if (insertEntity(entity) == -1L) {
            updateEntity(entity)
        }
    }

    fun R(entities: List<Any?>) {
        val ids = insertEntities(entities)
        val present = entities.filterIndexed { index, _ -> ids[index] == -1L }
        if (present.isNotEmpty()) {
            updateEntities(present)
        }
    }
}
