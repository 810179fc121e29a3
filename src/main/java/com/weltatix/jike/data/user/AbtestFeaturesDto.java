/*
 * Declares no members, so any instance of it carries no data.
 */
package com.weltatix.jike.data.user;

public class AbtestFeaturesDto {
}
