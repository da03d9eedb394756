package app.socialmedia2

import androidx.fragment.app.q_2
import app.socialmedia.SocialMediaChannelDB as SocialMediaChannel

/**
 * Every read is scoped by componentId.
 */
abstract class SpeakerDao : q_2() {

    abstract fun insertIds(speakersId: List<Int>)

    abstract fun getIds(componentId: Int): List<Int>

    abstract fun getSpeakers(componentId: Int): qq.h<List<SocialMediaChannel>>
}
