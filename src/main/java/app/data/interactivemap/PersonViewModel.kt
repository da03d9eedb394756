package app.data.interactivemap

import androidx.fragment.app.q_2

/**
 * Declares no members of its own beyond q_2.
 */
abstract class PersonViewModel: q_2()
