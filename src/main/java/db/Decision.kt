package db

/** A named decision with its rank. */
class Decision(val name: String, val ordinal: Int)
