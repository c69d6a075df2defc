/*
 * A create-event reply: a success flag that may be null, and a message.
 */
package rdm.model;

public class CreateEventResponse {
    private Boolean isSuccess;
    private String message;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }
}
