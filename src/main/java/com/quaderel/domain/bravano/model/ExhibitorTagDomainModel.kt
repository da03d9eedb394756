/*
 * Immutable exhibitor tag value, exposed as ITag: id, hex colour, name, priority.
 */
package com.quaderel.domain.bravano.model

import com.quaderel.domain.common.ITag

data class ExhibitorTagDomainModel(
    override val id: Int,
    override val colorHex: String,
    override val name: String,
    override val priority: Int
) : ITag
