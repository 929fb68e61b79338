package app.election.candidate

/**
 * Where a candidate screen was reached from: summary, single detail or H2h.
 */
enum class CandidateSource {
    FromSummary,
    FromSingleDetail,
    FromH2h,
}
