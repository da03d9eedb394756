package requests

/** The leader board of one treasure hunt component of an event. */
typealias TreasureHuntLeaderBoardRequest = treasurehunt.GetLeaderBoardDomainBody
