/*
 * Queries MediaStore for external images, newest first, and fills the activity's flat image list
 * and a map of image URIs keyed by a path column. It then appends summary triples of name, cover
 * URI and count to the caller's list: an all-images entry first, then one entry per map key. The
 * activity's collections are cleared before refilling, but the passed list is only appended to.
 */
package app.selectpic

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity

class LoadImageQueryCoroutine(private val activity: SelectPicActivity, private val list:MutableList<Triple<String,Uri,Int>>) {

    suspend fun invoke() {
        val projection:Array<String>
        val sortOrder:String
        val str:String
        val uri:Uri

        // From API 29 the named external volume URI is used; older releases use the fixed external
        // URI.
        uri = if (Build.VERSION.SDK_INT >= 29) {
            MediaStore.Images.Media.getContentUri("external")
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        // The grouping column is also picked by API level, and its value becomes the map key
        // below.
        str = if (Build.VERSION.SDK_INT >= 29) {
            "relative_path"
        }else {
            "_data"
        }
        projection = arrayOf(
            MediaStore.Images.Media._ID,
            str)
        sortOrder = "date_added DESC"
        // A null cursor skips the loop, so the summaries are built from whatever the activity's
        // collections already hold.
        val cursor: Cursor? = activity.getApplicationContext().getContentResolver().query(
            uri,
            projection,
            null,
            null,
            sortOrder
        );
        cursor?.use { cursor ->
            val columnIndexId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val columnIndexData = cursor.getColumnIndexOrThrow(str)
            activity.allImages.clear()
            activity.folderImages.clear()
            while (cursor.moveToNext()) {
                val id = cursor.getLong(columnIndexId)
                val imagePath = cursor.getString(columnIndexData)
                // Each content URI is built from the row id on the fixed external URI, whatever
                // the API level.
                val imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                activity.allImages.add(imageUri);
                // Group images by their folder path
                val folderList = activity.folderImages.get(imagePath)
                // Rows with an equal column value add to one list, and a new value starts a
                // one-element list.
                if (folderList != null) {
                    folderList.add(imageUri)
                } else {
                    val  stringList:MutableList<Uri> = mutableListOf(imageUri)
                    activity.folderImages.put(imagePath,stringList)
                }
            }
        }
        // With no images the cover falls back to Uri.EMPTY. Example: rows A, B, C newest first,
        // with A and B under key X and C under key Y, give ("", A, 3), (X, A, 2) and (Y, C, 1).
        val firstAlbumCover = if (activity.allImages.isEmpty()) Uri.EMPTY else activity.allImages.first()
        val allImagesCount = activity.allImages.size
        // The all-images entry is added before any folder entry.
        list.add(Triple<String,Uri,Int>("",firstAlbumCover,allImagesCount))
        for ((album, images) in activity.folderImages) {
            val firstFolderCover = if (images.isEmpty()) Uri.EMPTY else images.first()
            val folderImagesCount = images.size
            list.add(Triple<String,Uri,Int>(album,firstFolderCover,folderImagesCount))
        }


    }}
