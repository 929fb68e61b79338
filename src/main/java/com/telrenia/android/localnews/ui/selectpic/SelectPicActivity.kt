/*
 * Lets the user pick up to nine images from the device's MediaStore, browse them by folder, or
 * take a new photo, and returns the chosen URIs with an "original" flag. A caller launches it
 * through PickPicContract with an initial flag and selection, and init copies both into the
 * activity. setupViews asks for the read-media permission and then runs loadImages, which fills
 * allImages, folderImages and the folder rows. AlbumAdapter shows the grid with a camera tile
 * first, and PicViewHolder toggles entries in selectedUris, which also sets the number badges.
 * PathViewHolder switches folders through selectedPath and refreshPicList, and finishWithResult
 * packs selectedUris plus any camera URI into the result.
 */
package com.telrenia.android.localnews.ui.selectpic

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.SortedMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import databinding.ActivitySelectPicBinding
import databinding.ItemSelectPicBinding
import databinding.ItemSelectPicPathBinding
import app.event.BaseBindingActivity
import app.deeplink.UpEventUtils
import app.deeplink.onClick
import app.deeplink.dp
import app.deeplink.toast
import app.startup.ImageLoader
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import localnews.ui.GridItemDecoration
import app.dialog.CommonTitleButtonDialog

class SelectPicActivity : BaseBindingActivity<ActivitySelectPicBinding>() {

    /**
     * Every MediaStore image whose file exists on disk, newest first by DATE_ADDED. loadImages
     * fills it, and the grid shows it when selectedPath is empty.
     */
    private val allImages: ArrayList<Uri> = arrayListOf()

    // 按文件夹分组的图片
    private val folderImages: SortedMap<String, List<Uri>> = sortedMapOf()

    /**
     * An empty string means the "all images" row. Any other value is an absolute folder path used
     * as a key into folderImages. Only a PathViewHolder click changes it.
     */
    private var selectedPath: String = ""

    /**
     * The current selection, kept in tap order. A URI's position here gives the 1-based number on
     * its grid cell. init seeds it from the intent, the click handler caps it at 9, and
     * finishWithResult returns it to the caller.
     */
    private val selectedUris = arrayListOf<Uri>()

    /**
     * Both adapters are inner classes, so they read this activity's selectedUris and selectedPath
     * directly when binding.
     */
    private val albumAdapter: AlbumAdapter by lazy {
        AlbumAdapter()
    }
    private val directoryAdapter: PathAdapter by lazy {
        PathAdapter()
    }

    /** Where the last camera picture was saved, from "Android" on. */
    private var saveDirPath = ""

    /**
     * A temporary JPEG in the app-specific Pictures directory, created just before the camera is
     * launched. The takePicture callback copies it into shared storage.
     */
    private var cameraFile: File? = null
    /**
     * The FileProvider URI of cameraFile. The camera writes to it, and finishWithResult appends it
     * to the result. A cancelled capture resets both fields.
     */
    private var cameraUri: Uri? = null

    // Start point of a touch on the album list
    private var touchStartX = 0f
    private var touchStartY = 0f

    override fun createBinding(parent: ViewGroup?): ActivitySelectPicBinding {
        return ActivitySelectPicBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Restores the caller's state. The original flag is stored in llOriginal.tag, which
     * isOriginalChecked reads back, and the icon is set to match. The pre-selected URIs go into
     * selectedUris, so they appear numbered once the images load.
     */
    override fun init() {
        binding.listPic.addItemDecoration(GridItemDecoration(4, 2.dp.toInt()))
        binding.listPic.adapter = albumAdapter
        val original = intent.getBooleanExtra(EX_KEY_IS_ORIGINAL, false)

        val selectedPics = intent.getParcelableArrayListExtra<Uri>(EX_KEY_LIST) ?: emptyList()
        binding.llOriginal.tag = original
        if (original) {
            binding.ivOriginal.setImageResource(R.drawable.check_adopt)
        } else {
            binding.ivOriginal.setImageResource(R.drawable.check_adopt_normal)
        }
        selectedUris.addAll(selectedPics)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        with(binding) {
            ivClose.onClick {
                finish()
            }
            // Toggles the folder list by its current visibility.
            llDirectory.onClick {
                if (listAlbum.visibility == View.VISIBLE) {
                    setAlbumVisible(false)
                } else {
                    setAlbumVisible(true)
                }
            }
            // The view tag is the only place the original flag lives, so the icon and the tag are
            // always changed together in the same branch.
            llOriginal.onClick {
                if (isOriginalChecked()) {
                    ivOriginal.setImageResource(R.drawable.check_adopt_normal)
                    llOriginal.tag = false
                } else {
                    ivOriginal.setImageResource(R.drawable.check_adopt)
                    llOriginal.tag = true
                }
            }
            tvPost.onClick {
                finishWithResult()
            }

            // ACTION_DOWN returns false so the list still receives the gesture and can scroll. On
            // ACTION_UP, a move of more than 100 px right with under 100 px of vertical drift
            // hides the folder list. For example, down at (50, 300) and up at (200, 340) gives
            // deltaX 150 and deltaY 40, which hides it. Up at (200, 450) gives deltaY 150, which
            // does not.
            listAlbum.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchStartX = event.x
                        touchStartY = event.y
                        false
                    }

                    MotionEvent.ACTION_UP -> {
                        val deltaX = event.x - touchStartX
                        val deltaY = event.y - touchStartY

                        // 判断是否向右滑动，deltaX 正值表示右滑
                        if (deltaX > 100 && kotlin.math.abs(deltaY) < 100) {
                            binding.listAlbum.isEnabled =
                                binding.listAlbum.canScrollVertically(View.SCROLL_AXIS_HORIZONTAL)
                            setAlbumVisible(false)
                            true // 消费掉右滑事件
                        } else {
                            false // 未触发右滑时，不影响正常的上下滚动
                        }
                    }

                    else -> false
                }
            }

            // Captured before the request so onGranted can tell a fresh grant from one that
            // already existed.
            val alreadyGranted =
                XXPermissions.isGranted(this@SelectPicActivity, Manifest.permission.READ_MEDIA_IMAGES)
            XXPermissions.with(this@SelectPicActivity).permission(Manifest.permission.READ_MEDIA_IMAGES)
                .request(object : OnPermissionCallback {
                    override fun onDenied(
                        permissions: List<String>,
                        doNotAskAgain: Boolean
                    ) {
                        // With doNotAskAgain the system will not prompt again. The dialog
                        // therefore offers to open this app's details screen in Settings, and
                        // NewsApplication.openedAppSettings is set first. Both dialog buttons
                        // finish the picker.
                        if (doNotAskAgain) {
                            CommonTitleButtonDialog(
                                R.string.App_Upload8,
                                R.string.App_Upload9,
                                R.string.App_Upload10,
                                onOkClick = {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    intent.data = Uri.fromParts("package", packageName, null)
                                    NewsApplication.openedAppSettings = true
                                    startActivity(intent)
                                    finish()
                                },
                                onCancelClick = {
                                    finish()
                                }
                            ).show(supportFragmentManager)
                        } else {
                            // A plain denial closes the picker without a result.
                            finish()
                        }
                    }

                    override fun onGranted(
                        permissions: List<String>,
                        allGranted: Boolean
                    ) {
                        // Images load only when every requested permission was granted. Otherwise
                        // the grid keeps just the camera tile, because the adapter always adds one
                        // cell.
                        if (allGranted) {
                            // Only report the first time the permission is given
                            if (!alreadyGranted) {
                                UpEventUtils.logEvent("Gallery_Permisson_Get")
                            }
                            // lifecycleScope cancels the load if the activity is destroyed first.
                            lifecycleScope.launch {
                                loadImages()
                            }
                        }
                    }

                })
        }
    }

    /**
     * Back closes the folder list first and leaves the activity only when the list is already
     * hidden.
     */
    override fun onBackPressed() {
        if (binding.listAlbum.visibility == View.VISIBLE) {
            setAlbumVisible(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Showing the list sets isEnabled back to true, undoing the change the swipe handler makes.
     * Hiding it uses isGone, so the list takes no space.
     */
    fun setAlbumVisible(visible: Boolean) {
        if (visible) {
            binding.llDirectory.setBackgroundResource(R.color.c2)
            binding.listAlbum.isEnabled = true
            binding.listAlbum.isVisible = true
        } else {
            binding.llDirectory.setBackgroundResource(R.color.transparent)
            binding.listAlbum.isGone = true
        }
    }

    /**
     * Re-submits the grid contents for the current folder. An unknown folder key gives an empty
     * grid, though the camera tile stays.
     */
    fun refreshPicList() {
        if (selectedPath.isEmpty()) {
            albumAdapter.submitList(allImages)
        } else {
            albumAdapter.submitList(folderImages[selectedPath] ?: emptyList())
        }
    }

    /**
     * One grid cell. A null boundUri marks the camera tile.
     */
    inner class PicViewHolder(val binding: ItemSelectPicBinding) : RecyclerView.ViewHolder(binding.root) {
        private var boundUri: Uri? = null

        init {
            // The listener is set once per holder and reads boundUri when tapped, so it always
            // acts on the URI most recently bound by the adapter.
            binding.ivPic.onClick {
                var selectChanged = false
                boundUri?.let { uri ->
                    if (selectedUris.contains(uri)) {
                        selectedUris.remove(uri)
                        selectChanged = true
                    } else if (selectedUris.size >= 9) {
                        // At most 9 pictures can be selected
                        toast(R.string.App_Upload7)
                    } else {
                        selectedUris.add(uri)
                        selectChanged = true
                    }
                    if (selectChanged) {
                        val activityBinding = this@SelectPicActivity.binding
                        activityBinding.tvPost.text = getString(R.string.App_Post_23) + "(${selectedUris.size})"

                        // The total is recomputed over the whole selection on every change. Each
                        // size comes from the file descriptor's statSize, and a URI that cannot be
                        // opened, or has no descriptor, counts as 0.
                        var sumSize = 0L
                        selectedUris.forEach { u ->
                            var fileSize = 0L
                            try {
                                val descriptor = applicationContext.contentResolver.openFileDescriptor(u, "r")
                                fileSize = descriptor?.statSize ?: 0L
                                descriptor?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            sumSize += fileSize
                        }
                        activityBinding.tvOriginal.text = getString(R.string.App_Post_28) + "(${
                            Formatter.formatFileSize(applicationContext, sumSize)
                        })"
                        // The post button is usable only while something is selected.
                        activityBinding.tvPost.isEnabled = selectedUris.isNotEmpty()
                        albumAdapter.notifyDataSetChanged()
                    }
                } ?: run {
                    // The camera tile also respects the 9 limit, since a captured photo is
                    // appended to the selection on return.
                    if (selectedUris.size >= 9) {
                        toast(R.string.App_Upload7)
                    } else {
                        XXPermissions.with(this@SelectPicActivity)
                            .permission(Manifest.permission.CAMERA)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: List<String>,
                                    allGranted: Boolean
                                ) {
                                    // The temp file goes in app-specific storage. The authority
                                    // "<packageName>.fileprovider" must match a FileProvider
                                    // declared for this app, or getUriForFile throws and the error
                                    // toast is shown.
                                    try {
                                        val file = File.createTempFile(
                                            "IMG_",
                                            ".jpg",
                                            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                                        )
                                        cameraFile = file
                                        val uri = FileProvider.getUriForFile(
                                            this@SelectPicActivity,
                                            "${packageName}.fileprovider",
                                            file
                                        )
                                        cameraUri = uri
                                        takePicture.launch(uri)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        toast(R.string.App_Post_25)
                                    }
                                }

                                // A denied camera permission leaves the picker open and unchanged.
                                override fun onDenied(
                                    permissions: List<String>,
                                    doNotAskAgain: Boolean
                                ) {

                                }

                            })
                    }
                }
            }
        }

        /**
         * Called from AlbumAdapter.onBindViewHolder for each visible cell. Null shows the camera
         * prompt and hides the badge. A URI loads its thumbnail and shows either its selection
         * number or an empty marker.
         */
        fun bind(uri: Uri?) {
            boundUri = uri
            if (null == uri) {
                ImageLoader.with(binding.ivPic).clear(binding.ivPic)
                binding.ivCameraTip.isVisible = true
                binding.tvIndex.isGone = true
            } else {
                ImageLoader.with(binding.ivPic).load(uri).into(binding.ivPic)
                binding.ivCameraTip.isGone = true
                binding.tvIndex.isVisible = true

                // indexOf uses Uri equality, so a pre-selected URI from the caller is numbered as
                // long as it equals the MediaStore content URI.
                val index = selectedUris.indexOf(uri)
                if (index != -1) {
                    binding.tvIndex.text = (index + 1).toString()
                    binding.tvIndex.setBackgroundResource(R.drawable.bg_oval_c5)
                    binding.vBg.isVisible = true
                } else {
                    binding.tvIndex.text = ""
                    binding.tvIndex.setBackgroundResource(R.drawable.select_pic_tip_bg)
                    binding.vBg.isGone = true
                }
            }
        }
    }

    /**
     * One row of the folder list. path is set on each bind, and an empty path means the "all
     * images" row.
     */
    inner class PathViewHolder(val binding: ItemSelectPicPathBinding) : RecyclerView.ViewHolder(binding.root) {
        var path = ""
        init {
            binding.root.onClick {
                // selectedPath is set before notifying so the rebind moves the check mark to this
                // row.
                selectedPath = path
                directoryAdapter.notifyDataSetChanged()

                // The title uses the same label as the "all" row, or the last path segment of the
                // folder.
                if (path.isEmpty()) {
                    this@SelectPicActivity.binding.tvTitlePath.setText(R.string.App_Post_27)
                } else {
                    this@SelectPicActivity.binding.tvTitlePath.text = File(path).name
                }
                // 收起目录列表
                setAlbumVisible(false)

                refreshPicList()
            }
        }
    }

    inner class PathAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Filled once by loadImages. Row 0 is the "all" row whenever at least one image exists.
         */
        val paths = arrayListOf<Triple<String, Uri, Int>>() // Directory path, cover image URI and image count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return PathViewHolder(ItemSelectPicPathBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder as PathViewHolder) {
                val (path, imgUri, count) = paths[position]
                this.path = path
                // The divider is hidden on the first row only.
                binding.vLine.isVisible = position != 0
                ImageLoader.with(binding.ivPic).load(imgUri).into(binding.ivPic)

                if (path.isEmpty()) {
                    binding.tvPathName.setText(R.string.App_Post_27)
                } else {
                    binding.tvPathName.text = File(path).name
                }
                binding.tvPathSum.text = count.toString()

                // Only the row matching selectedPath gets the check mark. setImageResource(0)
                // clears it on recycled rows.
                if (selectedPath == path) {
                    binding.ivSelect.setImageResource(R.drawable.icon_line_determine)
                } else {
                    binding.ivSelect.setImageResource(0)
                }
            }
        }

        override fun getItemCount(): Int {
            return paths.size
        }
    }

    /**
     * Grid positions are shifted by one for the camera tile. For example, 3 items give a count of
     * 4, and position 2 shows items[1].
     */
    inner class AlbumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val items = ArrayList<Uri>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return PicViewHolder(ItemSelectPicBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder as PicViewHolder) {
                // Position 0 is the camera entry
                if (0 == position) {
                    bind(null)
                } else {
                    val uri = items[position - 1]
                    bind(uri)
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size + 1
        }

        /**
         * The list's elements are copied into items, so later changes to allImages or folderImages
         * show only after another submitList.
         */
        fun submitList(list: List<Uri>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires. On success, the temp file is copied to shared storage on
     * the IO dispatcher. The way it is saved depends on the SDK level and on the write permission.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            lifecycleScope.launch(Dispatchers.IO) {
                cameraFile?.let {
                    if (it.exists()) {
                        var fileOutputStream: OutputStream? = null
                        var currentFile: File? = null
                        try {
                            // From Android Q on, a new MediaStore row is inserted under Pictures
                            // with the temp file's name and written through the resolver, so no
                            // storage permission is read here.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val contentResolver = this@SelectPicActivity.contentResolver

                                val values = ContentValues().apply {
                                    put(MediaStore.Images.Media.DISPLAY_NAME, it.name)
                                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                                }
                                val fileUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                                fileOutputStream = fileUri?.let {
                                    contentResolver.openOutputStream(it)
                                }
                            } else if (ContextCompat.checkSelfPermission(
                                    this@SelectPicActivity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                // Below Q without write permission, no output stream is opened
                                // unless the stored flag is set, so nothing is copied on those
                                // paths. The request codes 10000 and 10001 separate the rationale
                                // case from the no-rationale case.
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                        this@SelectPicActivity,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                ) {
                                    // A failed MMKV read counts as "not requested before".
                                    val requestedBefore = try {
                                        MMKV.defaultMMKV().decodeBool("req_write_store_special", false)
                                    } catch (e: Exception) {
                                        e.toString()
                                        false
                                    }
                                    if (!requestedBefore) {
                                        ActivityCompat.requestPermissions(
                                            this@SelectPicActivity,
                                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                            10001
                                        )
                                    } else {
                                        // Fall back to the app's own download directory
                                        val directory = ContextWrapper(this@SelectPicActivity)
                                            .getExternalFilesDir("Download")
                                        // Writes into the app's own Download directory, replacing
                                        // any file with the same name. saveDirPath keeps the path
                                        // from "Android" on. For example,
                                        // /storage/emulated/0/Android/data/x/files/Download
                                        // becomes Android/data/x/files/Download.
                                        if (directory != null) {
                                            if (!directory.exists()) {
                                                directory.mkdir()
                                            }
                                            val downloadFile = File(directory, it.name)
                                            if (downloadFile.exists()) {
                                                downloadFile.delete()
                                            }
                                            fileOutputStream = FileOutputStream(downloadFile)
                                            val absolutePath = directory.absolutePath
                                            val index = directory.toString().indexOf("Android")
                                            if (index != -1) {
                                                saveDirPath = absolutePath.substring(index)
                                            }
                                        }
                                    }
                                } else {
                                    ActivityCompat.requestPermissions(
                                        this@SelectPicActivity,
                                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                        10000
                                    )
                                }
                            } else {
                                // Below Q with the permission granted, the copy goes to the public
                                // Pictures directory. currentFile is recorded so the finally block
                                // can have it scanned.
                                val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                    .toString()
                                currentFile = File(directory, it.name)
                                fileOutputStream = FileOutputStream(currentFile)
                            }
                            // Reads the temp file through a file URI and copies it into whichever
                            // stream the branches above opened. use closes the input, and finally
                            // closes the output.
                            fileOutputStream?.let { output ->
                                contentResolver.openInputStream(Uri.fromFile(it))?.use { inputStream ->
                                    inputStream.copyTo(output)
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        } finally {
                            try {
                                fileOutputStream?.close()
                                // Below Q, the scan broadcast makes the copy in public Pictures
                                // visible to galleries. The Download fallback never sets
                                // currentFile, so it is not scanned.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    currentFile?.let {
                                        // Notify all picture list
                                        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                                            data = Uri.fromFile(it)
                                        })
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }

                // Runs after the copy attempt whether or not it succeeded. The returned URI is
                // cameraUri, the FileProvider URI of the temp file, not the shared-storage copy.
                finishWithResult()
            }
        } else {
            // Clearing both fields keeps finishWithResult from appending a capture that did not
            // happen.
            cameraUri = null
            cameraFile = null
        }
    }

    private var lastTapTime: Long = -1

    override fun hasToolbar(): Boolean {
        return false
    }

    /**
     * Queries the ID and file path of every image, newest first, on the IO dispatcher. It then
     * groups the results on the main thread, because it changes the adapters and the shared
     * collections.
     */
    private suspend fun loadImages() {
        val images = arrayListOf<Triple<Long, String, Uri>>() // _id, _data, uri
        withContext(Dispatchers.IO) {
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
            )
            val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, sortOrder
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                while (cursor.moveToNext()) {
                    val imgId = cursor.getLong(idColumn)
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imgId)
                    // A null DATA becomes an empty path. The exists() check below rejects it, so
                    // that image is skipped.
                    val data = cursor.getString(dataColumn) ?: ""

                    images.add(Triple(imgId, data, uri))
                }
            }
        }
        withContext(Dispatchers.Main) {
            // Counts start at zero for any folder already present, so a folder's count covers only
            // the images added by this load.
            val sumPathMap = folderImages.mapValues {
                0
            }.toMutableMap()
            var totalCount = 0
            images.forEach { (_, data, uri) ->
                val imageFile = File(data)
                if (imageFile.exists()) {
                    allImages.add(uri)

                    // An image with no parent folder stays in allImages, but return@forEach skips
                    // its folder bookkeeping and the total count.
                    val folderPath = imageFile.parentFile?.absolutePath ?: return@forEach
                    val v = folderImages[folderPath]
                    if (null == v) {
                        // Each folder keeps its images in query order, newest first, so uris[0]
                        // below is the newest image there.
                        folderImages[folderPath] = listOf(uri)
                        sumPathMap[folderPath] = 1
                    } else {
                        sumPathMap[folderPath] = sumPathMap[folderPath]!! + 1
                        folderImages[folderPath] = v + uri
                    }
                    totalCount ++
                }
            }

            // The empty path is the "all images" row, added first when there is a picture. An empty
            // selectedPath in refreshPicList maps to allImages.
            allImages.firstOrNull()?.let { directoryAdapter.paths.add(Triple("", it, totalCount)) }

            // folderImages is a SortedMap, so folder rows follow the "all" row in ascending path
            // order. Each row's cover is its newest image.
            folderImages.forEach {(path, uris) ->
                directoryAdapter.paths.add(
                    Triple(path, uris[0], sumPathMap[path]!!.toInt())
                )
            }
            directoryAdapter.notifyDataSetChanged()

            // The first screen always shows all images, matching the empty selectedPath.
            albumAdapter.submitList(allImages)
        }
    }

    /**
     * RESULT_OK is set only when there is a capture or a selection. Otherwise the activity
     * finishes with no result intent, and parseResult then yields (false, empty list).
     */
    fun finishWithResult() {
        if (cameraUri != null || selectedUris.isNotEmpty()) {
            val data = Intent()
            cameraUri?.let {
                selectedUris.add(it)
            }
            data.putParcelableArrayListExtra(EX_KEY_LIST, selectedUris)
            data.putExtra(EX_KEY_IS_ORIGINAL, isOriginalChecked())
            setResult(Activity.RESULT_OK, data)
        }
        finish()
    }

    companion object {
        const val EX_KEY_LIST = "ex_key_list"
        const val EX_KEY_IS_ORIGINAL = "ex_key_is_original"
    }

    /**
     * Any tag that is not a Boolean, including an unset tag, reads as false.
     */
    fun isOriginalChecked(): Boolean {
        return binding.llOriginal.tag as? Boolean ?: false
    }

    /**
     * The input and the output are both (original flag, URIs). The input seeds the picker, and the
     * output is what the user confirmed.
     */
    class PickPicContract : ActivityResultContract<Pair<Boolean, List<Uri>>, Pair<Boolean, List<Uri>>>() {
        override fun createIntent(context: Context, input: Pair<Boolean, List<Uri>>): Intent {
            return Intent(context, SelectPicActivity::class.java).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) //Calling startActivity() from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag. Is this really what you want?
                }
                putExtra(EX_KEY_IS_ORIGINAL, input.first)
                putParcelableArrayListExtra(EX_KEY_LIST, ArrayList(input.second))
            }
        }

        /**
         * resultCode is ignored. A missing intent, as on cancel, gives (false, empty list), and a
         * missing list gives an empty list.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, List<Uri>> {
            return intent?.let {
                val isOriginal = it.getBooleanExtra(EX_KEY_IS_ORIGINAL, false)
                val imgList = it.getParcelableArrayListExtra<Uri>(EX_KEY_LIST) ?: emptyList<Uri>()
                return Pair(isOriginal, imgList)
            } ?: Pair(false, emptyList<Uri>())
        }

        /**
         * Returning null means the picker activity is always launched.
         */
        override fun getSynchronousResult(
            context: Context, input: Pair<Boolean, List<Uri>>
        ): ActivityResultContract.SynchronousResult<Pair<Boolean, List<Uri>>>? {
            return null
        }
    }

}
