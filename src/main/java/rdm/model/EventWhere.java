/*
 * A plain triple of strings with getters and setters. Nothing here checks the column name,
 * operator or value; SearchEventReq holds a list of these.
 */
package rdm.model;

/**
 * One search condition: column operator value, e.g. event_start_date_time >= 2024-01-01 00:00:00.
 */
public class EventWhere {
    private String column;
    private String operator;
    private String value;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
