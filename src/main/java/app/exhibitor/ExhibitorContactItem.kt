package app.exhibitor

import com.quaderel.domain.common.IPerson
import com.quaderel.domain.bravano.model.ExhibitorContactPersonDomainModel
import com.quaderel.domain.user.UserDomainModel

/**
 * Subclasses fill firstName and lastName from the wrapped model. Building a PersonItem from any other IPerson
 * throws ClassCastException at construction.
 */
sealed class ExhibitorContactItem(
    val firstName: String,
    val lastName: String
) {

    // The person is always expected to be an exhibitor contact person.
    data class PersonItem(val person: IPerson) :
        ExhibitorContactItem(
            (person as ExhibitorContactPersonDomainModel).firstName,
            person.lastName
        )

    data class UserItem(val user: UserDomainModel) :
        ExhibitorContactItem(user.firstName, user.lastName)
}
