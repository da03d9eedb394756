/*
 * Adds show and hide callbacks to the text-change callback.
 */
package listeners;

public interface ExtendedListener extends TextListener {
    void onHide();

    void onShow();
}
