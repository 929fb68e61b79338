/*
 * Pairs a category name with the lang it belongs to.
 */
package com.telrenia.android.localnews.network.rsp

data class CategoryName(val lang: String, val name: String)
