package com.weltatix.jike.business.picture.select;

import java.util.ArrayList;

/**
 * What the picture selector opens with: the paths already picked and how many may be picked.
 */
public final class PictureSelectOptions {

    public final ArrayList<String> selected;
    public final int maxCount;

    private PictureSelectOptions(ArrayList<String> selected, int maxCount) {
        this.selected = selected;
        this.maxCount = maxCount;
    }

    public static PictureSelectOptions create(ArrayList<String> selected, int maxCount) {
        return new PictureSelectOptions(selected, maxCount);
    }
}
