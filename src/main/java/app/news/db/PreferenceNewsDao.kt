/*
 * Suspend access to PreferenceNews rows: list insert, deleteAll, delete by Int id, reads per
 * category with a limit, and pages by pageIndex.
 */
package app.news.db

import com.telrenia.android.localnews.model.PreferenceNews

interface PreferenceNewsDao {


    suspend fun insertAll(news: List<PreferenceNews>)

    suspend fun deleteAll()

    suspend fun getPreferencesByCategory(categoryId: Int, limit: Int): List<PreferenceNews>

    suspend fun deletePreference(id: Int)

    suspend fun getPreferencePage(pageIndex: Int): List<PreferenceNews>
}
