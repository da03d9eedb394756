/*
 * Shows a session's speakers as person rows, each bound by PersonViewHolder with the one shared
 * click callback; items can be replaced, and the count follows it.
 */
package speakers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.domain.usecase.PersonListItem
import com.quaderel.app.common.adapters.person.PersonViewHolder
import com.quaderel.domain.common.IPerson
import com.quaderel.numeractive.R

/** The speakers of a session, one person row each; the screen replaces items and notifies. */
class SpeakersAdapter(
    var items: List<PersonListItem>,
    private val onSpeakerClick: (IPerson) -> Unit
) : RecyclerView.Adapter<PersonViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PersonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_person, parent, false))

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        holder.bind(items[position], onSpeakerClick)
    }

    override fun getItemCount() = items.size
}
