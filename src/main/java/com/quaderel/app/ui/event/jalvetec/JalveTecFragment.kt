/*
 * Lists the categories of the component passed in the navigation arguments and opens a category
 * screen when a row is tapped. onAttach injects the view model factory and starts screen
 * analytics. onActivityCreated builds the adapter and recycler, wires search, requests the data
 * and then touches the pusher view model so it starts observing. The fragment-scoped view model
 * sends categories and loading state back through observers added on its first access, and a
 * ComponentUpdated push for the same component id reloads the list.
 */
package com.quaderel.app.ui.event.jalvetec

import analytics.logScreenView as logImpression
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.jalvetec.ActionJalveTecFragmentToJalveTecCategoryFragment
import app.jalvetec.JalveTecCategoryAdapter
import app.jalvetec.JalveTecFragmentArgs
import app.jalvetec.JalveTecViewModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.numeractive.R
import injection.FragmentInjector
import app.event.main.EventMainViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_audio_visuals.*
import livedata.observe
import app.pusher.events.EventPusherViewModel
import com.quaderel.app.ui.pusher.PusherMessageModel
import app.viewmodel.MapViewModelFactory

class JalveTecFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory
    private val args: JalveTecFragmentArgs by navArgs()
    private lateinit var _categoriesAdapter: JalveTecCategoryAdapter
    /**
     * Activity-scoped, so it is shared with the hosting activity. Reading it needs
     * viewModelFactory, which is set by the injection in onAttach.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[EventMainViewModel::class.java]
    }
    private val pusherViewModel: EventPusherViewModel by lazy {
        // The observer is added inside apply, so it is registered once, on this lazy property's
        // first access. Pushes for other component ids are ignored.
        ViewModelProviders.of(activity!!, viewModelFactory)[EventPusherViewModel::class.java].apply {
            this@JalveTecFragment.observe(updatesRelay) { event ->
                when (event) {
                    is PusherMessageModel.ComponentUpdated -> {
                        if (event.componentId == args.component.id)
                            jalveTecViewModel.loadJalveTec(event.componentId)
                    }
                    else -> Unit
                }
            }
        }
    }
    /**
     * The first access must come after _categoriesAdapter is assigned, because the categories
     * observer added by onCreate writes into that lateinit adapter. In onActivityCreated, that
     * first access is the load call made after the adapter is built.
     */
    private val jalveTecViewModel: JalveTecViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[JalveTecViewModel::class.java].onCreate()
    }

    private fun JalveTecViewModel.onCreate(): JalveTecViewModel {
        this@JalveTecFragment.observe(categories) {
            // Expects a non-null list, and a null emission throws here.
            _categoriesAdapter.categories = it!!
        }
        this@JalveTecFragment.observe(loadingState) {
            this@JalveTecFragment.handleEvent(it)
        }

        return this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(args.component.label)

        val divider = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        ).apply {
            setDrawable(ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!)
        }

        // Event colors must already be present in the shared main view model, and a null value
        // throws.
        val chosenColors = mainViewModel.getEventColors()!!
        // Tapping a category navigates with the component plus that category's id and name.
        _categoriesAdapter = JalveTecCategoryAdapter(chosenColors) {
            navigate(
                ActionJalveTecFragmentToJalveTecCategoryFragment(
                    args.component,
                    it.id,
                    it.name
                )
            )
        }

        audio_visuals_categories_recycler_view.apply {
            adapter = _categoriesAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(divider)
        }

        setupSearchListener(
            SearchConfig.JalveTecSearchConfig(
                args.component.id,
                mainViewModel.getEventColors()!!
            )
        )

        jalveTecViewModel.loadJalveTec(args.component.id)
        pusherViewModel // Forces to init the ViewModel
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before any lazy view model is read, because all
        // three view model lookups use viewModelFactory.
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(
            ViewTag.JalveTecViewTag,
            args.component.id,
            null
        ).attach(this)
        logImpression(ViewTag.JalveTecViewTag, args.component.id)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The recycler view referenced through synthetics in onActivityCreated comes from this
        // audio-visuals layout.
        return inflater.inflate(R.layout.fragment_audio_visuals, container, false)
    }
}
