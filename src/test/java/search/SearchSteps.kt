package search

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.numeractive.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.StartApp

/**
 * A screen's search as a user runs it: the search button that the main toolbar shows opens the
 * search screen, and a word typed there lists what it finds.
 */
object SearchSteps {

    /** Taps the search button of [main]'s toolbar and starts the search screen it asks for. */
    fun open(main: Activity): SearchActivity {
        StartApp.tapToolbar(main, R.id.appbar_search_button)
        return Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
    }

    /**
     * Types [word] and waits (up to 10 s) for the rows found to be [titles] (each row's first
     * text); none found shows the "no results" placeholder.
     */
    fun find(search: SearchActivity, word: String, titles: List<String>) {
        search.findViewById<EditText>(R.id.search_box).setText(word)
        val shown = { StartApp.rowTexts(search.findViewById(R.id.search_recycler_view)).mapNotNull { it.firstOrNull() } }
        val end = System.currentTimeMillis() + 10000
        while (shown() != titles && System.currentTimeMillis() < end) StartApp.settle(200)
        assertEquals(word, titles, shown())
        if (titles.isEmpty()) assertEquals(View.VISIBLE, search.findViewById<View>(R.id.search_empty_placeholder).visibility)
    }
}
