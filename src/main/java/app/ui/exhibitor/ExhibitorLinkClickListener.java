/*
 * Click listener for exhibitor links. Kind 1 dials the exhibitor's phone number when there is one.
 * Any other kind opens the video-call URL through DeepLinkHandler, using the stored ImageView's
 * Context.
 */
package app.ui.exhibitor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.exhibitor.ExhibitorDomainModel;

import kotlin.jvm.internal.Intrinsics;
import utils.DeepLinkHandler;

public final class ExhibitorLinkClickListener
implements View.OnClickListener {
    public final ImageView view;
    public final ExhibitorDomainModel exhibitor;
    public final int kind;
    @Override
    public final void onClick(View view) {
        
        switch (this.kind) {
            case 1: {
                String phone = this.exhibitor.getPhone();
                // A null phone number turns the click into a no-op.
                if (phone != null) {
                    Context context = this.view.getContext();
                    DeepLinkHandler.openPhone(context, phone);
                }
                return;
            }
            default: {
                Context context = this.view.getContext();
                // This branch checks the Context for null, but not the URL.
                if (context != null) {
                    String websiteUrl = this.exhibitor.getVideoCallUrl();
                    // The video-call URL must be non-null here; a null value throws
                    // NullPointerException instead of being skipped.
                    Intrinsics.checkNotNull(websiteUrl);
                    DeepLinkHandler.openUrl(context, websiteUrl);
                }
                return;
            }
        }
    }
    
    /**
     * Fixes kind at 1, so instances built this way always take the phone branch.
     */
    public ExhibitorLinkClickListener(ExhibitorDomainModel $exhibitor, ImageView $view) {
        this.kind = 1;
        this.exhibitor = $exhibitor;
        this.view = $view;
    }
    
    /**
     * Takes the view first and an explicit kind; any value other than 1 opens the video-call URL.
     */
    public ExhibitorLinkClickListener(ImageView $view, ExhibitorDomainModel $exhibitor, int n) {
        this.kind = n;
        this.view = $view;
        this.exhibitor = $exhibitor;
    }
}
