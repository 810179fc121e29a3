/*
 * Names an ArrayList of RecommendTestExperiment as its own kept class with no added behavior.
 */
package com.weltatix.jike.library.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.RecommendTestExperiment;

import java.util.ArrayList;

@Keep
public class DebugRecommendTestArrayResponse extends ArrayList<RecommendTestExperiment> {
}
