/*
 * Event carrying a candidate id and its CandidateSource after a follow change.
 */
package com.telrenia.android.localnews.core.eventbus

import app.election.candidate.CandidateSource

class CandidateFollowUpdateEvent(val id: Int, val from: CandidateSource)
