package app.dialog

/** What a free-text report is about: an AI summary (SUM) or the news item itself (SUMMARY). */
enum class ReportTyp(val value: Int) {
    SUMMARY(0),
    SUM(1)
}
