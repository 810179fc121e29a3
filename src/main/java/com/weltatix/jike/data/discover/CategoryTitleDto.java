/*
 * Discover category title whose stable id joins name and alias; a null part is printed as "null".
 */
package com.weltatix.jike.data.discover;

import com.weltatix.jike.data.base.BaseDto;
import java.util.Locale;

public class CategoryTitleDto extends BaseDto {
    public String name;

    public String alias;

    @Override
    public String stableId() {
        return String.format(Locale.CHINA, "%s%s", name, alias);
    }
}
