package post

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiServiceHolder
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.SubjectResp
import eventbus.postEvent
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * PostActivity's state: the subjects on offer, the result of a submitted post, and the pictures
 * of the post being sent. Each picture goes out in up to three sizes (kind 1 original, 2 big,
 * 3 thumbnail); an item keeps its compressed file and uploaded url, so a retry after a failure
 * does not compress or upload that size again.
 */
class PostViewModel : ViewModel() {

    class ImageItem(val uri: Uri, val kind: Int) {
        var file: File? = null
        var url: String = ""

        fun isUploaded(): Boolean = url.isNotEmpty()

        /** Compressed already: its file is on disk. */
        fun isSkipped(): Boolean = file?.exists() == true
    }

    /** Longest side in pixels and largest file in bytes of each size. */
    val originalSize = 2048
    val originalQuality = 1024 * 1024
    val bigSize = 1080
    val bigQuality = 300 * 1024
    val thumbSize = 360
    val thumbQuality = 60 * 1024

    /** (refreshed, subjects, page) of the subject suggestions. */
    val subjectListResult = MutableLiveData<Triple<Boolean, List<SubjectResp>, Int>>()

    /** Whether the last post went through. */
    val publishResult = MutableLiveData<Boolean>()

    /** Whether the last election post went through. */
    val electionPostResult = MutableLiveData<Boolean>()

    /** Loads the subjects offered under the text. */
    suspend fun loadSubjects() {
        val list = ApiServiceHolder.call { querySubject(HashMap()) }.value?.data?.list ?: return
        subjectListResult.postValue(Triple(true, list, 1))
    }

    val repository by lazy { NewsRepository(NewsDb.getInstance(NewsApplication.getInstance())) }

    private val items = ConcurrentHashMap<Pair<Uri, Int>, ImageItem>()

    fun newItem(uri: Uri, kind: Int): ImageItem = items.getOrPut(uri to kind) { ImageItem(uri, kind) }

    /** The picture's file extension from its MIME type, or from its path; null when neither says. */
    fun getExtension(context: Context, uri: Uri): String? {
        val type = context.contentResolver.getType(uri)
        return type?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString()).ifEmpty { null }
    }

    /** Tells the screens that show user posts of the new one; a post belongs to its city. */
    fun publishNews(news: News) {
        postEvent(PostUserContentEvent(PostUserContentEvent.TAG_LOCAL, news))
    }

    /** Forgets the pictures of a sent post and removes their compressed files. */
    fun clearData() {
        items.values.forEach { it.file?.delete() }
        items.clear()
    }
}
