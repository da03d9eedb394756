/*
 * Hosts a two-tab quiz screen. Once the activity is created, it builds a pager adapter holding an
 * uncompleted and a completed quiz fragment, each given this fragment's own arguments. It then
 * sets that adapter on the view pager and links the main toolbar's tab layout to the pager. On
 * attach it starts screen-time tracking and logs a view tag keyed by the component id from the
 * navigation arguments. Views are found through an id-keyed cache that is emptied when the view is
 * destroyed.
 */
package com.quaderel.app.ui.event.quiz

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.event.quiz.completed.CompletedQuizFragment
import com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment
import com.quaderel.app.ui.widget.SwipeableViewPager
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.numeractive.R
import app.pager2.AdminPanelPagerAdapter
import app.quiz.QuizFragmentArgs
import analytics.logViewTag

internal class QuizFragment : Fragment() {

    private val viewCache = mutableMapOf<Int, View?>()

    private val args: QuizFragmentArgs by navArgs()

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        // Throws if the fragment has no arguments bundle.
        val quizArgs = QuizFragmentArgs.fromBundle(arguments!!)
        setToolbarTitle(quizArgs.component.label)

        val adapter = AdminPanelPagerAdapter(this.childFragmentManager)

        // Both children receive the same arguments bundle, so both tabs read the same component.
        UncompletedQuizFragment().let {
            it.arguments = this.arguments
            adapter.addFragment(it, getString(R.string.quiz_uncompleted_title))
        }

        CompletedQuizFragment().let {
            it.arguments = this.arguments
            adapter.addFragment(it, getString(R.string.quiz_completed_title))
        }

        // The layout must contain the pager, or the assertion throws. The adapter uses
        // childFragmentManager, so the tab fragments are owned by this fragment.
        this.findCachedView<SwipeableViewPager>(R.id.quiz_viewpager)!!.adapter = adapter
        // Skipped without error if the activity, the toolbar or its tab layout is absent.
        this.activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.tabLayout?.
            setupWithViewPager(this.findCachedView<SwipeableViewPager>(R.id.quiz_viewpager))

        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        val viewTag = ViewTag.SurveyQuizzesViewTag
        // The same component id is used for both the timer and the logged view tag.
        val resourceId = args.component.id
        ScreenOnTimeTimer(viewTag, resourceId, null).startTracking(this)
        logViewTag(viewTag, resourceId)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        viewCache.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        // Applied on every resume, since the toolbar belongs to the activity rather than to this
        // fragment.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.elevation = 4f
        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quiz, container, false)
    }

    /**
     * cache view by his id
     *
     * @param id id of the [View] we want to cache
     * @return the [View] associate to given resource id param
     */
    private fun <V: View> findCachedView(id: Int): V? {
        // A cache hit is returned without a lookup, and the safe cast yields null if the stored
        // view has another type. Only views that are found get stored, so a missing id is searched
        // again on each call.
        return if (viewCache.containsKey(id))
            viewCache[id] as? V
        else {
            val view = view?.findViewById<V>(id)
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }
}
