package functions

import app.functions.HashConstants

/** The identity tokens of the help desk's staff, whom the help desk screen lists. */
val helpDeskUserIds: List<String>
    get() = HashConstants.HASHES
