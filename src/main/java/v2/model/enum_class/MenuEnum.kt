/*
 * Lists menu categories, each paired with a display string in value.
 */
package v2.model.enum_class

enum class MenuEnum(val value: String) {
    Registered("Registered"),
    Soft_offer("Soft offer"),
    Logged_In("Logged in"),
    Approved("Approved"),
    Disbursed("Disbursed"),
    Add_New ("Add New")


}
