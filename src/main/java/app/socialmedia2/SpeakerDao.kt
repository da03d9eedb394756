/*
 * Declares speaker data access for subclasses: storing ids, reading a component's ids, and
 * observing a component's speakers as SocialMediaChannelDB lists.
 */
package app.socialmedia2

import androidx.fragment.app.BaseDao
import app.socialmedia.SocialMediaChannelDB as SocialMediaChannel

abstract class SpeakerDao : BaseDao() {

    abstract fun insertIds(speakersId: List<Int>)

    abstract fun getIds(componentId: Int): List<Int>

    abstract fun getSpeakers(componentId: Int): io.reactivex.Observable<List<SocialMediaChannel>>
}
