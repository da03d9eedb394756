package app.exhibitor

import com.quaderel.domain.common.IPerson
import com.quaderel.domain.bravano.model.ExhibitorContactPersonDomainModel
import com.quaderel.domain.user.UserDomainModel

/**
 * Subclasses fill uuid and name from the wrapped model. Building a Person from any other IPerson
 * throws ClassCastException at construction.
 */
sealed class ExhibitorContactItem(
    val uuid: String,
    val name: String
) {

    // The person is always expected to be an exhibitor contact person.
    data class Person(val person: IPerson) :
        ExhibitorContactItem(
            (person as ExhibitorContactPersonDomainModel).firstName,
            person.lastName
        )

    data class User(val user: UserDomainModel) :
        ExhibitorContactItem(user.firstName, user.lastName)
}
