package app.dialog

import android.net.Uri
import android.os.Bundle
import sdk.SdkConfig
import app.model.core.ServerConfig

/**
 * Holds a deep-link uri built at construction. A null params becomes an empty Bundle.
 */
open class DialogLink(targetDialog: String, params: Bundle?) {
    /**
     * Builder class for [DialogLink].
     */
    companion object UriBuilder {
        /**
         * Builds a link to the [targetDialog] dialog with the query [params].
         * @param targetDialog name of the dialog to link to.
         * @param params Bundle containing the query parameters for the link.
         */
        fun build(targetDialog: String, params: Bundle): Uri {
            // The path is the API version, then "/dialog/", then the dialog name. For example,
            // "v3" and "share" give "v3/dialog/share".
            return UriUtils.buildUri(
                ServerConfig.getDialogAuthority(), SdkConfig.getApiVersion() + "/dialog/" + targetDialog,
                params
            )
        }
    }

    /**
     * Contains uri for deep linking to the correct dialog.
     */
    var uri: Uri = UriBuilder.build(
        targetDialog,
        params?: Bundle()
    )
}
