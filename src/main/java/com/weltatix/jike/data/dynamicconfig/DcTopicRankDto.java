/*
 * Topic rank config holding a list of title strings.
 */
package com.weltatix.jike.data.dynamicconfig;

import java.util.List;

public class DcTopicRankDto {

    public List<String> titles;
}
