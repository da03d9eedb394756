/*
 * Bridges reactive callbacks into BralaVoThreadViewModel and turns an attachment bitmap into JPEG
 * bytes. accept casts payload to the view model and casts value to whatever the chosen branch
 * expects. It then stores that value, or forwards it as an event, on the view model's LiveData. e
 * instead casts payload to a Bitmap, so an instance serves only one of the two methods, fixed by
 * the payload it was built with.
 */
package ac;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;

import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;
import com.quaderel.domain.user.UserDomainModel;

import java.io.ByteArrayOutputStream;

import bralavo.BralaVoCommentDomainModel;
import bralavo.ThreadStatusDomainModel;

import app.telvidor.BralaVoEvent;

import zr.g_2;

public final class AttachmentBitmapSubscriber implements uq.d, qq.r_2 {
   /**
    * Chooses the accept branch: 0 swaps the comments LiveData, 1 forwards the thread status, 2 the
    * current user, 3 a reset, and every other value a comment to edit.
    */
   public final int type;
   /**
    * Held as Object because accept reads it as the view model and e reads it as a Bitmap; calling
    * the method that does not match the payload fails with ClassCastException.
    */
   public final Object payload;

   public AttachmentBitmapSubscriber(Object payload, int type) {
      this.type = type;
      this.payload = payload;
   }

   public final void accept(Object value) {
      switch (this.type) {
         case 0: {
            BralaVoThreadViewModel threadViewModel = (BralaVoThreadViewModel)this.payload;
            LiveData liveData = (LiveData)value;
            g_2.e(threadViewModel, "this$0");
            g_2.d(liveData, "liveData");
            // The new LiveData is stored before Refreshing is handed to commentsEventLiveData, so
            // anything reacting to that event already sees the swapped comments source.
            threadViewModel.commentsLiveData = liveData;
            threadViewModel.commentsEventLiveData.j(BralaVoEvent.Refreshing.INSTANCE);
            break;
         }
         case 1: {
            BralaVoThreadViewModel threadViewModel = (BralaVoThreadViewModel)this.payload;
            ThreadStatusDomainModel status = (ThreadStatusDomainModel)value;
            g_2.e(threadViewModel, "this$0");
            androidx.lifecycle.s events = threadViewModel.eventLiveData;
            boolean active = status.active;
            Long timestamp = status.timestamp;
            events.j(new BralaVoEvent.ThreadStatusLoaded(active, timestamp));
            break;
         }
         case 2: {
            BralaVoThreadViewModel threadViewModel = (BralaVoThreadViewModel)this.payload;
            UserDomainModel currentUser = (UserDomainModel)value;
            g_2.e(threadViewModel, "this$0");
            androidx.lifecycle.s events = threadViewModel.eventLiveData;
            g_2.d(currentUser, "currentUser");
            events.j(new BralaVoEvent.MyProfileLoaded(currentUser));
            break;
         }
         case 3: {
            BralaVoThreadViewModel threadViewModel = (BralaVoThreadViewModel)this.payload;
            // The Boolean is not inspected; a true or a false result leads to Reset alike.
            Boolean result = (Boolean)value;
            g_2.e(threadViewModel, "this$0");
            threadViewModel.eventLiveData.j(BralaVoEvent.Reset.INSTANCE);
            break;
         }
         default: {
            BralaVoThreadViewModel threadViewModel = (BralaVoThreadViewModel)this.payload;
            // Types 4, 5 or any negative value all land here, so value must then be a
            // BralaVoCommentDomainModel.
            BralaVoCommentDomainModel comment = (BralaVoCommentDomainModel)value;
            g_2.e(threadViewModel, "this$0");
            androidx.lifecycle.s events = threadViewModel.eventLiveData;
            g_2.d(comment, "it");
            events.j(new BralaVoEvent.CommentToEditLoaded(comment));
         }
      }
   }

   // Emits the bitmap as JPEG bytes and frees the bitmap afterwards
   public final void e(qq.p emitter) {
      Bitmap bitmap = (Bitmap)this.payload;
      g_2.e(bitmap, "$attachmentBitmap");
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      // Quality 100 is the highest JPEG setting; compress writes into the in-memory stream, which
      // grows as needed.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      byte[] bytes = stream.toByteArray();
      // The bytes are already a separate array by now, so recycling does not touch them; the
      // bitmap itself cannot be drawn after this.
      bitmap.recycle();
      g_2.d(bytes, "byteArray");
      emitter.a(bytes);
   }
}
