package app.dispatch2

import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import io.reactivex.functions.Function

/** The user tags as the filters of an attendee list, all checked. */
object UserTagMappers {

    @JvmField
    val MAP_USER_TAGS = Function<List<ProfileTagDomainModel>, List<FilterItem>> { tags ->
        tags.map { FilterItem(it.id.toString(), it.title, it.colorHex, true) }
    }
}
