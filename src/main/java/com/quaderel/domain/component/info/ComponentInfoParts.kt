package com.quaderel.domain.component.info

import com.quaderel.data.rest.model.agenda.rating.BrareRioAnswerResponse
import com.quaderel.data.rest.model.agenda.rating.BrareRioResponse
import com.quaderel.data.rest.model.attachment.AttachmentResponse

// A component's additional info carries attachments and session ratings in the same form as the
// REST responses do; the serialized info reads them under these names.
typealias AttachmentComponentInfo = AttachmentResponse

typealias BrareRioComponentInfo = BrareRioResponse

typealias BrareRioAnswerComponentInfo = BrareRioAnswerResponse
