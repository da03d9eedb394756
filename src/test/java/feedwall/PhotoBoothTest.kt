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
import org.robolectric.RuntimeEnvironment
import people.People
import start.StartApp
import java.io.File

/**
 * The photo booth, from the app's start: Ben opens Open Tech Conference's photo booth from the side
 * menu, reads its onboarding once, browses the wall, adds a photo from the gallery through the
 * cropper, and on a photo full-screen likes, unlikes, reports or deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoBoothTest {

    private fun open() = FeedWallSteps.open("Photo booth")

    private fun fragments(main: MainActivity) =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments

    private fun wall(main: MainActivity) = StartApp.rows(main.findViewById<RecyclerView>(R.id.photo_booth_recycler_view))

    private fun photos() = JsonParser.parseString(People.request("GET", "events/1/components/105/photo_booth",
        People.login("ben@example.org", "ben12345"))).asJsonArray.map { it.asJsonObject }

    private fun options() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView

    private fun closeOnboarding(main: MainActivity) {
        EngageSteps.popup(main).findViewById<View>(R.id.photo_booth_onboarding_ok_button).performClick()
        StartApp.settle(1000)
    }

    @Test
    fun browsesTheWallAfterItsOnboarding() {
        val main = open()
        val onboarding = StartApp.texts(EngageSteps.popup(main))
        assertTrue(onboarding.toString(), "Photo booth" in onboarding && "Share your photos" in onboarding)
        closeOnboarding(main)
        assertTrue(fragments(main).none { it is DialogFragment })
        assertEquals(photos().size, wall(main).size)
    }

    @Test
    fun addsAPhotoFromTheGalleryThroughTheCropper() {
        val main = open()
        closeOnboarding(main)
        val before = wall(main).size
        main.findViewById<View>(R.id.photo_booth_add_photo_fab).performClick()
        StartApp.settle(500)
        val sheet = fragments(main).filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView
        sheet.findViewById<View>(R.id.camera_text_view).performClick()
        StartApp.settle(500)

        // The picker: the user picks a picture from the gallery.
        val pick = shadowOf(main).nextStartedActivityForResult
        val picture = File.createTempFile("gallery", ".png")
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(picture)))
        StartApp.settle(500)

        // The cropper, turned once, accepted.
        val crop = shadowOf(main).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, crop.intent.component!!.className)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, crop.intent).setup().get()
        StartApp.settle(500)
        camera.findViewById<View>(R.id.image_cropper_rotate_right_button).performClick()
        camera.findViewById<View>(R.id.image_cropper_accept_button).performClick()
        StartApp.settle(500)
        assertTrue(camera.isFinishing)
        shadowOf(main).receiveResult(crop.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        StartApp.settle()

        assertEquals(before + 1, wall(main).size)
        val mine = photos().first { it["user"].asJsonObject["id"].asString == "user-ben" && it["id"].asInt != 1402 }
        // The backend serves the upload: the cropped picture, turned upright (30 x 40).
        val url = mine["image"].asJsonObject["file_url"].asString
        val uploaded = android.graphics.BitmapFactory.decodeStream(java.net.URL(url).openStream())
        assertEquals(30 to 40, uploaded.width to uploaded.height)
    }

    @Test
    fun likesUnlikesReportsAndDeletesPhotos() {
        val main = open()
        closeOnboarding(main)
        // Carla's photo (the oldest, last on the wall): liked, unliked, reported.
        wall(main).last().performClick()
        StartApp.settle()
        val photo = fragments(main).filterIsInstance<PhotoFragment>().single().requireView()
        assertEquals("Carla Ruiz", photo.findViewById<TextView>(R.id.photo_user_name_text_view).text.toString())
        photo.findViewById<View>(R.id.photo_like_unfilled_image_view).performClick()
        StartApp.settle()
        assertEquals("1", photo.findViewById<TextView>(R.id.photo_like_counter_text_view).text.toString())
        photo.findViewById<View>(R.id.photo_like_filled_image_view).performClick()
        StartApp.settle()
        assertEquals("0", photo.findViewById<TextView>(R.id.photo_like_counter_text_view).text.toString())
        photo.findViewById<View>(R.id.photo_options_button).performClick()
        assertEquals(View.GONE, options().findViewById<View>(R.id.photo_booth_options_delete_button).visibility)
        options().findViewById<View>(R.id.photo_booth_options_report_button).performClick()
        StartApp.settle()
        assertTrue(photos().first { it["id"].asInt == 1401 }["reported_by_me"].asBoolean)

        // My own photo: deleted from its full-screen view, and gone from the wall.
        main.onBackPressed()
        StartApp.settle()
        val before = wall(main).size
        wall(main)[0].performClick()
        StartApp.settle()
        fragments(main).filterIsInstance<PhotoFragment>().single().requireView().findViewById<View>(R.id.photo_options_button).performClick()
        options().findViewById<View>(R.id.photo_booth_options_delete_button).performClick()
        StartApp.settle()
        assertTrue(fragments(main).none { it is PhotoFragment })
        assertEquals(before - 1, wall(main).size)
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
