/*
 * Contract for a store of TransferRequest entries with a separate pending list, per-id strings,
 * bulk setters for a string list and an id-to-string map, integer settings, and flush and clear
 * operations.
 */
package talvarix.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface DataStore {
    public ArrayList<TransferRequest> getEntries();

    public void setLevel(int level);

    public void setLabel(int id, String label);

    public ArrayList<TransferRequest> getPendingEntries();

    public void setPending(int pending);

    public int getState();

    public void setCode(int code);

    public void flush();

    public void setOffset(int offset);

    public void clear();

    public void setRange(int start, int end);

    public void setLimit(int limit);

    public void putValue(int id, String value);

    public void setItems(List<String> items);

    public void setMap(Map<Integer, String> map);

    public void putEntry(int id, String entry);

    public void setTotal(int total);
}
