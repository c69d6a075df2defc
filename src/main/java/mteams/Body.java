/*
 * Body text of a Teams event with its content type, serialized as Gson fields.
 */
package mteams;

public class Body {
    private String contentType;
    private String content;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
