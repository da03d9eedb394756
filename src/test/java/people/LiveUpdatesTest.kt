package people

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.People.FRIENDS
import people.People.INBOX
import people.People.NOTIFICATIONS
import people.People.badge
import people.People.login
import people.People.request
import people.People.signIn
import people.People.startMain
import start.StartApp
import start.StartApp.Companion.device
import start.StartApp.Companion.settle

/**
 * Live updates: signed in, the main screen listens on the user's Pusher channel; when another user
 * invites them, the backend replacement sends the channel its events, the app reloads the user's
 * invitations and notifications, and the bottom tabs' badges follow.
 */
@RunWith(RobolectricTestRunner::class)
class LiveUpdatesTest {

    @Test
    fun badgesFollowTheUsersLiveChannel() {
        device()
        signIn("ben@example.org", "ben12345", "user-ben")
        val main = startMain()

        request("POST", "friends", login("dan@example.org", "dan12345"), "user_identity_token=user-ben")
        settle()
        assertEquals(listOf("1", "", "2"), listOf(badge(main, FRIENDS), badge(main, INBOX), badge(main, NOTIFICATIONS)))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
