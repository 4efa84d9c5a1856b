package app.notification;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to deserialize the JSON response data into RfqMessage.
 */
public final class RfqMessage {

    /**
     * @see RfqMessage#getQuoteId()
     */
    @SerializedName("quote_id")
    private String quoteId;

    /**
     * This annotation string is spelled independently of the field name; renaming the field leaves
     * it unchanged.
     */
    @SerializedName("notiifcation_id")
    private String notiifcationId;

    /**
     * The annotation string spells enquery while the field and accessors spell enquiry; changing
     * one does not change the other.
     */
    @SerializedName("enquery_id")
    private String enquiryId;

    @SerializedName("rfq_id")
    private String rfqId;

    /**
     * Read status is kept as a raw string, not a boolean; nothing here parses or checks its
     * values.
     */
    @SerializedName("read_status")
    private String readStatus;

    /**
     * @see RfqMessage#getMessage_time()
     */
    @SerializedName("message_time")
    private String messageTime;

    /**
     * Message type and message time stay raw strings; no parsing happens in this class.
     */
    @SerializedName("message_type")
    private String messageType;

    @SerializedName("message")
    private String message;


    /**
     * Gets the quote id
     *
     * @return The quote id
     */
    public final String getQuoteId() {
        // Every getter may return null until a setter runs or data fills the field.
        return this.quoteId;
    }


    /**
     * Gets the notification id
     *
     * @return The notification id
     */
    public final String getNotiifcation_id() {
        return this.notiifcationId;
    }


    /**
     * Gets the enquiry id
     *
     * @return The enquiry id
     */
    public final String getEnquiryId() {
        return this.enquiryId;
    }


    /**
     * Gets the rfq id
     *
     * @return The rfq id
     */
    public final String getRfqId() {
        return this.rfqId;
    }


    /**
     * Gets the read status
     *
     * @return The read status
     */
    public final String getRead_status() {
        return this.readStatus;
    }


    /**
     * Gets the message time
     *
     * @return The message time
     */
    public final String getMessage_time() {
        return this.messageTime;
    }


    /**
     * Gets the message type
     *
     * @return The message type
     */
    public final String getMessage_type() {
        return this.messageType;
    }


    /**
     * Gets the message
     *
     * @return The message
     */
    public final String getMessage() {
        return this.message;
    }


    /**
     * @see RfqMessage#getQuoteId()
     */
    public final void setQuoteId(String s) {
        this.quoteId = s;
    }


    /**
     * @see RfqMessage#getEnquiryId()
     */
    public final void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }


    /**
     * @see RfqMessage#getMessage()
     */
    public final void setMessage(String message) {
        this.message = message;
    }


    /**
     * @see RfqMessage#getMessage_time()
     */
    public final void setMessage_time(String messageTime) {
        this.messageTime = messageTime;
    }


    /**
     * @see RfqMessage#getMessage_type()
     */
    public final void setMessage_type(String messageType) {
        this.messageType = messageType;
    }


    /**
     * @see RfqMessage#getNotiifcation_id()
     */
    public final void setNotiifcation_id(String notiifcationId) {
        this.notiifcationId = notiifcationId;
    }


    /**
     * @see RfqMessage#getRead_status()
     */
    public final void setRead_status(String readStatus) {
        this.readStatus = readStatus;
    }


    /**
     * Stores the value as given, null included, like the other setters.
     */
    public final void setRfqId(String rfqId) {
        this.rfqId = rfqId;
    }

}
