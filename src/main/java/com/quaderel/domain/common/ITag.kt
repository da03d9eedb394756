package com.quaderel.domain.common

/**
 * A coloured tag shown on a person or an exhibitor. Tags are listed by priority; color is the
 * colorHex under the name the tag views read.
 */
interface ITag {
    val id: Int
    val name: String
    val colorHex: String
    val priority: Int

    val color: String
        get() = colorHex

    fun sortKey(): Int = priority

    /** Tag groups keep their tags in this order. */
    val order: Int
        get() = priority
}
