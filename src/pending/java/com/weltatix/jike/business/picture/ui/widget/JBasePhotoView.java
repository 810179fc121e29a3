/*
 * Extends PhotoView so that its internal attacher field holds a JPhotoViewAttacher, put there by
 * reflection at construction, and forwards port rects, drawable translation and frame changes to
 * it. Every forwarding method reads the field again and does nothing, or returns 0, when it holds
 * another type.
 */
package com.weltatix.jike.business.picture.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

import org.joor.Reflect;

public class JBasePhotoView extends PhotoView {

    /**
     * Reflect wrapper over this view, created in init and used to read and write the attacher
     * field.
     */
    private Reflect reflector;

    public JBasePhotoView(Context context) {
        this(context, null);
    }

    public JBasePhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public JBasePhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    private void init() {
        reflector = Reflect.on(this);
        // replace PhotoView's own attacher with the custom one
        reflector.set("attacher", new JPhotoViewAttacher(JBasePhotoView.this));
    }

    /**
     * Takes any number of rects; JPhotoView passes two, an on-screen rect and a region of the
     * drawable.
     */
    public void setPortRects(Rect... rects){
        Object attacher = reflector.get("attacher");
        if(attacher instanceof JPhotoViewAttacher){
            ((JPhotoViewAttacher) attacher).setPortRects(rects);
        }
    }

    public void setDrawableTranslationY(float trans) {
        Object attacher = reflector.get("attacher");
        if (attacher instanceof JPhotoViewAttacher) {
            ((JPhotoViewAttacher) attacher).setDrawableTranslationY(trans);
        }

    }

    public float getDrawableTranslationY() {
        Object attacher = reflector.get("attacher");
        return attacher instanceof JPhotoViewAttacher ? ((JPhotoViewAttacher) attacher).getDrawableTranslationY() : 0;

    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Object attacher = reflector.get("attacher");
        if (attacher instanceof JPhotoViewAttacher) {
            ((JPhotoViewAttacher) attacher).onPreSetFrame();
        }
        boolean s = super.setFrame(l, t, r, b);
        if (attacher instanceof JPhotoViewAttacher) {
            ((JPhotoViewAttacher) attacher).onPostSetFrame();
        }
        return s;
    }


}
