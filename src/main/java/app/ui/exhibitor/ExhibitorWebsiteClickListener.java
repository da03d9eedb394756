/*
 * Click listener that opens an exhibitor's video links through DeepLinkHandler, using the stored
 * ImageView's Context. Kind 0 opens the promotion video URL and does nothing when it is null. Kind
 * 1 opens the video-call URL, which must be non-null. The order of the constructor's parameters
 * decides the kind.
 */
package app.ui.exhibitor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.exhibitor.ExhibitorDomainModel;

import kotlin.jvm.internal.Intrinsics;
import utils.DeepLinkHandler;

public final class ExhibitorWebsiteClickListener
implements View.OnClickListener {
    public final ImageView view;
    public final ExhibitorDomainModel exhibitor;
    public final int kind;
    @Override
    public final void onClick(View view) {
        
        switch (this.kind) {
            case 0: {
                String secondaryUrl = this.exhibitor.getPromotionVideoUrl();
                if (secondaryUrl != null) {
                    Context context = this.view.getContext();
                    DeepLinkHandler.openUrl(context, secondaryUrl);
                }
                return;
            }
            default: {
                Context context = this.view.getContext();
                // Only the Context is null-checked here; the URL is checked on the next line.
                if (context != null) {
                    String websiteUrl = this.exhibitor.getVideoCallUrl();
                    // A null video-call URL throws NullPointerException rather than being ignored.
                    Intrinsics.checkNotNull(websiteUrl);
                    DeepLinkHandler.openUrl(context, websiteUrl);
                }
                return;
            }
        }
    }
    
    /**
     * With the view passed first, kind is 1, which gives the video-call branch.
     */
    public ExhibitorWebsiteClickListener(ImageView $view, ExhibitorDomainModel $exhibitor) {
        this.kind = 1;
        this.view = $view;
        this.exhibitor = $exhibitor;
    }
    
    /**
     * With the exhibitor passed first, kind is 0, which gives the promotion video branch.
     */
    public ExhibitorWebsiteClickListener(ExhibitorDomainModel $exhibitor, ImageView $view) {
        this.kind = 0;
        this.exhibitor = $exhibitor;
        this.view = $view;
    }
}
