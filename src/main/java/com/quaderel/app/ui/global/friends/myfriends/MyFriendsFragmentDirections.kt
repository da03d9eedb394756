package com.quaderel.app.ui.global.friends.myfriends

import androidx.navigation.NavDirections
import app.navigation.actions.ActionGlobalUserProfileFragment

/** My friends' way out, as navigation_main names it: a user's profile. */
class MyFriendsFragmentDirections private constructor() {

    companion object {
        fun actionGlobalUserProfileFragment(userId: String): NavDirections = ActionGlobalUserProfileFragment(userId, null, false)
    }
}
