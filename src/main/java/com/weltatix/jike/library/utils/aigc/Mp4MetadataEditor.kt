/*
 * Copies MP4 user data between files and reads key/value metadata from it. writeWithUserData
 * rebuilds the dest movie into output carrying the source's moov/udta box. readMetadata pairs the
 * keys and ilst boxes under moov/udta/meta into the map that AIGCWatermarkReader searches for
 * AIGC.
 */
package com.weltatix.jike.library.utils.aigc

import com.coremedia.iso.IsoFile
import com.coremedia.iso.boxes.Box
import com.coremedia.iso.boxes.UserDataBox
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import com.googlecode.mp4parser.util.Path
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object Mp4MetadataEditor {

    @Throws(IOException::class)
    fun writeWithUserData(source: File, dest: File, output: File) {
        // Building and writing happen inside this use block, so the source file is still open
        // while its udta box is written out.
        IsoFile(source.path).use { isoFile ->
            FileOutputStream(output).channel.use { fc ->
                val udta: UserDataBox? = Path.getPath(isoFile, "moov/udta")
                // reuse the user data box of the source file in the rebuilt movie
                val destMovie = MovieCreator.build(dest.path)
                try {
                    object : DefaultMp4Builder() {
                        override fun createUdta(movie: Movie): Box? {
                            return udta
                        }
                    }.build(destMovie).writeContainer(fc)
                } finally {
                    // Closes the dest tracks opened by MovieCreator even when building or writing
                    // throws.
                    destMovie.tracks.forEach { it.close() }
                }
            }
        }
    }

    @Throws(IOException::class)
    fun readMetadata(file: File): Map<String, String> {
        IsoFile(file.path).use { isoFile ->
            val keysBox = Path.getPath(isoFile, "moov/udta/meta/keys") as MetadataKeysBox?
            val listBox = Path.getPath(isoFile, "moov/udta/meta/ilst") as MetadataListBox?
            if (keysBox == null || listBox == null) {
                return emptyMap()
            }
            // Keys and values are paired by list position, not by each item's keyIndex. zip stops
            // at the shorter list, and a repeated key keeps its last value, so keys [AIGC] with
            // data [json] give {AIGC=json}.
            return keysBox.items.map { it.key }.zip(listBox.items.map { it.data }).toMap()
        }
    }
}
