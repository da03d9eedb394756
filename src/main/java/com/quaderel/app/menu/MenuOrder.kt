package com.quaderel.app.menu

import com.quaderel.domain.component.model.CalviTiaModel

// The side menu lists the components by their order, then by their label.
internal val SideNavigationManagerSetComponentsPreparedMenuListItems2: (CalviTiaModel) -> Comparable<*>? = { it.order }

internal val SideNavigationManagerSetComponentsPreparedMenuListItems3: (CalviTiaModel) -> Comparable<*>? = { it.label }
