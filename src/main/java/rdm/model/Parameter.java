package rdm.model;

import com.google.gson.annotations.SerializedName;

/** One dealer parameter as RDMColumnListAdapter shows it: name, actual and target values, RAG status. */
public class Parameter {
    @SerializedName("name")
    private String name;
    @SerializedName("actualValue")
    private String actualValue;
    @SerializedName("targetValue")
    private String targetValue;
    @SerializedName("status")
    private String status;

    public String getName() {
        return name;
    }

    public String getActualValue() {
        return actualValue;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public String getStatus() {
        return status;
    }
}
