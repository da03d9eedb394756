package utils

import com.quaderel.domain.resources.ResourceDomainModel

/** An HTML resource as the page the web view shows: its html in a body, styled by its css. */
fun ResourceDomainModel.toHtml(): String =
    "<html><head><meta name=\"viewport\" content=\"width=device-width\"><style>${css.orEmpty()}</style></head>" +
        "<body>${html.orEmpty()}</body></html>"
