/*
 * A class without members; each instance carries no fields or data.
 */
package v2.model.response

class NoticeData
