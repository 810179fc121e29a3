/*
 * Configures one topic picture load through chained setters. load() then builds a Glide-backed
 * request: it picks the topic's thumbnail or middle URL, a circle-border or rounded-corner
 * transformation using the radius and color, a placeholder and an optional priority, and puts the
 * bitmap into the ImageView.
 */
package topic.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.image2.GlideImageRequest;
import app.image2.ImageLoader;
import app.theme.DimensionsKt;
import app.theme.ResourcesKt;
import app.util.AppContext;

import com.bumptech.glide.Priority;
import com.weltatix.jike.R;
import com.weltatix.jike.library.data.server.meta.topic.Topic;

import transform.BitmapTransformation;
import transform.CircleBorderTransformation;
import transform.CornerFlags;
import transform.RoundedCornersTransformation;

/**
 * Loads a topic's picture into an ImageView.
 */
public class TopicImageLoader {

    private boolean circle;
    private int radius;
    /**
     * Computed from the app context when the loader is created, as 4 dp converted to pixels;
     * setBorderWidth replaces it.
     */
    private int borderWidth = DimensionsKt.dipToPx(AppContext.get(), 4);
    private int color;
    private boolean preferThumbnail;
    private int placeholder = R.drawable.ic_placeholder_image_grey_24dp;
    private Topic topic;
    /**
     * When null, no priority is set on the request and Glide's default applies.
     */
    private Priority listener;
    private CornerFlags transformation = CornerFlags.ALL;

    public TopicImageLoader(Topic topic) {
        this.topic = topic;
    }

    public TopicImageLoader setColor(int color) {
        this.color = color;
        return this;
    }

    public TopicImageLoader setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public void load(ImageView imageView) {
        Context context = imageView.getContext();
        // Zero counts as unset and is replaced by a color resource, which then stays in the field
        // for later loads.
        if (color == 0) {
            color = ResourcesKt.getColor(context, 2131099686);
        }
        BitmapTransformation trans;
        // The circle transformation takes no border width; only the rounded-corner path uses
        // borderWidth and the corner flags.
        if (circle) {
            trans = new CircleBorderTransformation(imageView.getContext(), radius, color);
        } else {
            trans = new RoundedCornersTransformation(context, borderWidth, transformation, radius, color);
        }
        GlideImageRequest<Bitmap> request = ImageLoader.forView(imageView)
                .asBitmap()
                .load(preferThumbnail ? topic.preferThumbnailUrl() : topic.preferMiddleUrl())
                .transform(trans)
                .placeholder(circle ? 2131230898 : placeholder);
        if (listener != null) {
            request.priority(listener);
        }
        request.into(imageView);
    }

    public TopicImageLoader setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public TopicImageLoader setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public TopicImageLoader enableThumbnail() {
        this.preferThumbnail = true;
        return this;
    }
}
