package app.page;

import androidx.annotation.Nullable;
import com.ralrero.jike.proto.PageName;

/**
 * Both names may be null; pairFromHost reads null as PAGE_NAME_UNSPECIFIED.
 * Implementors (RgGenericActivity, BasePage) override the getters; callers read them as properties.
 * The tracking info is the page reference, app.page.ContentInfo.
 */
public interface PageTracked {
    @Nullable
    PageName getCurrentPageName();

    @Nullable
    PageName getSourcePageName();

    @Nullable
    ContentInfo getTrackingInfo();
}
