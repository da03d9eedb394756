/*
 * Drives the photo booth screen under Robolectric and checks each step both on screen and in the
 * backend's REST data through People.request. The wall helpers read the RecyclerView's rows,
 * photos() reads the backend's list as Ben, and options() opens the options popup of the single
 * full-screen PhotoFragment. Each test opens the component again, and the onboarding dialog shows
 * on each opening, so closeOnboarding runs before any tap on the wall. The backend is started once
 * for the class and is shared by all its tests, so photo counts are read from photos() and not
 * fixed.
 */
package feedwall

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.quaderel.app.ui.camera.CameraActivity
import com.quaderel.app.ui.event.privario.details.PhotoFragment
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import engage.EngageSteps
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * The photo booth, from the app's start: Ben opens Open Tech Conference's photo booth from the side
 * menu, reads its onboarding once (and again from the toolbar's info), browses the wall, adds a
 * photo from the gallery through the cropper, takes one with the camera, and on a photo full-screen likes, unlikes, reports or
 * deletes it (the options close).
 */
@RunWith(RobolectricTestRunner::class)
class PhotoBoothTest {

    private fun open() = FeedWallSteps.open("Photo booth")

    /**
     * The screens are child fragments of the primary navigation fragment; the !! fails the test if
     * no navigation fragment is set.
     */
    private fun fragments(main: MainActivity) =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments

    private fun wall(main: MainActivity) = StartApp.rows(main.findViewById<RecyclerView>(R.id.photo_booth_recycler_view))

    /**
     * Each array element becomes a JsonObject; the wall is compared with this list's size, so the
     * checks hold whatever another test in the class added or deleted.
     */
    private fun photos() = JsonParser.parseString(People.request("GET", "events/1/components/105/photo_booth",
        People.login("ben@example.org", "ben12345"))).asJsonArray.map { it.asJsonObject }

    /** The photo's options popup, from its full-screen view's button. */
    private fun options(main: MainActivity) = FeedWallSteps.popup("the photo's options") {
        // singleOrNull gives null while zero or several PhotoFragments exist, so until keeps
        // polling until exactly one has a view.
        StartApp.until("the photo full-screen") { fragments(main).filterIsInstance<PhotoFragment>().singleOrNull()?.view }
            .findViewById<View>(R.id.photo_options_button).performClick()
    }

    private fun onboarding(main: MainActivity) = StartApp.until("the photo booth's onboarding") { EngageSteps.popup(main) }

    private fun closeOnboarding(main: MainActivity) {
        onboarding(main).findViewById<View>(R.id.photo_booth_onboarding_ok_button).performClick()
        // The wait ends only when no DialogFragment is left among the child fragments, so later
        // taps do not reach a dialog that is still attached.
        StartApp.until("the onboarding closed") { fragments(main).none { it is DialogFragment } }
    }

    /** The wall, once it shows the backend's [count] photos. */
    private fun wall(main: MainActivity, count: Int) = StartApp.until("$count photos on the wall") { wall(main).takeIf { it.size == count } }

    @Test
    fun browsesTheWallAfterItsOnboarding() {
        val main = open()
        val onboarding = StartApp.texts(onboarding(main))
        assertTrue(onboarding.toString(), "Photo booth" in onboarding && "Share your photos" in onboarding)
        closeOnboarding(main)
        wall(main, photos().size)
        // The toolbar's info shows it again.
        StartApp.tapToolbar(main, R.id.appbar_info_button)
        assertTrue("Share your photos" in StartApp.texts(onboarding(main)))
    }

    @Test
    fun addsAPhotoFromTheGalleryThroughTheCropper() {
        val main = open()
        closeOnboarding(main)
        // before is read only after the wall matches the backend, so the later before + 1 counts
        // just the upload.
        val before = wall(main, photos().size).size
        main.findViewById<View>(R.id.photo_booth_add_photo_fab).performClick()
        StartApp.until("the photo sheet") {
            // The sheet's views are looked up under its dialog window's decor view, so the lookup
            // goes through dialog and window and not the fragment's view.
            fragments(main).filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView.findViewById<View>(R.id.gallery_text_view)
        }.performClick()

        // The picker: the user picks a picture from the gallery.
        val pick = StartApp.until("the gallery") { shadowOf(main).nextStartedActivityForResult }
        val picture = File.createTempFile("gallery", ".png")
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The gallery's answer is RESULT_OK with the temp PNG's file Uri as data.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(picture)))

        // The cropper, turned once, accepted.
        val crop = StartApp.until("the cropper") { shadowOf(main).nextStartedActivityForResult }
        // The same CameraActivity serves both as the cropper and as the camera.
        assertEquals(CameraActivity::class.java.name, crop.intent.component!!.className)
        // Robolectric only records the started activity, so the test builds it from the recorded
        // intent and later passes its result code and intent back through receiveResult.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, crop.intent).setup().get()
        // One right turn swaps the 40 x 30 picture's sides, which the check on the download relies
        // on.
        camera.findViewById<View>(R.id.image_cropper_rotate_right_button).performClick()
        camera.findViewById<View>(R.id.image_cropper_accept_button).performClick()
        StartApp.until("the cropper done") { camera.isFinishing }
        shadowOf(main).receiveResult(crop.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)

        wall(main, before + 1)
        // The filter skips id 1402 and finds the first other photo whose user id is user-ben.
        val mine = photos().first { it["user"].asJsonObject["id"].asString == "user-ben" && it["id"].asInt != 1402 }
        // The backend serves the upload: the cropped picture, turned upright (30 x 40).
        val url = mine["image"].asJsonObject["file_url"].asString
        val uploaded = android.graphics.BitmapFactory.decodeStream(java.net.URL(url).openStream())
        assertEquals(30 to 40, uploaded.width to uploaded.height)
    }

    @Test
    fun takesAPhotoWithTheCamera() {
        val main = open()
        closeOnboarding(main)
        val before = wall(main, photos().size).size
        main.findViewById<View>(R.id.photo_booth_add_photo_fab).performClick()
        StartApp.until("the photo sheet") {
            fragments(main).filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView.findViewById<View>(R.id.camera_text_view)
        }.performClick()
        FeedWallSteps.takePhoto(main)
        wall(main, before + 1)
    }

    @Test
    fun likesUnlikesReportsAndDeletesPhotos() {
        val main = open()
        closeOnboarding(main)
        // Carla's photo (the oldest, last on the wall): liked, unliked, reported.
        val count = photos().size
        wall(main, count).last().performClick()
        val photo = StartApp.until("Carla's photo full-screen") {
            fragments(main).filterIsInstance<PhotoFragment>().singleOrNull()?.view?.takeIf {
                it.findViewById<TextView>(R.id.photo_user_name_text_view).text.isNotEmpty() }
        }
        assertEquals("Carla Ruiz", photo.findViewById<TextView>(R.id.photo_user_name_text_view).text.toString())
        val likes = photo.findViewById<TextView>(R.id.photo_like_counter_text_view)
        // Like and unlike are separate image views; the counter going from 1 back to 0 also shows
        // that the photo starts with no likes.
        photo.findViewById<View>(R.id.photo_like_unfilled_image_view).performClick()
        StartApp.until("the photo liked once") { likes.text.toString() == "1" }
        photo.findViewById<View>(R.id.photo_like_filled_image_view).performClick()
        StartApp.until("the photo's like taken back") { likes.text.toString() == "0" }
        val report = options(main)
        // On another user's photo, the options hide delete.
        assertEquals(View.GONE, report.findViewById<View>(R.id.photo_booth_options_delete_button).visibility)
        report.findViewById<View>(R.id.photo_booth_options_report_button).performClick()
        StartApp.until("the photo reported") { photos().first { it["id"].asInt == 1401 }["reported_by_me"].asBoolean }
        // The options close over the photo.
        val reported = FeedWallSteps.latestPopup()!!
        FeedWallSteps.until("the options closed after the report") { !reported.isShowing }

        // My own photo: deleted from its full-screen view, and gone from the wall.
        main.onBackPressed()
        StartApp.until("the wall again") { fragments(main).none { it is PhotoFragment } }
        // The count is unchanged by the like and the report; the first row is Ben's own photo.
        wall(main, count)[0].performClick()
        options(main).findViewById<View>(R.id.photo_booth_options_delete_button).performClick()
        val deleted = FeedWallSteps.latestPopup()!!
        StartApp.until("the photo closed") { fragments(main).none { it is PhotoFragment } }
        wall(main, count - 1)
        // The photo closes and the wall drops to count - 1 before the options popup is checked for
        // closing.
        FeedWallSteps.until("the options closed after the delete") { !deleted.isShowing }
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
