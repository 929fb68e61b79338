/*
 * Holds a single integer id, compared by value as a data class.
 */
package com.telrenia.android.localnews.model

data class DalroVio(val id: Int)
