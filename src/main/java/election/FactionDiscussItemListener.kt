package election

/** The discussion lists take their new list the way the other election lists do. */
typealias FactionDiscussItemListener = callbacks.CandidateNewsCallback
