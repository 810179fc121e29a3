/*
 * Groups media files into folders by their parent directory for a RecyclerView folder list.
 * addMediaFile collects files during a scan, and the first setImages then puts summary folders at
 * the front and freezes the grouping. After that, addMediaFile calls are ignored. The same folders
 * list is handed to the adapter and returned by getFolders.
 */
package picture2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talrolia.FolderAdapter
import app.media4.MediaFile
import app.media4.MediaGroup
import app.util.AndroidUtil
import java.io.File

class MediaFolderPicker(listFolderView: RecyclerView) {
    private var initialized: Boolean = false
    private val folderAdapter: FolderAdapter = FolderAdapter()
    private val folders: ArrayList<MediaGroup> = ArrayList()
    /**
     * Maps a directory's absolute path to its group, so files from the same directory land in one
     * folder.
     */
    private val foldersByPath: MutableMap<String, MediaGroup> = HashMap()
    private val videoFolder: MediaGroup = MediaGroup()

    init {
        listFolderView.layoutManager = LinearLayoutManager(listFolderView.context)
        listFolderView.adapter = folderAdapter
    }

    private fun addVideoFolder() {
        // The video folder is added only if any video was collected, and its cover is the first
        // video.
        if (videoFolder.items.isEmpty()) {
            return
        }
        videoFolder.current = videoFolder.items[0]
        videoFolder.id = "video"
        videoFolder.title = "视频相册"
        folders.add(0, videoFolder)
    }

    private fun createAllImagesFolder(images: List<MediaFile>): MediaGroup {
        val allFolder = MediaGroup()
        allFolder.title = "所有图片"
        allFolder.id = "all"
        // The cover comes from whatever is first at call time. That is the video folder if it was
        // just added, otherwise the first directory folder, or null if there are none.
        allFolder.current = if (folders.isNotEmpty()) folders[0].current else null
        allFolder.items.addAll(images)
        return allFolder
    }

    private fun createGooglePhotoFolder(): MediaGroup {
        val googleFolder = MediaGroup()
        googleFolder.title = "在 Google 相册中选择"
        googleFolder.id = "google_photo"
        return googleFolder
    }

    fun getCount(): Int {
        return folderAdapter.itemCount
    }

    fun getFolders(): ArrayList<MediaGroup> {
        return folders
    }

    fun setOnFolderClickListener(listener: (folder: MediaGroup, isGooglePhoto: Boolean) -> Unit) {
        folderAdapter.setOnFolderSelectedListener(listener)
    }

    fun setImages(images: List<MediaFile>) {
        // Each summary entry is inserted at index 0. The final order is the Google entry if
        // present, then all images, then videos, then the directories in scan order.
        if (!initialized) {
            addVideoFolder()
            folders.add(0, createAllImagesFolder(images))
            if (AndroidUtil.isAppInstalled("com.google.android.apps.photos")) {
                folders.add(0, createGooglePhotoFolder())
            }
        }
        folderAdapter.setFolders(folders)
        initialized = true
    }

    fun addMediaFile(file: File, mediaFile: MediaFile) {
        // Files arriving after the first setImages are ignored.
        if (initialized) return
        
        val parentFolder = file.parentFile ?: return

        if (mediaFile.isVideo) {
            videoFolder.items.add(mediaFile)
        }

        var folder = foldersByPath[parentFolder.absolutePath]
        if (folder == null) {
            folder = MediaGroup()
            folder.title = parentFolder.name
            folder.id = parentFolder.absolutePath
            folder.current = mediaFile
            foldersByPath[parentFolder.absolutePath] = folder
        }

        // A folder found in the map but not yet in the list gets a fresh item list holding this
        // file. Otherwise the file is appended to that folder.
        if (!folders.contains(folder)) {
            val items = arrayListOf<MediaFile>()
            items.add(mediaFile)
            folder.items = items
            folders.add(folder)
        } else {
            folders[folders.indexOf(folder)].items.add(mediaFile)
        }
    }
}
