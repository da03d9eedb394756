/*
 * Turns a click into one of many screen actions, picking the action by the integer `mode` given at
 * construction and casting `target` to the type that action needs. Most branches call a single
 * method on the target's view model, navigate, or dismiss a popup. A few do more work: they build
 * a request, subscribe an observer that reports through the view model's loading and error
 * LiveData, and add that observer to the view model's disposables. Because the cast runs on every
 * click, a `target` that does not match its `mode` fails only when the view is clicked.
 */
package app.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.extension.hideKeyboard
import com.quaderel.app.extension.navigate
import com.quaderel.app.menu.SideNavigationManager
import com.quaderel.app.ui.event.agenda.session.discussion.popup.SessionDiscussionOptionPopup
import com.quaderel.app.ui.event.agenda.session.rating.SessionRatingFragment
import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup
import com.quaderel.app.ui.event.banner.BannerActivity
import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment
import com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment
import com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragment
import com.quaderel.app.ui.event.bravano.BravanoFragment
import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup
import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment
import com.quaderel.app.ui.event.gamification.GamificationFragment
import com.quaderel.app.ui.event.gamification.friend.GamificationFriendDialogFragment
import com.quaderel.app.ui.event.gamification.qr.GamificationQrDialogFragment
import com.quaderel.app.ui.event.interactivemap.InteractiveMapFragment
import com.quaderel.app.ui.event.privario.PrivaRioFragment
import com.quaderel.app.ui.event.privario.details.PhotoFragment
import com.quaderel.app.ui.event.privario.popup.PrivaRioPopup
import com.quaderel.app.ui.event.qrcode.QrCodeFragment
import com.quaderel.app.ui.event.qrcode.popup.QrCodeUserGroupsSuccessDialog
import com.quaderel.app.ui.event.quiz.popup.SurveyCompletionDialog
import com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment
import com.quaderel.app.ui.event.taxi.TaxiFragment
import com.quaderel.app.ui.event.taxi.popup.TaxiOnBoardingDialogFragment
import com.quaderel.app.ui.event.venues.DordeRexFragment
import com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment
import com.quaderel.app.ui.global.authorize.gdpr.GdprFragment
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel
import com.quaderel.numeractive.R
import analytics._firebaseAnalytics
import common.openLink
import dismiss.PopupDismissListener
import app.navigation.actions.ActionGlobalDashboardFragment
import io.reactivex.internal.operators.single.SingleFlatMap
import links.LinkFormatter
import app.syveno.ActionPelraVanFragmentToChoosePersonFragment
import navdirections.ActionGlobalAvailabilityFragment
import photopicker.ThreadOptionPopup
import popupbanner.PopupBanner
import quizdomain.QuizAnswersDomainBody
import quizquestion.QuizQuestionState
import quizquestion.SendQuizAnswersObserver
import app.agenda.rating.SendBrareRioDomainBody
import rxfunctions.FlatMapFunction
import sessionrating.SessionRatingObserver
import views.hide
import views.show

/**
 * The `target` and `mode` pair is fixed when the listener is created. The `target` must be an
 * instance of the class that the `mode`'s branch casts to, or the click throws ClassCastException.
 */
class ClickHandler(val target: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Values 0 through 28 each have their own branch. Any other value, including a negative
        // one, falls into the else branch and is cast to GdprFragment.
        when (mode) {
            0 -> (target as LoginDialogFragment).cancel()
            1 -> (target as SideNavigationManager).openEventInfo()
            2 -> (target as SessionDiscussionOptionPopup).run {
                _listener.onAvatarClicked(user.id)
                dismiss()
            }
            // The rating body is built from the fragment's nav args and the responses currently
            // read from its views, so the rating is taken at the moment of the click.
            3 -> (target as SessionRatingFragment).run {
                val ratingViewModel = getRatingViewModel()
                val sendBrareRioDomainBody = SendBrareRioDomainBody(
                    navArgs.componentId,
                    navArgs.agendaSessionId,
                    navArgs.eventId,
                    getResponsesFromViews()
                )
                val sendRatingUseCase = ratingViewModel.sendRatingUseCase
                // The repository single is wrapped by the use case's applySchedulers before
                // anything subscribes to it.
                val sendRatingSingle = sendRatingUseCase.applySchedulers(
                    sendRatingUseCase.repository.sendBrareRio(sendBrareRioDomainBody)
                )
                val observer = SessionRatingObserver(
                    ratingViewModel,
                    ratingViewModel.loadingLiveData,
                    ratingViewModel.errorLiveData
                )
                sendRatingSingle.subscribe(observer)
                // The observer is registered with the view model's disposables, so the request is
                // held together with the view model's other subscriptions.
                ratingViewModel.disposables.add(observer)
            }
            4 -> (target as SessionReminderOptionsPopup).run {
                // five minutes in milliseconds
                listener.onReminderSelected(300000L)
                // The listener is told about the choice before the popup is dismissed.
                dismiss()
            }
            5 -> (target as BannerActivity).fadeOutAndExit()
            6 -> (target as BookingReservationFragment).bookingViewModel.reserve()
            7 -> (target as PelraVanAcceptedFragment).run {
                navigate(ActionGlobalAvailabilityFragment(R.id.action_global_availabilityFragment))
            }
            8 -> (target as PelraVanPendingFragment).run {
                // The choose-person screen gets the component and an Attendees source built from
                // that component's eventId and id.
                navigate(ActionPelraVanFragmentToChoosePersonFragment(navArgs.component, PelraVanPersonSourceDomainModel.Attendees(navArgs.component.eventId, navArgs.component.id)))
            }
            9 -> (target as PelraVanMeetingFragment).run {
                // Here `view` is the clicked view from onClick, not the fragment's view, because
                // the local parameter wins over the receiver's property.
                view.requestFocus()
                // The click reveals the other time slots: the button hides itself, then the title
                // and the list are shown.
                requireView().findViewById<MaterialButton>(R.id.bm_meeting_other_time_slots_button).hide()
                requireView().findViewById<TextView>(R.id.bm_meeting_other_title_text_view).show()
                requireView().findViewById<RecyclerView>(R.id.bm_meeting_other_time_slots_recycler_view).show()
            }
            10 -> (target as BravanoFragment).run {
                bravanoViewModel.loadBravano(navArgs.componentId)
            }
            11 -> (target as BralaVoThreadOptionPopup).run {
                _listener.onOpenUserProfile(bralaVoThread)
                dismiss()
            }
            12 -> (target as PostBralaVoThreadFragment).run {
                val threadOptionPopup = ThreadOptionPopup()
                threadOptionPopup.callbackFragment = this
                // If the attachment frame is already visible, the popup is told not to offer
                // adding a photo.
                if (requireView().findViewById<FrameLayout>(R.id.post_thread_attachment_frame_layout).visibility == View.VISIBLE) {
                    threadOptionPopup.canAddPhoto = false
                }
                // `fragmentManager!!` requires the fragment to be attached when the click happens.
                threadOptionPopup.R1(fragmentManager!!, "add_photo_dialog_fragment")
                hideKeyboard()
            }
            13 -> (target as GamificationFragment).run {
                val intent = Intent(M0(), QrReaderActivity::class.java)
                // The same code is passed both as an extra and as the request code, so the result
                // can be matched to this launch.
                intent.putExtra("extra_qr_request_code", 24420)
                startActivityForResult(intent, 24420)
            }
            14 -> (target as GamificationFriendDialogFragment).run {
                gamificationQrCodeViewModel.addFriend(args.friend.id)
            }
            15 -> (target as GamificationQrDialogFragment).run {
                dismissWithAnimation()
            }
            16 -> (target as InteractiveMapFragment).run {
                interactiveMapViewModel.refresh()
            }
            17 -> PrivaRioFragment.onTakePhotoClicked(target as PrivaRioFragment)
            18 -> (target as PhotoFragment).run {
                updateLikedStatus(true)
            }
            19 -> (target as PrivaRioPopup).run {
                // The dismiss listener is set before dismiss() is called, so it runs for this
                // dismissal.
                setOnDismissListener(PopupDismissListener(this, 0))
                dismiss()
            }
            20 -> (target as QrCodeFragment).run {
                launchQrReader()
            }
            21 -> (target as QrCodeUserGroupsSuccessDialog).run {
                // `link!!` throws if the nav arg has no link. The cast also requires the dialog to
                // be hosted in MainActivity.
                val dashboardId = navArgs.link!!
                val mainActivity = activity as MainActivity
                // The navigation manager is closed before navigating to the dashboard.
                mainActivity.navigationManager.close()
                navigate(ActionGlobalDashboardFragment(dashboardId))
            }
            22 -> (target as SurveyCompletionDialog).run {
                startExitAnimation()
            }
            23 -> (target as QuizQuestionFragment).run {
                val viewModel = quizQuestionViewModel
                // Moves on to the first question without answers, or sends the answers once every question has one.
                val unansweredQuestion = viewModel._quizQuestions.firstOrNull { question ->
                    question.answers.values.all { it == null }
                }
                // An unanswered question with a null id falls through to the send branch.
                if (unansweredQuestion?.id != null) {
                    viewModel.quizStateLiveData.j(QuizQuestionState.NextQuestion)
                    // The list is searched again to get the question's 1-based position. For
                    // example, with 3 questions where only the first has an answer, the result is
                    // Question(second, 2, 3).
                    for (index in 0 until viewModel._quizQuestions.size) {
                        val question = viewModel._quizQuestions[index]
                        if (question.answers.values.all { it == null }) {
                            viewModel.setCurrentQuestion(question)
                            viewModel.questionLiveData.j(
                                QuizQuestionState.Question(question, index + 1, viewModel._quizQuestions.size)
                            )
                            break
                        }
                    }
                } else if (!viewModel.isSendingAnswers.getAndSet(true)) {
                    val disposables = viewModel.disposables
                    val quizRepository = viewModel.quizRepository
                    // The body pairs the current question's id with every stored response, in the
                    // order the map iterates them.
                    val questionId = viewModel._currentQuizQuestion.id
                    val responses = viewModel._quizAnswerResponseMap.values.toList()
                    // The send result passes through FlatMapFunction before it reaches the
                    // observer.
                    val sendAnswersSingle = SingleFlatMap(
                        quizRepository.sendQuizAnswers(QuizAnswersDomainBody(questionId, responses)),
                        FlatMapFunction(viewModel, 20)
                    )
                    val observer = SendQuizAnswersObserver(
                        viewModel,
                        viewModel.loadingLiveData,
                        viewModel.errorLiveData,
                        NetworkObserverMode.ALL
                    )
                    sendAnswersSingle.subscribe(observer)
                    disposables.add(observer)
                }
                // The keyboard is hidden in every case, including when a repeat click sends
                // nothing.
                hideKeyboard()
            }
            24 -> (target as PopupBanner).run {
                val b = Bundle()
                // `id` and `url` come from the PopupBanner receiver, while `view` is the clicked
                // view. The analytics event is logged before the link opens.
                b.putInt("banner_id", id)
                _firebaseAnalytics.logEvent("click_popup_banner", b)
                openLink(view.context, url)
            }
            25 -> (target as TaxiFragment).run {
                taxiViewModel.requestTaxi()
            }
            26 -> (target as TaxiOnBoardingDialogFragment).run {
                startExitAnimation()
            }
            27 -> (target as DordeRexFragment).run {
                venuesViewModel.loadCategories(args.componentId)
            }
            28 -> (target as VenueDetailsDialogFragment).run {
                // `link!!` throws if the venue has no link. After formatting, the same
                // close-then-navigate steps as mode 21 follow.
                val dashboardId = LinkFormatter.format(args.venue.link!!)
                val mainActivity = activity as MainActivity
                mainActivity.navigationManager.close()
                navigate(ActionGlobalDashboardFragment(dashboardId))
            }
            else -> (target as GdprFragment).run {
                u2.e_2.d(this).s()
            }
        }
    }
}
