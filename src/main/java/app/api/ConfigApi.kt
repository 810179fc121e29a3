/*
 * Fetches app configuration by key from /configs/appGet and keeps a dynamic-config manifest in
 * step with the server. getConfigs is the one request path. The typed getters each pass a single
 * key and pick one field out of the returned Configs. applyConfigs then reacts to the requested
 * keys by writing the activity list to ServiceLocator.store and posting bus events.
 * syncDynamicConfig reads the stored manifest, asks for a patch by its version and writes the
 * result back through AppConfig.
 */
package app.api

import app.common.BusManager
import app.limit.AppConfig
import app.net.NetworkManager
import app.rxlifecycle.unwrapData
import app.rxlifecycle.flatMapNullable
import app.services.ServiceLocator
import com.weltatix.jike.library.data.server.meta.FlashScreen
import com.weltatix.jike.library.data.server.meta.configs.Configs
import com.weltatix.jike.library.data.server.meta.configs.SearchSuggestionTopic
import com.weltatix.jike.library.data.server.meta.dynamicconfig.DcManifest
import com.weltatix.jike.library.data.server.meta.user.Industry
import com.weltatix.jike.library.data.server.response.ConfigsResponse
import com.weltatix.jike.util.InstallMarketHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import search.ActivityTabsChangedEvent
import search.SearchPlaceholderHolder

object ConfigApi {

    @JvmStatic
    fun getFlashScreens(): Observable<List<FlashScreen>> =
            getConfigs("flashScreen").flatMapNullable { configs -> configs.flashScreens }

    @JvmStatic
    fun getPageMeEntries(): Observable<Configs> =
            getConfigs("pageMeEntries")

    @JvmStatic
    fun getUserProfileIndustries(): Observable<List<Industry>> =
            getConfigs("userProfileIndustry").flatMapNullable { configs -> configs.userProfileIndustry }

    @JvmStatic
    fun getSearchSuggestionTopics(): Observable<List<SearchSuggestionTopic>> =
            getConfigs("searchSuggestionWords").flatMapNullable { configs -> configs.searchSuggestionWords.topic }

    /**
     * The keys go to the server as one list and are reused by applyConfigs to choose side effects.
     * Responses with null data are filtered out before unwrapData, so such a call completes
     * without emitting. The side effects run once for each emitted Configs, and only after
     * subscription.
     */
    @JvmStatic
    fun getConfigs(vararg keys: String): Observable<Configs> {
        val list = mutableListOf(*keys)
        return NetworkManager.createTypedCall("/configs/appGet", ConfigsResponse::class)
                .param("keys", list)
                .call()
                .filter(this::hasConfigData)
                .unwrapData()
                .map{ applyConfigs(list, it)}
    }

    private fun hasConfigData(configs: ConfigsResponse): Boolean =
            configs.data != null

    private fun applyConfigs(keyList: MutableList<String>, data: Configs): Configs {
        // This runs only when activityTabs was requested. An empty list removes the stored entry,
        // while a null or non-empty list is written as JSON. ActivityTabsChangedEvent is posted in
        // every one of these cases.
        if(keyList.contains("activityTabs")){
           if(data.activities != null && data.activities.isEmpty()){
               ServiceLocator.store.remove("activities")
           }else{
               ServiceLocator.store.put("activities", ServiceLocator.json.toJson(data.activities))
           }
            BusManager.post(ActivityTabsChangedEvent())
        }

        // The placeholder is posted only when its key was requested and the server returned a
        // value for it.
        if(keyList.contains("searchPlaceholder") && data.searchPlaceholder != null){
            BusManager.post(SearchPlaceholderHolder(data.searchPlaceholder))
        }

        return data
    }

    @JvmStatic
    fun syncDynamicConfig(){
        // getManifest is read when syncDynamicConfig is called, not on subscription. Only a
        // successful fetch reaches saveManifest, and the error consumer is empty, so a failed
        // fetch leaves the stored manifest as it was.
        Observable
                .just(AppConfig.getManifest())
                .flatMap (this::fetchPatch)
                .subscribe({ saveManifest(it) }, { })
    }
    private fun fetchPatch(manifest: DcManifest): ObservableSource<DcManifest> =
            NetworkManager.createTypedRequest("/manifests/getPatch", DcManifest::class)
                    .param("version", manifest.version)
                    .call()
    private fun saveManifest(manifest: DcManifest) {
        AppConfig.setManifest(manifest)
    }

    fun isLoggedIn(): Boolean {
        return InstallMarketHelper.isGooglePlay()
    }
}
