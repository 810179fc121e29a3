/*
 * Success reply whose payload is a list of T, starting empty rather than null.
 */
package com.weltatix.jike.network.domain;

import java.util.ArrayList;
import java.util.List;

public class ListResponseDto<T> extends SuccessResponseDto {

    public List<T> data = new ArrayList<>();
}
