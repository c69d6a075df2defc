/*
 * A total count and a list of events, read only through getters.
 */
package rdm.model;

import java.util.List;

public class EventListRes {
    private int total;
    private List<EventData> data;

    public int getTotal() {
        return total;
    }

    public List<EventData> getData() {
        return data;
    }
}
