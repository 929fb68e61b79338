package app.election.candidate

/**
 * Where a candidate row was reached from: summary, single detail, H2h, a list or the For You
 * election section.
 */
enum class CandidateSource {
    FromSummary,
    FromSingleDetail,
    FromH2h,
    FromList,
    ForU_Section_Election,
}
