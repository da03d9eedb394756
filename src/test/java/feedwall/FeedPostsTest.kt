/*
 * Drives the feed wall of component 104 in event 1 through FeedWallSteps, while People logs users
 * in and calls channel 1101 on the backend directly. People seeds posts from other users and reads
 * back what the app stored. Posts seeded before the wall opens are listed when it loads; Carla's
 * post in the live test is made after it opens. The photo flows are answered by hand: Robolectric
 * records the gallery and crop requests, the test feeds results back with receiveResult, and the
 * cropper's CameraActivity is built from its intent.
 */
package feedwall

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.quaderel.app.ui.camera.CameraActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import people.People
import start.StartApp
import java.io.File

/**
 * Posts on the feed wall, from the app's start: Ben writes a post with a photo and edits it, takes a
 * post's photo with the camera, sees others' posts arrive live, likes and unlikes a post, and from a
 * post's options copies its link, reports it and deletes his own.
 */
@RunWith(RobolectricTestRunner::class)
class FeedPostsTest {

    /**
     * A relative path ending in a slash, so "thread" and "threads" can be appended to it directly.
     */
    private val channel = "events/1/components/104/feed_wall/channels/1101/"

    /** Posts [message] as that user's app does; returns the thread's id. */
    private fun post(email: String, password: String, message: String) = JsonParser.parseString(
        People.request("POST", channel + "thread", People.login(email, password), "message=$message")).asJsonObject["id"].asInt

    private fun rows(main: MainActivity) = FeedWallSteps.rows(main)

    private fun row(main: MainActivity, message: String) = FeedWallSteps.row(main, message)

    /**
     * Returns the counter's text, so the tests compare strings such as "1" rather than numbers.
     */
    private fun likes(main: MainActivity, message: String) =
        row(main, message).findViewById<TextView>(R.id.thread_likes_counter_text_view).text.toString()

    /** The options popup of the thread, opened from its row's three dots. */
    private fun options(main: MainActivity, message: String): View {
        // The row is looked up on each call rather than kept, so the dots pressed belong to the
        // row currently showing the message.
        val dots = row(main, message).findViewById<View>(R.id.thread_3_dots_button)
        return FeedWallSteps.popup("the options of \"$message\"") { dots.performClick() }
    }

    @Test
    fun writesAPostWithAPhotoAndEditsIt() {
        val main = FeedWallSteps.open()
        FeedWallSteps.thread(main, "Who is coming to the keynote?")
        main.findViewById<View>(R.id.bralavo_post_thread_fab).performClick()
        // until hands back the field once it exists, so the text goes in as soon as the post
        // screen appears.
        StartApp.until("the post screen") { main.findViewById<EditText>(R.id.post_thread_edit_text) }.setText("Our stand is open")

        // The photo: picked from the gallery, accepted in the cropper.
        main.findViewById<View>(R.id.post_thread_attachment_button).performClick()
        // The photo sheet is a DialogFragment among the current navigation fragment's child
        // fragments. Its gallery row sits in the dialog's own window, not in the activity's views,
        // and single() throws while none or several are present.
        StartApp.until("the photo sheet") {
            main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView.findViewById<View>(R.id.gallery_text_view)
        }.performClick()
        // Robolectric records the gallery request instead of opening anything, so the test answers
        // it below.
        val pick = StartApp.until("the gallery") { shadowOf(main).nextStartedActivityForResult }
        val picture = File.createTempFile("gallery", ".png")
        // A real 40x30 red PNG is written, so the app has an image to read from the returned file
        // Uri.
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // RESULT_OK with the file's Uri acts as the picked photo; the app then asks for a crop,
        // which the next wait picks up.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = StartApp.until("the cropper") { shadowOf(main).nextStartedActivityForResult }
        // The crop request is turned into a live CameraActivity so that its accept button can be
        // pressed.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, crop.intent).setup().get()
        camera.findViewById<View>(R.id.image_cropper_accept_button).performClick()
        StartApp.until("the cropper done") { camera.isFinishing }
        // Passes the cropper's own result code and intent back to main, as the system would once
        // it finishes.
        shadowOf(main).receiveResult(crop.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        StartApp.until("the photo uploaded and shown") { main.findViewById<View>(R.id.post_thread_attachment_frame_layout).isShown }

        main.findViewById<View>(R.id.post_thread_send_button).performClick()
        // Back on the wall, my post shows first, with its text.
        val first = StartApp.until("the wall again") { rows(main).firstOrNull() }
        assertTrue(StartApp.texts(first).toString(), "Our stand is open" in StartApp.texts(first))
        // mine reads the channel's threads from the backend as ben and takes the thread with the
        // exact message; first throws if none matches.
        val token = People.login("ben@example.org", "ben12345")
        fun mine(message: String) = JsonParser.parseString(People.request("GET", channel + "threads", token)).asJsonObject["feed_wall_threads"].asJsonArray
            .map { it.asJsonObject }.first { it["message"].asString == message }
        // The thread's image field must be a JSON object, which shows that the upload reached the
        // post.
        assertTrue(mine("Our stand is open").toString(), mine("Our stand is open")["image"].isJsonObject)

        options(main, "Our stand is open").findViewById<View>(R.id.thread_options_edit_button).performClick()
        // The edit reuses the post screen; the wait lasts until the field is filled, as the stored
        // text arrives after the screen opens.
        val field = StartApp.until("my post to edit") { main.findViewById<EditText>(R.id.post_thread_edit_text)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("Our stand is open", field.text.toString())
        field.setText("Our stand is open until six")
        main.findViewById<View>(R.id.post_thread_send_button).performClick()
        row(main, "Our stand is open until six")
        // The old text is a prefix of the new one, but `in` on the list of texts compares whole
        // strings, so the edited row does not match.
        assertTrue(rows(main).none { "Our stand is open" in StartApp.texts(it) })
        // Editing the text keeps the photo.
        assertTrue(mine("Our stand is open until six")["image"].isJsonObject)
    }

    @Test
    fun thePhotoSheetsCameraTakesThePhoto() {
        val main = FeedWallSteps.open()
        FeedWallSteps.thread(main, "Who is coming to the keynote?")
        main.findViewById<View>(R.id.bralavo_post_thread_fab).performClick()
        StartApp.until("the post screen") { main.findViewById<View>(R.id.post_thread_attachment_button) }.performClick()
        StartApp.until("the photo sheet") {
            main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView.findViewById<View>(R.id.camera_text_view)
        }.performClick()
        // FeedWallSteps.takePhoto covers the camera side of the flow that the gallery test plays
        // step by step.
        FeedWallSteps.takePhoto(main)
        StartApp.until("the photo uploaded and shown") { main.findViewById<View>(R.id.post_thread_attachment_frame_layout).isShown }
    }

    @Test
    fun newPostsArriveLive() {
        val main = FeedWallSteps.open()
        FeedWallSteps.thread(main, "Who is coming to the keynote?")
        // Posted through the backend after the wall has opened, so the post can only appear by
        // arriving live.
        post("carla@example.org", "carla123", "Coffee in the lobby?")
        // It comes in above the thread shown first, where the list stays when it had shown its rows: the user scrolls up.
        val list = main.findViewById<RecyclerView>(R.id.bralavo_recycler_view)
        StartApp.until("the thread \"Coffee in the lobby?\" on the wall") {
            // Each try lays the list out 1920 px tall and scrolls far up, because the new thread
            // comes in above the first row shown and the list keeps its position.
            StartApp.lay(list, 1920).scrollBy(0, -100000)
            rows(main).firstOrNull { "Coffee in the lobby?" in StartApp.texts(it) }
        }
    }

    @Test
    fun likesAndUnlikesAPost() {
        // Posted before the wall opens, so the count starts at 0 and the 1 that follows comes from
        // ben's own like.
        post("dan@example.org", "dan12345", "Slides are online")
        val main = FeedWallSteps.open()
        row(main, "Slides are online").findViewById<View>(R.id.thread_like_unfilled_button).performClick()
        StartApp.until("the post liked once") { likes(main, "Slides are online") == "1" }
        // Liked and unliked are separate buttons, and the filled one is found on a fresh lookup of
        // the row once the count reads 1.
        row(main, "Slides are online").findViewById<View>(R.id.thread_like_filled_button).performClick()
        StartApp.until("the post's like taken back") { likes(main, "Slides are online") == "0" }
    }

    @Test
    fun copiesTheLinkOfAPostReportsItAndDeletesMyOwn() {
        // The thread id is kept so that the copied link and the report's subject can be matched to
        // it.
        val mine = post("ben@example.org", "ben12345", "Lost my badge")
        post("carla@example.org", "carla123", "Found a badge")
        val main = FeedWallSteps.open()
        // Others' posts offer no edit or delete.
        assertFalse(options(main, "Found a badge").findViewById<View>(R.id.thread_options_owner_buttons_container).isShown)
        options(main, "Lost my badge").findViewById<View>(R.id.thread_options_copy_link_button).performClick()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // primaryClip stays null until the copy happens, which keeps the wait going.
        val link = StartApp.until("the link copied") { clipboard.primaryClip?.getItemAt(0)?.text }
        // For thread 42 the link must end in "/1101/threads/42".
        assertTrue(link.toString(), link.endsWith("/1101/threads/$mine"))

        options(main, "Lost my badge").findViewById<View>(R.id.thread_options_complain_button).performClick()
        // Skips started intents until a SENDTO one comes; a null keeps the wait going.
        val mail = StartApp.until("the report's mail") { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SENDTO } }
        // For thread 42 the subject reads "Report of post 42".
        assertEquals("Report of post $mine", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        options(main, "Lost my badge").findViewById<View>(R.id.thread_options_delete_button).performClick()
        StartApp.until("my post gone from the wall") { rows(main).none { "Lost my badge" in StartApp.texts(it) } }
        // Checks the raw threads JSON from the backend, fetched with a fresh login as ben.
        assertFalse("Lost my badge" in People.request("GET", channel + "threads", People.login("ben@example.org", "ben12345")))
    }

    companion object {
        /**
         * One backend serves every test in the class: it starts before the first test and stops
         * after the last.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
