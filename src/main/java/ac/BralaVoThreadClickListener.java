/*
 * Handles clicks in the BralaVo thread screen, either sending a comment or focusing the comment
 * box. For type 0 it reads the comment text field and either edits commentToEdit or posts a new
 * comment through the view model's use cases. It subscribes an observer that carries the view
 * model and both network error LiveData objects, and registers that observer in the view model's
 * compositeDisposable. It then clears the field and hides the keyboard. Any other type focuses the
 * field and shows the keyboard when the fragment's Y view is present.
 */
package ac;

import android.view.View;

import com.quaderel.app.extension.FragmentExtensionsKt;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;
import com.quaderel.numeractive.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Objects;

import views.ViewExtensionsKt;

import app.network.error.NetworkErrorLiveData;

import app.feed.request.EditBralaVoCommentDomainBody;
import app.feed.request.PostBralaVoCommentDomainBody;

import bralavo.BralaVoCommentDomainModel;

import ul.EditCommentUseCase;
import ul.PostCommentUseCase;

import zr.g_2;

public final class BralaVoThreadClickListener implements View.OnClickListener {
   // 0 sends the comment, any other value focuses the comment input
   public final int type;
   public final BralaVoThreadFragment fragment;

   public BralaVoThreadClickListener(BralaVoThreadFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      switch (this.type) {
         case 0: {
            BralaVoThreadFragment threadFragment = this.fragment;
            int marker = BralaVoThreadFragment.STATIC_INIT_MARKER;
            g_2.e(threadFragment, "this$0");
            // isEditingComment decides between edit and post; both build a body from the same
            // eventId, componentId, channelId and threadId, and the edit body adds the target
            // comment id.
            if (threadFragment.isEditingComment) {
               BralaVoThreadViewModel viewModel = threadFragment.getViewModel();
               BralaVoCommentDomainModel comment = threadFragment.commentToEdit;
               // Edit mode needs commentToEdit to be set, since its id is read on the next line.
               g_2.c(comment);
               int commentId = comment.id;
               // String.valueOf turns a null getText() into the text "null" and an empty field
               // into ""; the text goes into the body as is, with no trimming here.
               String text = String.valueOf(((MaterialEditText)threadFragment.findCachedViewById(R.id.thread_comment_edit_text)).getText());
               Objects.requireNonNull(viewModel);
               tq.a_2 disposables = viewModel.compositeDisposable;
               EditCommentUseCase editCommentUseCase = viewModel.editCommentUseCase;
               EditBralaVoCommentDomainBody body = new EditBralaVoCommentDomainBody(viewModel.eventId, viewModel.componentId, viewModel.channelId, viewModel.threadId, commentId, text);
               Objects.requireNonNull(editCommentUseCase);
               io.reactivex.Single request = editCommentUseCase.schedule(editCommentUseCase.repository.editComment(body));
               NetworkErrorLiveData networkErrorLiveData = viewModel.networkErrorLiveData;
               NetworkErrorLiveData commentNetworkErrorLiveData = viewModel.commentNetworkErrorLiveData;
               ThreadInitialStateObserver observer = new ThreadInitialStateObserver(viewModel, networkErrorLiveData, commentNetworkErrorLiveData);
               // The observer is subscribed first and then added to the view model's
               // compositeDisposable, so it is held by the view model rather than by the fragment.
               request.subscribe(observer);
               disposables.a(observer);
            } else {
               BralaVoThreadViewModel viewModel = threadFragment.getViewModel();
               String text = String.valueOf(((MaterialEditText)threadFragment.findCachedViewById(R.id.thread_comment_edit_text)).getText());
               Objects.requireNonNull(viewModel);
               tq.a_2 disposables = viewModel.compositeDisposable;
               PostCommentUseCase postCommentUseCase = viewModel.postCommentUseCase;
               PostBralaVoCommentDomainBody body = new PostBralaVoCommentDomainBody(viewModel.eventId, viewModel.componentId, viewModel.channelId, viewModel.threadId, text);
               Objects.requireNonNull(postCommentUseCase);
               io.reactivex.Single request = postCommentUseCase.schedule(postCommentUseCase.repository.postComment(body));
               NetworkErrorLiveData networkErrorLiveData = viewModel.networkErrorLiveData;
               NetworkErrorLiveData commentNetworkErrorLiveData = viewModel.commentNetworkErrorLiveData;
               // Posting uses ThreadFailureObserver while editing uses ThreadInitialStateObserver,
               // both built from the same three arguments.
               ThreadFailureObserver observer = new ThreadFailureObserver(viewModel, networkErrorLiveData, commentNetworkErrorLiveData);
               request.subscribe(observer);
               disposables.a(observer);
               ((MaterialEditText)threadFragment.findCachedViewById(R.id.thread_comment_edit_text)).setText("");
            }

            ((MaterialEditText)threadFragment.findCachedViewById(R.id.thread_comment_edit_text)).setText("");
            // The keyboard is hidden as soon as either request is started, without waiting for its
            // result.
            FragmentExtensionsKt.hideKeyboard(threadFragment);
            break;
         }
         default: {
            BralaVoThreadFragment threadFragment = this.fragment;
            int marker = BralaVoThreadFragment.STATIC_INIT_MARKER;
            g_2.e(threadFragment, "this$0");
            ((MaterialEditText)threadFragment.findCachedViewById(R.id.thread_comment_edit_text)).requestFocus();
            // Y may be null, in which case the field still gains focus but no keyboard is shown.
            View fragmentView = threadFragment.Y;
            if (fragmentView != null) {
               ViewExtensionsKt.showKeyboard(fragmentView);
            }
         }
      }
   }
}
