/*
 * Is itself an ArrayList of RecommendTestExperiment, so the response is a plain list with no
 * wrapper or status fields.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.RecommendTestExperiment;

import java.util.ArrayList;

@Keep
public class DebugRecommendTestArrayResponse extends ArrayList<RecommendTestExperiment> {
}
