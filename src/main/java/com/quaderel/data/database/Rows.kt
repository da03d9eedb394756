package com.quaderel.data.database

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.paging.LimitOffsetDataSource
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.storage3.Converters
import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Callable

/**
 * What Room generates for each row class, done once for all of them: a row's constructor
 * parameters follow its table's columns in order. An embedded row (an attachment, a tag) takes its
 * prefixed columns in place and is null when they all are; a list or map is a JSON text column, a
 * Boolean is 0/1, an enum its name. The DAO implementations read and write their rows through it.
 */
object Rows {
    private val gson = Gson()
    private val constructors = HashMap<Class<*>, Constructor<*>>()
    private val orders = HashMap<Class<*>, IntArray>()

    /** For a row class whose parameters stand in another order than its table's columns: the parameter of each column. */
    fun order(type: Class<*>, vararg params: Int) = synchronized(orders) { orders[type] = params }

    init {
        // The rows whose parameters stand in another order than their tables' columns.
        order(eventdb.DbComponent::class.java, 0, 1, 2, 3, 4, 5, 6, 7, 9, 8)
        order(app.pelravan.entity.PelraVanMeetingDB::class.java, 0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 9)
        order(app.venues.cache.VenueDB::class.java, 0, 1, 2, 3, 4, 5, 6, 7, 9, 10, 12, 13, 8, 11)
        order(app.database.event.EventDisplayData::class.java, 0, 1, 3, 2, 4, 5, 7, 8, 6)
        order(app.database.reservation.EventTicketReservationDB::class.java, 0, 2, 3, 1)
        order(app.database.reservation.AgendaSessionTicketReservationDB::class.java, 0, 3, 4, 1, 2)
        order(interactivemap.InteractiveMapShapeDB::class.java, 0, 1, 2, 3, 4, 5, 6, 10, 7, 8, 9)
        order(app.privario.photo.PrivaRioPhotoDB::class.java, 0, 1, 2, 3, 4, 6, 7, 5)
        order(app.exhibitor.db.ExhibitorDB::class.java, *(0..18).toList().toIntArray(), 21, 22, 23, 19, 20)
        order(checkin.CheckInUserDB::class.java, 0, 1, 2, 3, 4, 5, 7, 6)
        order(app.exhibitor.db.ExhibitorContactUserDB::class.java, *(0..17).toList().toIntArray(), 19, 18)
    }

    private fun paramsInColumnOrder(type: Class<*>): IntArray =
        synchronized(orders) { orders[type] } ?: IntArray(constructorOf(type).parameterCount) { it }

    private val converters = Converters()
    // Its type converters (the annotation is not kept at run time): each public one-argument method.
    private val converterMethods = Converters::class.java.declaredMethods.filter {
        java.lang.reflect.Modifier.isPublic(it.modifiers) && it.parameterCount == 1 && it.returnType != Void.TYPE
    }

    private fun sameType(a: Type, b: Type) = a.typeName.replace("? extends ", "") == b.typeName.replace("? extends ", "")

    /** The project's converter that stores a value of this type, and the one that reads it back. */
    private fun storable(type: Type) = type is Class<*> && (type.isPrimitive || type == String::class.java ||
        Number::class.java.isAssignableFrom(type) || type == java.lang.Boolean::class.java)
    private fun writer(type: Type): Method? =
        if (storable(type)) null else converterMethods.firstOrNull { sameType(it.genericParameterTypes[0], type) }
    private fun reader(type: Type): Method? =
        if (storable(type)) null else converterMethods.firstOrNull { sameType(it.genericReturnType, type) }

    /** The values of an enum or of a sealed class made of objects. */
    private fun candidates(type: Class<*>): List<Any> = type.enumConstants?.toList()
        ?: type.declaredClasses.filter { type.isAssignableFrom(it) }.mapNotNull { sub -> sub.declaredFields.firstOrNull { it.name == "INSTANCE" }?.get(null) }

    private fun isScalar(type: Class<*>) = type.isPrimitive || type.isEnum || type == String::class.java ||
        Number::class.java.isAssignableFrom(type) || type == java.lang.Boolean::class.java

    private fun isEmbedded(type: Class<*>) = !isScalar(type) && !Collection::class.java.isAssignableFrom(type) &&
        !Map::class.java.isAssignableFrom(type) && !type.isArray && type.methods.any { it.name == "component1" }

    private fun constructorOf(type: Class<*>): Constructor<*> = synchronized(constructors) {
        constructors.getOrPut(type) {
            type.declaredConstructors.filter { !it.isSynthetic && it.parameterTypes.lastOrNull()?.name != "kotlin.jvm.internal.DefaultConstructorMarker" }
                .maxByOrNull { it.parameterCount }!!.also { it.isAccessible = true }
        }
    }

    /** The number of columns a row of this type spans. */
    fun width(type: Class<*>): Int = constructorOf(type).parameterTypes.sumOf { if (isEmbedded(it)) width(it) else 1 }

    /** Reads a row of [type] from the cursor's current position, starting at column [start]. */
    fun <T> read(cursor: Cursor, type: Class<T>, start: Int = 0): T {
        val constructor = constructorOf(type)
        var index = start
        val args = arrayOfNulls<Any>(constructor.parameterCount)
        for (i in paramsInColumnOrder(type)) {
            val param = constructor.parameterTypes[i]
            args[i] = if (isEmbedded(param)) {
                val span = width(param)
                val value = if ((index until index + span).all { cursor.isNull(it) }) null else read(cursor, param, index)
                index += span
                value
            } else {
                readValue(cursor, index++, param, constructor.genericParameterTypes[i])
            }
        }
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(*args) as T
    }

    private fun readValue(cursor: Cursor, index: Int, type: Class<*>, generic: Type): Any? {
        if (cursor.isNull(index)) {
            return if (type.isPrimitive) (if (type == Boolean::class.javaPrimitiveType) false else 0) else null
        }
        reader(generic)?.let { method ->
            val stored: Any = if (method.parameterTypes[0] == String::class.java) cursor.getString(index) else cursor.getInt(index)
            return method.invoke(converters, stored)
        }
        writer(generic)?.let { method ->
            val stored = cursor.getString(index)
            return candidates(type).first { method.invoke(converters, it).toString() == stored }
        }
        return when (type) {
            Int::class.javaPrimitiveType, Integer::class.java -> cursor.getInt(index)
            Long::class.javaPrimitiveType, java.lang.Long::class.java -> cursor.getLong(index)
            Boolean::class.javaPrimitiveType, java.lang.Boolean::class.java -> cursor.getInt(index) != 0
            Double::class.javaPrimitiveType, java.lang.Double::class.java -> cursor.getDouble(index)
            Float::class.javaPrimitiveType, java.lang.Float::class.java -> cursor.getFloat(index)
            String::class.java -> cursor.getString(index)
            else -> if (type.isEnum) type.enumConstants.firstOrNull { type.methods.any { m -> m.name == "getValue" && m.parameterCount == 0 } &&
                type.getMethod("getValue").invoke(it)?.toString() == cursor.getString(index) }
                ?: type.enumConstants.first { (it as Enum<*>).name.equals(cursor.getString(index), true) }
            else gson.fromJson(cursor.getString(index), if (generic is ParameterizedType) generic else type)
        }
    }

    /** The column values of [row] in table order; [type] gives the width of a null embedded row. */
    fun values(row: Any?, type: Class<*>): List<Any?> {
        val params = constructorOf(type).parameterTypes
        if (row == null) return List(width(type)) { null }
        val generics = constructorOf(type).genericParameterTypes
        return paramsInColumnOrder(type).flatMap { i ->
            val value = type.getMethod("component${i + 1}").invoke(row)
            val writer = writer(generics[i])
            when {
                value != null && writer != null -> listOf(writer.invoke(converters, value))
                value is Enum<*> && value.javaClass.methods.any { it.name == "getValue" && it.parameterCount == 0 } ->
                    listOf(value.javaClass.getMethod("getValue").invoke(value))
                isEmbedded(params[i]) -> values(value, params[i])
                value == null || isScalar(params[i]) -> listOf(if (value is Enum<*>) value.name else value)
                else -> listOf(gson.toJson(value))
            }
        }
    }

    fun bind(statement: SupportSQLiteStatement, values: List<Any?>) {
        values.forEachIndexed { i, value ->
            when (value) {
                null -> statement.bindNull(i + 1)
                is Boolean -> statement.bindLong(i + 1, if (value) 1 else 0)
                is Double, is Float -> statement.bindDouble(i + 1, (value as Number).toDouble())
                is Number -> statement.bindLong(i + 1, value.toLong())
                else -> statement.bindString(i + 1, value.toString())
            }
        }
    }
}

/**
 * The statements of one table's row class: an insert that ignores (or replaces) a row already
 * there, returning -1 for an ignored row as Room does, and an update by primary key. The column
 * and key names come from the table as RoomDB_Impl creates it.
 */
class Table(private val db: RoomDatabase, val name: String, private val type: Class<*>) {
    private val columns = ArrayList<String>()
    private val keys = ArrayList<String>()

    private fun load(): Unit = synchronized(columns) {
        if (columns.isNotEmpty()) return
        val info = db.openHelper.readableDatabase.query("PRAGMA table_info(`$name`)")
        val found = ArrayList<Pair<String, Int>>()
        info.use { while (it.moveToNext()) found.add(it.getString(it.getColumnIndexOrThrow("name")) to it.getInt(it.getColumnIndexOrThrow("pk"))) }
        columns.addAll(found.map { it.first })
        keys.addAll(found.filter { it.second > 0 }.sortedBy { it.second }.map { it.first })
    }

    private fun insertSql(conflict: String): String {
        load()
        return "INSERT OR $conflict INTO `$name` (${columns.joinToString(",") { "`$it`" }}) VALUES (${columns.joinToString(",") { "?" }})"
    }

    fun insert(row: Any, conflict: String = "IGNORE"): Long = insertAll(listOf(row), conflict)[0]

    fun insertAll(rows: List<*>, conflict: String = "IGNORE"): List<Long> = db.write {
        val statement = db.compileStatement(insertSql(conflict))
        rows.map { Rows.bind(statement, Rows.values(it, type)); statement.executeInsert() }
    }

    fun update(row: Any) = updateAll(listOf(row))

    fun updateAll(rows: List<*>) {
        load()
        db.write {
            val statement = db.compileStatement("UPDATE OR ABORT `$name` SET ${columns.joinToString(",") { "`$it` = ?" }} WHERE ${keys.joinToString(" AND ") { "`$it` = ?" }}")
            rows.forEach { row ->
                val values = Rows.values(row, type)
                Rows.bind(statement, values + keys.map { values[columns.indexOf(it)] })
                statement.executeUpdateDelete()
            }
        }
    }
}

/** Runs [block] in a transaction, as every generated write does. */
fun <R> RoomDatabase.write(block: () -> R): R {
    assertNotSuspendingTransaction()
    beginTransaction()
    try {
        val result = block()
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}

/** The statement with each collection argument spread into a list of `?`, and its arguments in order. */
fun expand(sql: String, args: Array<out Any?>): Pair<String, List<Any?>> {
    val flat = ArrayList<Any?>()
    val text = StringBuilder()
    var next = 0
    for (ch in sql) {
        val arg = if (ch == '?') args[next++] else { text.append(ch); continue }
        if (arg is Collection<*>) {
            text.append(arg.joinToString(",") { "?" })
            flat.addAll(arg)
        } else {
            text.append('?')
            flat.add(arg)
        }
    }
    return text.toString() to flat
}

fun sqlQuery(sql: String, args: Array<out Any?>): SimpleSQLiteQuery {
    val (text, values) = expand(sql, args)
    return SimpleSQLiteQuery(text, values.map { if (it is Boolean) (if (it) 1 else 0) else it }.toTypedArray())
}

/** Runs a statement that changes rows, in a transaction; the number of rows changed. */
fun RoomDatabase.exec(sql: String, vararg args: Any?): Int = write {
    val (text, values) = expand(sql, args)
    val statement = compileStatement(text)
    Rows.bind(statement, values)
    statement.executeUpdateDelete()
}

/** Reads every row of the query with [read]. */
fun <T> RoomDatabase.select(sql: String, vararg args: Any?, read: (Cursor) -> T): List<T> =
    query(sqlQuery(sql, args)).use { cursor ->
        val rows = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) rows.add(read(cursor))
        rows
    }

fun <T> RoomDatabase.rows(type: Class<T>, sql: String, vararg args: Any?): List<T> = select(sql, *args) { Rows.read(it, type) }

fun RoomDatabase.ints(sql: String, vararg args: Any?): List<Int> = select(sql, *args) { it.getInt(0) }

fun RoomDatabase.strings(sql: String, vararg args: Any?): List<String> = select(sql, *args) { it.getString(0) }

fun RoomDatabase.longs(sql: String, vararg args: Any?): List<Long> = select(sql, *args) { it.getLong(0) }

fun <T> single(block: () -> T): Single<T> = RxRoom.createSingle(Callable { block() })

/** Reads again whenever one of [tables] changes; a read that finds nothing (null) emits nothing, as in Room. */
@Suppress("UNCHECKED_CAST")
fun <T> RoomDatabase.flowable(tables: Array<String>, block: () -> T?): Flowable<T> =
    RxRoom.createFlowable(this, false, tables, Callable { block() as T })

@Suppress("UNCHECKED_CAST")
fun <T> RoomDatabase.observable(tables: Array<String>, block: () -> T?): Observable<T> =
    RxRoom.createObservable(this, false, tables, Callable { block() as T })

/** A paged list of the query's rows, read again when [tables] change. */
fun <T> RoomDatabase.pages(tables: Array<String>, sql: String, vararg args: Any?, read: (Cursor) -> T): DataSource.Factory<Int, T> {
    val db = this
    return object : DataSource.Factory<Int, T>() {
        override fun create(): DataSource<Int, T> = object : LimitOffsetDataSource<T>(db, sqlQuery(sql, args), false, *tables) {
            override fun convertRows(cursor: Cursor): List<T> {
                val rows = ArrayList<T>()
                while (cursor.moveToNext()) rows.add(read(cursor))
                return rows
            }
        }
    }
}
