/*
 * Successful response carrying a list payload, which starts empty rather than null.
 */
package com.weltatix.jike.core.domain;

import java.util.ArrayList;
import java.util.List;

public class ListResponseDto<T> extends SuccessResponseDto {
    public List<T> data = new ArrayList<>();
}
