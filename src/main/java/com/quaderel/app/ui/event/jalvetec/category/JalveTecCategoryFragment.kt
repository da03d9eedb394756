/*
 * Shows the audio-visual items of one category, whose id and name come from navigation arguments.
 * On attach, dependencies are injected and screen-time tracking begins. On activity creation, the
 * list adapter is built with colours from the activity-scoped MainViewModel, the recycler view,
 * search and toolbar are set up, and a repository query is subscribed. That query writes its
 * results into jalveTecState, and the observer added in the lazy view-model block forwards them to
 * the adapter. Item clicks open a link or file URL, and the download button fetches the
 * attachment.
 */
package com.quaderel.app.ui.event.jalvetec.category

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.galritec.JalveTecAdapter
import app.galritec.JalveTecCategoryFragmentArgs
import app.galritec.JalveTecViewModel
import domain.jalvetec.GetJalveTecFromDBDomainBody
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.search.SearchConfig
import app.audiovisual.AudioVisualDomainModel
import com.quaderel.domain.jalvetec.model.AudioVisualType
import com.quaderel.numeractive.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_audio_visuals_category.*
import livedata.observe
import app.event.main.MainViewModel
import analytics.AnalyticsTracker as AnalyticsLogger
import utils.DeepLinkHandler
import app.viewmodel.MapViewModelFactory

class JalveTecCategoryFragment : Fragment() {

    /**
     * Set by the injection in onAttach, which must run before either lazy view model is first
     * read.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private val args: JalveTecCategoryFragmentArgs by navArgs()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onActivityCreated before the category view model is first accessed, so the
     * observer never reaches it unset.
     */
    private lateinit var _jalveTecAdapter: JalveTecAdapter

    /**
     * Lazy, so the observer is registered only on first access, which happens after the adapter is
     * assigned; updateJalveTec therefore never sees an uninitialized adapter.
     */
    private val _jalveTecCategoryViewModel: JalveTecViewModel by lazy {
        val vm = ViewModelProvider(this, viewModelFactory)[JalveTecViewModel::class.java]
        observe(vm.jalveTecState, ::updateJalveTec)
        vm
    }
    /**
     * Scoped to the activity, so it shares state with other fragments of that activity; activity!!
     * throws if this runs while detached.
     */
    private val _mainViewModel: MainViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[MainViewModel::class.java]
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val dividerDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(
                    ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!
                )
            }
        // getEventColors()!! throws if the main view model has no colours yet.
        _jalveTecAdapter = JalveTecAdapter(
            _mainViewModel.getEventColors()!!, ::onAudioVisualClickListener,
            ::onDownloadClickListener
        )

        audio_visuals_category_recycler_view.apply {
            adapter = _jalveTecAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(dividerDecoration)
        }

        setupSearchListener(SearchConfig.JalveTecCategorySearchConfig(args.jalveTecCategoryId, _mainViewModel.getEventColors()!!))
        setToolbarTitle(args.jalveTecCategoryName)

        // Loads the category's audio-visuals into the view model's state
        val viewModel = _jalveTecCategoryViewModel
        val useCase = viewModel._getJalveTecFromDBUseCase
        // The subscription is kept in the view model's pendingRequests; every emission replaces
        // jalveTecState, which the observer then passes to the adapter.
        viewModel.pendingRequests.add(
            useCase.applySchedulers(
                useCase._jalveTecRepository.getEventSessions(
                    GetJalveTecFromDBDomainBody(args.jalveTecCategoryId)
                )
            ).subscribe { jalveTec -> viewModel.jalveTecState.value = jalveTec }
        )
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so viewModelFactory is ready for anything later
        // in the lifecycle.
        AndroidSupportInjection.inject(this)

        // The screen-view log in apply runs once per attach, right after the timer starts with
        // this fragment.
        ScreenOnTimeTimer(ViewTag.AudioVisualCategoryViewTag, args.component.id, args.jalveTecCategoryId.toString()).start(this)
            .apply {
                AnalyticsLogger.logScreenView(
                    ViewTag.AudioVisualCategoryViewTag,
                    args.component.id,
                    args.jalveTecCategoryId.toString()
                )
            }

        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_audio_visuals_category, container, false)

    /**
     * A null list from the state throws here rather than clearing the adapter.
     */
    private fun updateJalveTec(jalveTec: List<AudioVisualDomainModel>?) {
        _jalveTecAdapter.jalveTec = jalveTec!!
    }

    private fun onAudioVisualClickListener(audioVisual: AudioVisualDomainModel) {
        with(audioVisual) {
            // URL items need linkUrl and FILE items need an attachment; a missing one throws.
            val url = when (type) {
                AudioVisualType.URL -> linkUrl!!
                AudioVisualType.FILE -> attachment!!.fileUrl
            }
            // With no context (fragment detached) the click is ignored.
            context?.let { DeepLinkHandler.openUrl(it, url) }
        }
    }

    private fun onDownloadClickListener(audioVisual: AudioVisualDomainModel) {
        // The item title is passed along with the attachment URL; no attachment throws.
        context?.let { DeepLinkHandler.downloadFile(it, audioVisual.title, audioVisual.attachment!!.fileUrl) }
    }


}
