/*
 * Bot data extended with the template it belongs to.
 */
package com.weltatix.jike.data.customtopic;

public class BotParamsDto extends BotDto {

    public BotTemplateDto botTemplate;
}
