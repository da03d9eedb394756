/*
 * Click listener that opens an exhibitor's contact link through DeepLinkHandler. Clicks resolve
 * the Context from the stored ImageView, not from the clicked view passed to onClick. If the field
 * for the chosen kind is null, the click does nothing.
 */
package app.ui.exhibitor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.exhibitor.ExhibitorDomainModel;

import utils.DeepLinkHandler;

/**
 * kind 0 opens the exhibitor's website; any other kind opens its email address.
 */
public final class ExhibitorContactClickListener
implements View.OnClickListener {
    public final ExhibitorDomainModel exhibitor;
    /**
     * Supplies the Context for opening links; the View argument of onClick is never used.
     */
    public final ImageView view;
    public final int kind;
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                String primaryUrl = this.exhibitor.getWww();
                // A missing URL is skipped silently rather than reported.
                if (primaryUrl != null) {
                    Context context = this.view.getContext();
                    DeepLinkHandler.openUrl(context, primaryUrl);
                }
                return;
            }
            default: {
                String email = this.exhibitor.getEmail();
                // The email branch has the same null guard as the website branch.
                if (email != null) {
                    Context context = this.view.getContext();
                    DeepLinkHandler.openEmail(context, email);
                }
                return;
            }
        }
    }
    
    public ExhibitorContactClickListener(ExhibitorDomainModel $exhibitor, ImageView $view, int $kind) {
        this.kind = $kind;
        this.exhibitor = $exhibitor;
        this.view = $view;
    }
}
