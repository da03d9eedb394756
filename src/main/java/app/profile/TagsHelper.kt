package app.profile

import io.reactivex.Observable

/**
 * Follows the tag field as it is typed: the text is a query of [tagList]'s tags (TagValid), and a
 * tag's name in other letter case is completed to the tag's spelling (TagInvalid with that name).
 */
class TagsHelper(private val tagList: ProfileTagList) {

    fun validate(tags: Observable<String>): Observable<CountrySearchState> =
        tags.distinctUntilChanged().map { typed ->
            val name = tagList._tagList.map { it.tag.name }.firstOrNull { it.equals(typed, true) }
            if (name != null && name != typed) CountrySearchState.TagInvalid(name) else CountrySearchState.TagValid(typed)
        }
}
