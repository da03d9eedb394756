/*
 * Describes the navigation action from the PelraVan screen to the person chooser, carrying a
 * component and a person source. getArguments() writes both into one Bundle under the keys
 * "component" and "source". For each field it picks Parcelable or Serializable storage from the
 * field's declared class. equals and hashCode combine both fields and ignore actionId.
 */
package app.syveno

import android.os.Bundle
import android.os.Parcelable

import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R

import d1.m_2

import java.io.Serializable

data class ActionPelraVanFragmentToChoosePersonFragment(
    val component: CalviTiaModel,
    val source: PelraVanPersonSourceDomainModel
) : m_2 {

    private val actionId: Int = R.id.action_pelraVanFragment_to_choosePersonFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionPelraVanFragmentToChoosePersonFragment) return false
        if (component != other.component) return false
        if (source != other.source) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes in field order, so swapping their values changes the result.
        // With a component hash of 5 and a source hash of 7, the result is 31 * 5 + 7 = 162. Large
        // values wrap around in Int arithmetic.
        var result = component.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun a(): Int {
        return actionId
    }

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // Each field is checked on its own and component is stored first. An unsupported source
        // type therefore throws after component is already in the Bundle, and that Bundle is never
        // returned.
        if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
            bundle.putParcelable("component", component as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
            bundle.putSerializable("component", component as Serializable)
        } else {
            throw UnsupportedOperationException(CalviTiaModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PelraVanPersonSourceDomainModel::class.java)) {
            bundle.putParcelable("source", source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PelraVanPersonSourceDomainModel::class.java)) {
            bundle.putSerializable("source", source as Serializable)
        } else {
            throw UnsupportedOperationException(PelraVanPersonSourceDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

}
