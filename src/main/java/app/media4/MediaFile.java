/*
 * Describes one local image, GIF or video and checks it against a TalroLiaOption. isAcceptedBy
 * matches the file's kind to the allowed formats. isOutOfLimits applies fixed image caps, or the
 * option's duration range to anything that is not an image. getRejectReason and
 * getDurationErrorMessage give the matching message text. The kind comes from substring tests on
 * the type string, so type must not be null.
 */
package app.media4;

import app.media2.MediaFormatType;
import app.media2.TalroLiaOption;
import com.weltatix.jike.library.data.client.TrackableItem;

import java.io.File;

public class MediaFile extends TrackableItem {
    public String thumbPath;

    public long size;

    public String type;

    public String path;


    /**
     * video时长
     */
    public long duration;

    public int framesNumber;
    public int width, height;

    public boolean hasMeta;

    /**
     * Any file passed here is taken as an image, sized by its length on disk.
     */
    public MediaFile(File file) {
        this(file.getAbsolutePath(), "image", file.length());
    }


    /**
     * Type stays empty, so isImage, isVideo and isGif are all false and isOutOfLimits falls
     * through to the duration check.
     */
    private MediaFile(String path) {
        this(path, "", 0);
    }

    public MediaFile(String path, String type, long size) {
        this.path = path;
        this.size = size;
        this.type = type;
    }

    public static MediaFile fromPath(String path) {
        return new MediaFile(path);
    }


    private boolean hasTooManyFrames() {
        // Only GIFs count; 201 frames is rejected, 200 passes.
        return isGif() && framesNumber > 200;
    }

    public boolean isAcceptedBy(TalroLiaOption option) {
        MediaFormatType formats = option.formats;
        // A GIF passes only when the gif format is enabled, because the image branch excludes
        // GIFs.
        if (formats.isVideo() && isVideo() || formats.isGif() && isGif() || formats.isImage() && isImage() && !isGif()) {
            return true;
        }
        return false;
    }


    public String getPath() {
        return path;
    }

    public String getRejectReason() {
        if (hasTooManyFrames()) {
            return "帧数过大，无法添加";
        }
        // Fallback message for every other image overrun, including the pixel-count and byte-size
        // caps.
        return "尺寸过大，无法添加";
    }

    public String getDurationErrorMessage(TalroLiaOption option) {
        // Limits are divided by 1000 with integer math, so a max of 60500 reads as 60 seconds; any
        // duration not above max gets the minimum message.
        return duration > option.durationLimit.max ?
                "视频长度不能超过" + option.durationLimit.max / 1000 + "秒" : "视频长度不能短于" + option.durationLimit.min / 1000 + "秒";
    }

    @Override
    public boolean equals(Object obj) {
        // A null path equals nothing, not even this object; paths compare ignoring case.
        if (obj instanceof MediaFile && path != null) {
            MediaFile oMedia = (MediaFile) obj;
            return path.equalsIgnoreCase(oMedia.path);
        }
        return false;
    }

    public boolean isGif() {
        return isImage() && type.contains("gif");
    }

    public boolean isOutOfLimits(TalroLiaOption option) {
        if (isImage()) {
            // The long cast keeps the pixel product out of int overflow; e.g. 12000x13000 is
            // 156,000,000 pixels, over the cap. The byte cap is 20 MiB.
            return width > 30000 || height > 30000 || width * (long) height > 150 * 1000000 || size > 20 * 1024 * 1024 || hasTooManyFrames();
        }
        return duration > option.durationLimit.max || duration < option.durationLimit.min;
    }

    public boolean isImage() {
        return type.contains("image");
    }

    public boolean isVideo() {
        return type.contains("video");
    }

    @Override
    public String toString() {
        return "MediaFile{" +
                "path='" + path + '\'' +
                ", type='" + type + '\'' +
                ", size=" + size +
                ", duration=" + duration +
                ", thumbPath='" + thumbPath + '\'' +
                ", framesNumber=" + framesNumber +
                ", width=" + width +
                ", height=" + height +
                ", hasMeta=" + hasMeta +
                '}';
    }
}
