package com.weltatix.jike.model.api;

import com.weltatix.jike.library.data.server.meta.RecommendTestExperiment;
import com.weltatix.jike.library.data.server.meta.RecommendTestExperiment.RecommendTest;
import com.weltatix.jike.library.data.server.response.DebugRecommendTestArrayResponse;

import java.util.ArrayList;
import java.util.List;

import app.net.NetworkManager;
import io.reactivex.Observable;

/**
 * Written for this project from its caller (the debug screen of recommendation experiments): the
 * experiments that the server runs, as one list of their groups, each group naming its experiment
 * and the first group of each experiment carrying its title.
 */
public final class RecommendTestApi {

    private RecommendTestApi() {
    }

    public static Observable<List<RecommendTest>> listRecommendTests() {
        return NetworkManager.createRequest("/debug/recommendTests/list", DebugRecommendTestArrayResponse.class)
                .toObservable()
                .map(experiments -> {
                    List<RecommendTest> groups = new ArrayList<>();
                    for (RecommendTestExperiment experiment : experiments) {
                        for (RecommendTest group : experiment.groups) {
                            group.experimentName = experiment.experimentName;
                            group.showTitle = group == experiment.groups.get(0);
                            groups.add(group);
                        }
                    }
                    return groups;
                });
    }
}
