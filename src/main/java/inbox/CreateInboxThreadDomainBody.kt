/*
 * Input pairing message text with a list of recipient ids held as strings.
 */
package inbox

data class CreateInboxThreadDomainBody(
    val message: String,
    val recipientsIds: List<String>
)
