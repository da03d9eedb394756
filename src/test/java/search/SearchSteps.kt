package search

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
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

    /** Taps the search button of [main]'s toolbar, once the screen shows it, and starts the search screen it asks for. */
    fun open(main: Activity): SearchActivity {
        StartApp.until("the toolbar's search button") { main.findViewById<View>(R.id.appbar_search_button).isShown }
        StartApp.tapToolbar(main, R.id.appbar_search_button)
        val request = StartApp.until("the search screen asked for") {
            generateSequence { shadowOf(main).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == SearchActivity::class.java.name }
        }
        return Robolectric.buildActivity(SearchActivity::class.java, request.intent).setup().get()
    }

    /**
     * Types [word] and waits for the rows found to be [titles] (each row's first text); the "no results"
     * placeholder shows when none is found, and not beside rows found.
     */
    fun find(search: SearchActivity, word: String, titles: List<String>) {
        search.findViewById<EditText>(R.id.search_box).setText(word)
        StartApp.until("$titles found for '$word'") {
            assertEquals(word, titles, StartApp.rowTexts(search.findViewById(R.id.search_recycler_view)).mapNotNull { it.firstOrNull() })
            placeholder(search, titles.isEmpty())
        }
    }

    /**
     * Types [word] in a search of people and waits for the names found to be [names], each row showing
     * no section title; the "no results" placeholder shows when none is found, and not beside rows found.
     */
    fun findPeople(search: SearchActivity, word: String, names: List<String>) {
        search.findViewById<EditText>(R.id.search_box).setText(word)
        StartApp.until("$names found for '$word'") {
            val rows = StartApp.rows(search.findViewById(R.id.search_recycler_view), 4000)
            assertEquals(word, names, rows.map { it.findViewById<TextView>(R.id.user_name_text_view).text.toString() })
            assertEquals(word, rows.map { View.GONE }, rows.map { it.findViewById<View>(R.id.item_person_section_title_text_view).visibility })
            placeholder(search, names.isEmpty())
        }
    }

    private fun placeholder(search: SearchActivity, shown: Boolean): Boolean {
        assertEquals("the placeholder shown", shown, search.findViewById<View>(R.id.search_empty_placeholder).visibility == View.VISIBLE)
        return true
    }
}
