package com.weltatix.jike.data.category;

import com.weltatix.jike.network.domain.ListResponseDto;

/**
 * 类别列表相应
 */
public class CategoryListResponseDto extends ListResponseDto<CategoryDto> {
}
