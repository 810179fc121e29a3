package highlight;

import android.text.TextUtils;

/**
 * One saved search: a row of the searchHistory table (id, text, type, isMyScene, time), as
 * SearchHistoryDaoImpl writes and reads it.
 */
public class SearchHistory {
    public String id;
    public String text;
    public String type;
    public boolean isMyScene;
    public long time;

    public SearchHistory() {
    }

    /**
     * The search an option describes, stamped now. The id joins the history type and the words, so
     * searching the same words again replaces the older row.
     */
    public SearchHistory(UrlBuilder option) {
        this.text = option.getKeywords();
        this.type = option.historyType();
        this.isMyScene = option.isMyScene();
        this.time = System.currentTimeMillis();
        this.id = type + ":" + text;
    }

    /**
     * A record is kept only when it holds a search text and a type.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(text) && type != null;
    }
}
