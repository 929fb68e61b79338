package post

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.appcompat.widget.n_2
import androidx.lifecycle.s_2
import app.api.ApiServiceHolder
import app.deeplink.ImageUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.PostContentImage
import com.telrenia.android.localnews.network.req.UgcPostContentReq
import com.telrenia.android.localnews.network.rsp.SubjectResp
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.startPost(
    imageList: List<Uri>,
    viewModel: PostViewModel,
    savedState: s_2,
    content: String,
    currentCity: City,
    selectedSubject: List<SubjectResp>,
    saveOriginal: Boolean,
) {
    val imageContentList = ArrayList<PostContentImage>()
    var failed = false
    if (imageList.isNotEmpty()) {
        val imageItems = ArrayList<PostViewModel.ImageItem>()
        // Limits how many images are compressed at the same time
        val net = iq.j_2.a()
        val jobs = ArrayList<Deferred<*>>()
        // Each URI starts two jobs, or three when saveOriginal is set, e.g. 4 images with
        // originals give 12 jobs.
        for ((index, item) in imageList.withIndex()) {
            if (saveOriginal) {
                async originalJob@{
                    // acquire is outside the try, so release in finally runs only after a permit
                    // was actually taken.
                    net.acquire()
                    try {
                        val itemOrigin = viewModel.newItem(item, 1)
                        imageItems.add(itemOrigin)
                        // Items that are already uploaded or skipped are not compressed again.
                        if (itemOrigin.isUploaded() || itemOrigin.isSkipped()) {
                        } else {
                            val helper = NewsApplication
                            val dotExt = viewModel.getExtension(helper.getInstance(), item)
                            // With no extension, no file is attached to the item. It then never
                            // gets a URL, so the post fails at a later check.
                            if (dotExt != null) {
                                // The index and variant in the name keep every file distinct, e.g.
                                // image 2 gives "2_Original.jpg", "2_Big.jpg" and
                                // "2_ThumbFile.jpg".
                                val file = n_2.a(helper.getInstance(), "${index}_Original.${dotExt}")
                                ImageUtils.compressImageFile(helper.getInstance(), item, viewModel.originalSize, viewModel.originalSize, viewModel.originalQuality, file)
                                itemOrigin.file = file
                                file.absoluteFile.toString()
                                file.exists()

                            } else {
                                item.toString()

                            }
                        }
                    } finally {
                        net.release()
                    }
                }.let { jobs.add(it) }
            }
            async {
                net.acquire()
                try {
                    val itemBig = viewModel.newItem(item, 2)
                    imageItems.add(itemBig)
                    if (itemBig.isUploaded() || itemBig.isSkipped()) {
                    } else {
                        val helper = NewsApplication
                        val dotExt = viewModel.getExtension(helper.getInstance(), item)
                        if (dotExt != null) {
                            val file = n_2.a(helper.getInstance(), "${index}_Big.${dotExt}")
                            ImageUtils.compressImageFile(helper.getInstance(), item, viewModel.bigSize, viewModel.bigSize, viewModel.bigQuality, file)
                            itemBig.file = file
                            file.absoluteFile.toString()
                            file.exists()
                        } else {
                            item.toString()
                        }
                    }
                } finally {
                    net.release()
                }
            }.let { jobs.add(it) }
            async {
                net.acquire()
                try {
                    val itemThumb = viewModel.newItem(item, 3)
                    imageItems.add(itemThumb)
                    if (itemThumb.isUploaded() || itemThumb.isSkipped()) {
                    } else {
                        val helper = NewsApplication
                        val dotExt = viewModel.getExtension(helper.getInstance(), item)
                        if (dotExt != null) {
                            val file = n_2.a(helper.getInstance(), "${index}_ThumbFile.${dotExt}")
                            ImageUtils.compressImageFile(helper.getInstance(), item, viewModel.thumbSize, viewModel.thumbSize, viewModel.thumbQuality, file)
                            itemThumb.file = file
                            file.absoluteFile.toString()
                            file.exists()
                        } else {
                            item.toString()
                        }
                    }
                } finally {
                    net.release()
                }
            }.let { jobs.add(it) }
        }
        // Every compression job must finish before any item is checked or uploaded.
        jobs.awaitAll()
        jobs.clear()
        for (item in imageItems) {
            if (item.isUploaded() || item.isSkipped()) {
            } else {
                failed = true
            }
        }
        if (failed) {
            viewModel.publishResult.postValue(false)
            return
        }
        val uploadFiles = ArrayList<File>()
        for (item in imageItems) {
            val file = item.file
            // Only files present on disk are sent. An item whose file is missing gets no URL and
            // fails the check below.
            if (file?.exists() == true) {
                uploadFiles.add(file)
            }
        }

        val application = NewsApplication.getInstance()
        val uploadedUrls = withContext(Dispatchers.IO) {
            uploadImageFiles(uploadFiles, application, savedState)
        }
        // Upload results are keyed by the local file path
        for ((localPath, url) in uploadedUrls) {
            // Matching is on absolutePath, so an item without a file is never matched.
            val fileItem = imageItems.find { it.file?.absolutePath == localPath }
            if (fileItem != null) {
                fileItem.url = url
                fileItem.file?.absolutePath
            }
        }
        // After uploading, every item must have been uploaded. Being skipped is no longer enough.
        for (item in imageItems) {
            if (item.isUploaded()) {
            } else {
                item.file?.absolutePath
                failed = true
            }
        }
        if (failed) {
            viewModel.publishResult.postValue(false)
            return
        }
        // Groups the variants of one source URI, keeping the order in which URIs first appear in
        // imageItems.
        val uri2ImageMap = LinkedHashMap<Uri, MutableList<PostViewModel.ImageItem>>()
        for (item in imageItems) {
            val files = uri2ImageMap.getOrPut(item.uri) { ArrayList() }
            files.add(item)
        }
        for ((uri, items) in uri2ImageMap) {
            val options = BitmapFactory.Options()
            // Reads only the image dimensions without decoding pixels. If the stream cannot be
            // opened, width and height keep their default values.
            options.inJustDecodeBounds = true
            NewsApplication.getInstance().contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, options)
            }
            val orgWidth = options.outWidth
            val orgHeight = options.outHeight
            var originUrl = ""
            var bigUrl = ""
            var thumbUrl = ""
            for (item in items) {
                when (item.kind) {
                    1 -> {
                        originUrl = item.url
                    }

                    2 -> {
                        bigUrl = item.url
                    }

                    3 -> {
                        thumbUrl = item.url
                    }
                }
            }
            // Big and thumb URLs are required for every image. The original URL stays empty when
            // saveOriginal is false, and that is accepted.
            if (bigUrl.isEmpty() || thumbUrl.isEmpty()) {
                failed = true
            }
            imageContentList.add(
                PostContentImage(
                    originUrl,
                    bigUrl,
                    thumbUrl,
                    orgWidth,
                    orgHeight
                )
            )
        }
        if (failed) {
            viewModel.publishResult.postValue(false)
            return
        }
    }
    // A new random UUID is made on every call, so a repeated call sends a different id.
    val req = UgcPostContentReq(
        content,
        currentCity.stateName,
        currentCity.cityName,
        currentCity.serviceCityId,
        currentCity.lat.toString(),
        currentCity.lng.toString(),
        UUID.randomUUID().toString(),
        selectedSubject,
        imageContentList
    )
    val response = ApiServiceHolder.call {
        postUgc(req)
    }.value
    val data = response?.data
    // A null response, a non-ok code and missing data are all reported as failure.
    if (response == null || !response.isCodeOk || data == null) {
        viewModel.publishResult.postValue(false)
        return
    }
    // newsId is taken from realPostContent, or 0 when that is absent.
    data.news?.let { n ->
        n.newsId = n.realPostContent?.newsId ?: 0L
        viewModel.repository.saveNews(n)
        // The detail is read back after saving, and userContent is set from realPostContent before
        // publishing.
        viewModel.repository.getNewsDetail(n.newsId, n.type, n.newsType)?.let { news ->
            news.userContent = news.realPostContent
            viewModel.publishNews(news)
        }
    }
    // Success is reported even when the response carries no news.
    viewModel.publishResult.postValue(true)
}
