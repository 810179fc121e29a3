/*
 * Bundles page addresses under named keys, one String each, except collectInformationList, which
 * holds a list of PageItem entries.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig

import androidx.annotation.Keep

/**
 * No property has a default, so constructing this in Kotlin requires every value to be supplied.
 */
@Keep
data class DcPageUrls(
        val helpFaqV2: String,
        val helpFaqMain: String,
        val helpNFTAvatar: String,
        val authenticationNotice: String,
        val jikeAgreement: String,
        val jikeLive: String,
        val jikePrivacy: String,
        val joinJike: String,
        val searchResultFeedBack: String,
        val jikeDownload: String,
        val addTopicToHomeScreen: String,
        val jikeLiveSpec: String,
        val communityRules: String,
        val sponsorDetail: String,
        val collectInformationList: List<PageItem>,
        val sdkList: String,
        val jikePaymentAgreement: String,
        val giftDescription: String
)
