/*
 * Names screen types, each with a string value. Only Notice_Board's value contains a space; the
 * other values are single words.
 */
package v2.model.enum_class

enum class ScreenTypeEnum(val value: String) {

    Search("Search"),
    StausWithSearch("StausWithSearch"),
    Notification("Notification"),
    Notice_Board("Notice Board"),
    Registered ("Registered"),
    SoftOffer ("SoftOffer"),
    LoggedIn ("LoggedIn"),
    Approved ("Approved"),
    Disbursed ("Disbursed")


}
