/*
 * Holds a list of tag and event pairs, set late, and matches tag names against it ignoring case.
 */
package app.profile

class ProfileTagList {

    lateinit var _tagList : List<ProfileTagWithEventDomainModel>

    /**
     * Reading _tagList before it is assigned throws, and a null tag never matches.
     */
    fun containsTag(profileTag: String?): Boolean {
        _tagList.forEach {
            if (it.tag.name.equals(profileTag, true))
                return true
        }
        return false
    }

    val tagsHelper =  TagsHelper(this)
}
