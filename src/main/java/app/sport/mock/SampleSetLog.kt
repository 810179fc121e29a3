/*
 * Builds a log message from every sample point in a set. Each point shows its time range and
 * calories.
 */
package app.sport.mock

import com.huawei.hms.hihealth.data.SampleSet

class SampleSetLog(private val sampleSet: SampleSet) : () -> String {

    override fun invoke() = "recent: ${
        sampleSet.samplePoints.joinToString(transform = HealthDataUtils::prettyToString)
    }"

}
