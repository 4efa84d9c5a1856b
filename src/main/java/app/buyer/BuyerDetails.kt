package app.buyer

/**
 * The buyer-side details of an RFQ view state (buyer, supplier, enquiry and quote slots of
 * RfqViewState); the code only passes them along.
 */
class BuyerDetails
