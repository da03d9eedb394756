package gamification

/** The gamification screen's arguments: its component and an optional deep link. */
typealias GamificationArgs = app.ui.channels.SocialMediaFragmentArgs
