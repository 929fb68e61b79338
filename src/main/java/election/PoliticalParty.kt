/*
 * Lists the parties, each with a numeric id and a short abbreviation.
 */
package election

enum class PoliticalParty(val id: Int, val abbreviation: String) {
    NULL(0, ""),
    REPUBLIC(1, "RP"),
    DEMOCRAT(2, "DP"),
    THIRD_PARTY(3, "NP");
}
