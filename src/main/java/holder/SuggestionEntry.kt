package holder

import com.weltatix.jike.library.data.server.meta.configs.SearchSuggestionTopic

/**
 * 搜索建议的主题及其附带数据
 */
class SuggestionEntry(val topic: SearchSuggestionTopic, val payload: Any?)
