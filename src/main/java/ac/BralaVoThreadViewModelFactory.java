/*
 * Holds one provider per dependency of BralaVoThreadViewModel and passes their results, in a fixed
 * order, into that view model's constructor whenever get is called. Twenty providers come in
 * through the constructor. The validation provider is the one not taken from the caller; it is set
 * to NotEmptyTextValidationUseCaseFactory.INSTANCE instead. The class keeps no other state, so two
 * get calls differ only in what the providers hand back.
 */
package ac;

import android.content.Context;

import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;

import analytics.AnalyticsTracker;

import app.domain.usecase.GetUsersUseCase;

import attachment.AttachmentCreateUseCase;

import ul.ClearBralaVoCommentsUseCase;
import ul.DeleteBralaVoCommentUseCase;
import ul.DeleteBralaVoThreadUseCase;
import ul.EditCommentUseCase;
import ul.GetBralaVoCommentUseCase;
import ul.GetBralaVoCommentsUseCase;
import ul.GetBralaVoThreadUseCase;
import ul.LikeBralaVoCommentUseCase;
import ul.LikeBralaVoThreadUseCase;
import ul.ObserveBralaVoChannelDeletedUseCase;
import ul.ObserveBralaVoCommentsUseCase;
import ul.ObserveBralaVoThreadDeletedUseCase;
import ul.ObserveBralaVoThreadUseCase;
import ul.PostCommentUseCase;
import ul.UnlikeBralaVoCommentUseCase;
import ul.UnlikeBralaVoThreadUseCase;

import validation.NotEmptyTextValidationUseCase;
import validation.NotEmptyTextValidationUseCaseFactory;

/**
 * Builds a new BralaVoThreadViewModel on each get(), drawing each dependency from its provider at
 * that moment, so any sharing between instances depends on those providers.
 */
public final class BralaVoThreadViewModelFactory implements nr.a_2 {
   /**
    * Each provider field is assigned once in the constructor and read only in get; the field order
    * here mirrors the argument order there.
    */
   public final nr.a_2<Context> contextProvider;
   public final nr.a_2<GetBralaVoThreadUseCase> getBralaVoThreadUseCaseProvider;
   public final nr.a_2<GetBralaVoCommentsUseCase> getBralaVoCommentsUseCaseProvider;
   public final nr.a_2<ObserveBralaVoThreadUseCase> observeBralaVoThreadUseCaseProvider;
   public final nr.a_2<AttachmentCreateUseCase> attachmentCreateUseCaseProvider;
   public final nr.a_2<GetUsersUseCase> getUsersUseCaseProvider;
   public final nr.a_2<LikeBralaVoThreadUseCase> likeBralaVoThreadUseCaseProvider;
   public final nr.a_2<GetBralaVoCommentUseCase> getBralaVoCommentUseCaseProvider;
   public final nr.a_2<PostCommentUseCase> postCommentUseCaseProvider;
   public final nr.a_2<LikeBralaVoCommentUseCase> likeBralaVoCommentUseCaseProvider;
   public final nr.a_2<UnlikeBralaVoCommentUseCase> unlikeBralaVoCommentUseCaseProvider;
   public final nr.a_2<DeleteBralaVoCommentUseCase> deleteBralaVoCommentUseCaseProvider;
   public final nr.a_2<DeleteBralaVoThreadUseCase> deleteBralaVoThreadUseCaseProvider;
   public final nr.a_2<UnlikeBralaVoThreadUseCase> unlikeBralaVoThreadUseCaseProvider;
   public final nr.a_2<EditCommentUseCase> editCommentUseCaseProvider;
   /**
    * Not a constructor parameter: every instance of this factory uses the shared
    * NotEmptyTextValidationUseCaseFactory.INSTANCE.
    */
   public final nr.a_2<NotEmptyTextValidationUseCase> notEmptyTextValidationUseCaseProvider;
   public final nr.a_2<ObserveBralaVoChannelDeletedUseCase> observeBralaVoChannelDeletedUseCaseProvider;
   public final nr.a_2<ObserveBralaVoThreadDeletedUseCase> observeBralaVoThreadDeletedUseCaseProvider;
   public final nr.a_2<ObserveBralaVoCommentsUseCase> observeBralaVoCommentsUseCaseProvider;
   public final nr.a_2<ClearBralaVoCommentsUseCase> clearBralaVoCommentsUseCaseProvider;
   public final nr.a_2<AnalyticsTracker> analyticsTrackerProvider;

   /**
    * Parameter order is the view model's argument order without the validation slot, which sits
    * between editCommentUseCaseProvider and observeBralaVoChannelDeletedUseCaseProvider. Every
    * parameter is a raw nr.a_2, so two providers passed in swapped positions still compile and are
    * stored without complaint. The mismatch only shows up in get, as a ClassCastException at the
    * cast the compiler inserts for the typed field.
    */
   public BralaVoThreadViewModelFactory(nr.a_2 contextProvider, nr.a_2 getBralaVoThreadUseCaseProvider, nr.a_2 getBralaVoCommentsUseCaseProvider, nr.a_2 observeBralaVoThreadUseCaseProvider, nr.a_2 attachmentCreateUseCaseProvider, nr.a_2 getUsersUseCaseProvider, nr.a_2 likeBralaVoThreadUseCaseProvider, nr.a_2 getBralaVoCommentUseCaseProvider, nr.a_2 postCommentUseCaseProvider, nr.a_2 likeBralaVoCommentUseCaseProvider, nr.a_2 unlikeBralaVoCommentUseCaseProvider, nr.a_2 deleteBralaVoCommentUseCaseProvider, nr.a_2 deleteBralaVoThreadUseCaseProvider, nr.a_2 unlikeBralaVoThreadUseCaseProvider, nr.a_2 editCommentUseCaseProvider, nr.a_2 observeBralaVoChannelDeletedUseCaseProvider, nr.a_2 observeBralaVoThreadDeletedUseCaseProvider, nr.a_2 observeBralaVoCommentsUseCaseProvider, nr.a_2 clearBralaVoCommentsUseCaseProvider, nr.a_2 analyticsTrackerProvider) {
      // Read before the field assignments and stored in notEmptyTextValidationUseCaseProvider
      // below.
      NotEmptyTextValidationUseCaseFactory validationFactory = NotEmptyTextValidationUseCaseFactory.INSTANCE;
      this.contextProvider = contextProvider;
      this.getBralaVoThreadUseCaseProvider = getBralaVoThreadUseCaseProvider;
      this.getBralaVoCommentsUseCaseProvider = getBralaVoCommentsUseCaseProvider;
      this.observeBralaVoThreadUseCaseProvider = observeBralaVoThreadUseCaseProvider;
      this.attachmentCreateUseCaseProvider = attachmentCreateUseCaseProvider;
      this.getUsersUseCaseProvider = getUsersUseCaseProvider;
      this.likeBralaVoThreadUseCaseProvider = likeBralaVoThreadUseCaseProvider;
      this.getBralaVoCommentUseCaseProvider = getBralaVoCommentUseCaseProvider;
      this.postCommentUseCaseProvider = postCommentUseCaseProvider;
      this.likeBralaVoCommentUseCaseProvider = likeBralaVoCommentUseCaseProvider;
      this.unlikeBralaVoCommentUseCaseProvider = unlikeBralaVoCommentUseCaseProvider;
      this.deleteBralaVoCommentUseCaseProvider = deleteBralaVoCommentUseCaseProvider;
      this.deleteBralaVoThreadUseCaseProvider = deleteBralaVoThreadUseCaseProvider;
      this.unlikeBralaVoThreadUseCaseProvider = unlikeBralaVoThreadUseCaseProvider;
      this.editCommentUseCaseProvider = editCommentUseCaseProvider;
      this.notEmptyTextValidationUseCaseProvider = validationFactory;
      this.observeBralaVoChannelDeletedUseCaseProvider = observeBralaVoChannelDeletedUseCaseProvider;
      this.observeBralaVoThreadDeletedUseCaseProvider = observeBralaVoThreadDeletedUseCaseProvider;
      this.observeBralaVoCommentsUseCaseProvider = observeBralaVoCommentsUseCaseProvider;
      this.clearBralaVoCommentsUseCaseProvider = clearBralaVoCommentsUseCaseProvider;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
   }

   /**
    * Java evaluates arguments left to right, so the 21 provider calls run in field order from
    * contextProvider to analyticsTrackerProvider. If one throws, the later providers are not
    * called and no view model is made. The result is typed Object, so callers must cast it to
    * BralaVoThreadViewModel.
    */
   public final Object get() {
      return new BralaVoThreadViewModel(this.contextProvider.get(), this.getBralaVoThreadUseCaseProvider.get(), this.getBralaVoCommentsUseCaseProvider.get(), this.observeBralaVoThreadUseCaseProvider.get(), this.attachmentCreateUseCaseProvider.get(), this.getUsersUseCaseProvider.get(), this.likeBralaVoThreadUseCaseProvider.get(), this.getBralaVoCommentUseCaseProvider.get(), this.postCommentUseCaseProvider.get(), this.likeBralaVoCommentUseCaseProvider.get(), this.unlikeBralaVoCommentUseCaseProvider.get(), this.deleteBralaVoCommentUseCaseProvider.get(), this.deleteBralaVoThreadUseCaseProvider.get(), this.unlikeBralaVoThreadUseCaseProvider.get(), this.editCommentUseCaseProvider.get(), this.notEmptyTextValidationUseCaseProvider.get(), this.observeBralaVoChannelDeletedUseCaseProvider.get(), this.observeBralaVoThreadDeletedUseCaseProvider.get(), this.observeBralaVoCommentsUseCaseProvider.get(), this.clearBralaVoCommentsUseCaseProvider.get(), this.analyticsTrackerProvider.get());
   }
}
