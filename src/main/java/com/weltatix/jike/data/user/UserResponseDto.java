/*
 * Bundles a user with stats, feature data and environment names; both lists start empty rather
 * than null, while the object fields start null.
 */
package com.weltatix.jike.data.user;

import java.util.ArrayList;
import java.util.List;

public class UserResponseDto {

    public UserDto user;
    public List<String> availableEnvs = new ArrayList<>();

    public PersonalStatsCountDto statsCount;

    public AbtestFeaturesDto abtestFeatures;

    public List<String> enabledFeatures = new ArrayList<>();
}
