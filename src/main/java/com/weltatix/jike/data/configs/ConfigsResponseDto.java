/*
 * Success response whose data field carries the configuration payload.
 */
package com.weltatix.jike.data.configs;

import com.weltatix.jike.network.domain.SuccessResponseDto;

public class ConfigsResponseDto extends SuccessResponseDto{

    public ConfigsDto data;
}
