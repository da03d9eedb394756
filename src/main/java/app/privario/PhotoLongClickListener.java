/*
 * Forwards a long press on a photo item to the host's PhotoListener, passing along the photo bound
 * at construction.
 */
package app.privario;

import android.view.View;

import privario.PrivaRioDomainModel;

public final class PhotoLongClickListener implements View.OnLongClickListener {

    public final PhotoListAdapter.PhotoListener hostCallbacks;
    public final PrivaRioDomainModel photo;

    public PhotoLongClickListener(PhotoListAdapter.PhotoListener hostCallbacks,
                                  PrivaRioDomainModel photo) {
        this.hostCallbacks = hostCallbacks;
        this.photo = photo;
    }

    @Override
    public boolean onLongClick(View view) {
        hostCallbacks.onItemLongClick(photo);
        // Returning true consumes the long press, so it is not handled further.
        return true;
    }
}
