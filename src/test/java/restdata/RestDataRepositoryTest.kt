package restdata

import backend.MeetingBackend
import login2.LoginWithEmailDomainBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import start.StartApp

/**
 * The account and event-list requests, sent by RestDataRepository through MeetingApi over HTTP to
 * the backend replacement, and its answers mapped back to the domain models.
 */
@RunWith(RobolectricTestRunner::class)
class RestDataRepositoryTest {

    private val backend = MeetingBackend()
    private var token: String? = null
    private lateinit var repository: RestDataRepository

    @Before
    fun setUp() {
        // The app's Retrofit set-up (RetrofitFactory): RxJava call adapter and Gson, the access
        // token in the "Token" header once logged in.
        repository = StartApp.rest(backend.start(0)) { token }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun logsInAndLoadsTheDashboardLists() {
        val login = repository.getUploadProgress(LoginWithEmailDomainBody("anna@example.org", "anna1234")).blockingGet()
        assertTrue(login.token.isNotEmpty() && login.refreshToken.isNotEmpty())
        token = login.token

        val lists = repository.getCategories().blockingGet()
        assertEquals(listOf(1, 2, 5), repository.getAllEvents().blockingGet().map { it.id }.sorted())
        val event = lists.flatMap { it.events }.first { it.id == 1 }
        assertEquals("Open Tech Conference", event.title)
        assertEquals("#1A237E", event.uiColors.mainColor)
        assertTrue(event.startDateTimestamp < event.endDateTimestamp)
        assertEquals(listOf("Conferences", "Fairs"), lists.map { it.title })
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val result = repository.getUploadProgress(LoginWithEmailDomainBody("anna@example.org", "wrong")).test()
        result.awaitTerminalEvent()
        assertTrue(result.errors().single() is HttpException)
    }

    @Test
    fun joiningPutsTheEventOnMyEventsAndNamesThoseRefused() {
        token = repository.getUploadProgress(LoginWithEmailDomainBody("dan@example.org", "dan12345")).blockingGet().token

        // Code Summit wants its access code first.
        assertEquals(listOf(2), repository.getEventsByIds(listOf(4, 2)).blockingGet().idsToDelete)
        assertEquals(listOf(4), repository.getAllEvents().blockingGet().map { it.id })
    }
}
