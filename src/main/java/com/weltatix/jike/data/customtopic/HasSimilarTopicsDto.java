/*
 * Holds one flag, hasSimilar.
 */
package com.weltatix.jike.data.customtopic;

public class HasSimilarTopicsDto {
    public boolean hasSimilar;
}
