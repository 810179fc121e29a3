/*
 * Carries a list of PatternPoint values with a ReaderException. The constructor stores the given
 * list as is, but swaps a null list for a new empty one, so getPatterns never returns null.
 */
package com.google.zxing;

import java.util.ArrayList;
import java.util.List;

public class LackPatternException extends ReaderException {


    private List<PatternPoint> patterns;

    public LackPatternException(List<PatternPoint> patterns) {
        if (patterns == null) {
            this.patterns = new ArrayList<PatternPoint>();
        } else {
            this.patterns = patterns;
        }
    }


    public List<PatternPoint> getPatterns() {
        return this.patterns;
    }
}
