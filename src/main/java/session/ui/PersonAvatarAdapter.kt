/*
 * Shows at most maxVisibleCount person avatars, each as a thumbnail loaded through Picasso or,
 * when there is no avatar attachment, as capital initials. persons is a delegated property whose
 * afterChange redraws the whole list on every assignment, so assigning it is how the list is
 * refreshed.
 */
package session.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.extension.loadWithCacheWithCircleTransform
import com.quaderel.domain.common.IPerson
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import views.hide
import views.show
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import android.view.LayoutInflater
import android.view.ViewGroup

class PersonAvatarAdapter : RecyclerView.Adapter<PersonViewHolder2>() {

    private class PersonsObservable(
        initialValues: List<IPerson>,
        private val adapter: PersonAvatarAdapter
    ) : ObservableProperty<List<IPerson>>(initialValues) {

        /**
         * Runs after every assignment, even of the same list, not only on a real change;
         * updatePersons relies on this.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<IPerson>,
            newValue: List<IPerson>
        ) {
            adapter.notifyDataSetChanged()
        }
    }

    var persons by PersonsObservable(listOf(), this)
    /**
     * Only getItemCount reads this, so a new value shows after updatePersons or the next persons
     * assignment.
     */
    var maxVisibleCount = 3

    /** Redraws the rows, so that a new maxVisibleCount takes effect. */
    fun updatePersons() {
        persons = persons
    }

    override fun onBindViewHolder(holder: PersonViewHolder2, position: Int) {
        val person = persons[position]
        holder.itemView.apply {

            // Both views are shown or hidden in each branch because a recycled row keeps the state
            // of the person shown before.
            if (person.avatarAttachment == null) {
                findViewById<ImageView>(R.id.avatar_image_view).hide()
                // Example: firstName "ada" and lastName "lovelace" give "AL"; an empty first name
                // gives just "L", and two empty names leave the text empty.
                findViewById<TextView>(R.id.avatar_placeholder_text_view).show()

                // Initials of first and last name stand in for a missing avatar
                findViewById<TextView>(R.id.avatar_placeholder_text_view).text =
                    String.format(
                        "%s%s",
                        person.firstName.firstOrNull()?.uppercaseChar() ?: "",
                        person.lastName.firstOrNull()?.uppercaseChar() ?: ""
                    )
            } else {
                findViewById<TextView>(R.id.avatar_placeholder_text_view).hide()
                findViewById<ImageView>(R.id.avatar_image_view).show()
                Picasso.get().loadWithCacheWithCircleTransform(
                    person.avatarAttachment!!.thumbnail200Url,
                    findViewById(R.id.avatar_image_view)
                )
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder2 {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_user_photo, parent, false)
        return PersonViewHolder2(v)
    }

    override fun getItemCount(): Int {
        // Caps the rows: 5 persons with the default 3 give 3 rows, and 2 persons give 2, so
        // onBindViewHolder never gets an index past the list.
        return if (persons.size < maxVisibleCount) {
            persons.size
        } else {
            maxVisibleCount
        }
    }

}
