/*
 * Carries one or more pictures with their on-screen rectangles, plus a mode, message, user, label,
 * corner radius and extra option, so they can be handed between screens as a Parcelable. The
 * view-based constructors measure the view's padded screen area. They shift it up by the status
 * bar inset and record whether ImageLoader reports the view as loading. hasRects, isReady and
 * isComplete check whether enough geometry is present. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package app.media2;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.image.ImageLoader;
import app.paging.ParcelLike;
import app.paging.ParcelableHelper;
import app.theme.DimensionsKt;
import app.util.AppContext;
import app.util.StatusBarUtils;

import collections.ListUtilsKt;

import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage;
import com.weltatix.jike.library.data.server.meta.user.User;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureHighlight implements ParcelLike {

    public List<Picture> pictures;
    public UgcMessage message;
    public int mode;
    public List<Rect> rects = new ArrayList<>();
    /**
     * Corner radius defaults to 2dp converted to pixels with the application context, and is
     * overwritten when read from a Parcel.
     */
    public float radius = DimensionsKt.dipToPx(AppContext.getApp(), 2);
    public TalroLiaOption extra;
    public Rect bounds;
    public User user;
    public String label;
    private boolean visible, attached;

    public PictureHighlight(int mode, List<Picture> pictures) {
        this.mode = mode;
        this.pictures = pictures;
    }

    public PictureHighlight(int mode, List<Picture> pictures, List<Rect> rects) {
        this.mode = mode;
        this.pictures = pictures;
        addRects(rects);
    }

    public PictureHighlight(int mode, List<Picture> pictures, TalroLiaOption extra) {
        this.mode = mode;
        this.pictures = pictures;
        this.extra = extra;
    }

    /**
     * Mode is set to 0 by captureView, and rects gets exactly one entry for the single picture.
     */
    public PictureHighlight(Picture picture, View view, User user) {
        this.pictures = Collections.singletonList(picture);
        captureView(view);
        this.user = user;
    }

    public PictureHighlight(Picture picture, View view) {
        this(picture, view, null);
    }

    /**
     * Leaves mode at 0 and rects empty, so hasRects and isReady are false while isComplete is true
     * for a non-null picture.
     */
    public PictureHighlight(Picture picture) {
        this.pictures = Collections.singletonList(picture);
    }

    /**
     * The rect starts as the view's full screen bounds and is narrowed by its padding. For
     * example, a view at (100, 300) sized 200x200 with 10px padding gives (110, 310, 290, 490)
     * before the status bar shift.
     */
    private void captureView(View v) {
        this.mode = 0;
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        Rect rect = new Rect(loc[0], loc[1], loc[0] + v.getWidth(), loc[1] + v.getHeight());
        rect.left += v.getPaddingLeft();
        rect.top += v.getPaddingTop();
        rect.right -= v.getPaddingRight();
        rect.bottom -= v.getPaddingBottom();

        addRects(Collections.singletonList(rect));
        attachView(v);
    }

    private static void offsetRectByStatusBar(Rect r) {
        r.offset(0, -StatusBarUtils.getDefaultInset());
    }

    /**
     * The caller's Rect objects are offset in place before being handed to ListUtilsKt.replace
     * with this.rects. fromIterable with no scheduler runs forEach synchronously, so every rect is
     * shifted before that call.
     */
    private void addRects(List<Rect> rects) {
        Observable.fromIterable(rects).forEach(PictureHighlight::offsetRectByStatusBar);
        ListUtilsKt.replace(this.rects, rects);
    }

    public PictureHighlight attachView(View view) {
        attached = ImageLoader.isLoading(view);
        return this;
    }

    public boolean hasRects() {
        return !rects.isEmpty();
    }

    /**
     * Ready needs both the attached flag from attachView and at least one rect.
     */
    public boolean isReady() {
        return attached && hasRects();
    }

    /**
     * With 3 pictures, either 0 or 3 rects count as complete and 1 rect does not. A null or empty
     * picture list is never complete.
     */
    public boolean isComplete() {
        return pictures != null && !pictures.isEmpty()
                && (rects.isEmpty() || rects.size() == pictures.size());
    }

    public PictureHighlight setMessage(UgcMessage message) {
        this.message = message;
        return this;
    }

    public PictureHighlight setLabel(String label) {
        this.label = label;
        return this;
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mode);
        dest.writeList(this.pictures);
        dest.writeList(this.rects);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.message, flags);
        dest.writeByte(this.attached ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.extra, flags);
        dest.writeFloat(this.radius);
        dest.writeParcelable(this.bounds, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.label);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later field and corrupts the result.
     */
    protected PictureHighlight(Parcel in) {
        this.mode = in.readInt();
        this.pictures = new ArrayList<>();
        in.readList(this.pictures, Picture.class.getClassLoader());
        this.rects = new ArrayList<>();
        in.readList(this.rects, Rect.class.getClassLoader());
        this.visible = in.readByte() != 0;
        this.message = in.readParcelable(UgcMessage.class.getClassLoader());
        this.attached = in.readByte() != 0;
        this.extra = in.readParcelable(TalroLiaOption.class.getClassLoader());
        this.radius = in.readFloat();
        this.bounds = in.readParcelable(Rect.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
        this.label = in.readString();
    }

    public static final Parcelable.Creator<PictureHighlight> CREATOR = new Parcelable.Creator<PictureHighlight>() {
        @Override
        public PictureHighlight createFromParcel(Parcel source) {
            return new PictureHighlight(source);
        }

        @Override
        public PictureHighlight[] newArray(int size) {
            return new PictureHighlight[size];
        }
    };
}
