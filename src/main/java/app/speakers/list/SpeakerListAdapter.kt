/*
 * Shows a fixed list of speakers as RecyclerView rows. onCreateViewHolder inflates the capsule
 * layout into a SpeakerViewHolder. onBindViewHolder fills that row's avatar and name and wires a
 * click that hands the speaker back through the listener.
 */
package app.speakers.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.person.AvatarView
import com.quaderel.domain.speakers.SpeakerDomainModel
import com.quaderel.numeractive.R

class SpeakerListAdapter(
    private val speakers: List<SpeakerDomainModel>,
    onClickListener: (SpeakerDomainModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val onClickListener = onClickListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SpeakerViewHolder.
        val viewHolder = holder as SpeakerViewHolder
        val speaker = speakers[position]
        viewHolder.itemView.apply {
            val avatar = findViewById<AvatarView>(R.id.speaker_capsule_avatar_view)
            avatar.setPersonAvatar(speaker)
            val name = findViewById<TextView>(R.id.speaker_capsule_name)
            // Joins first and last name with a single space, so an empty last name leaves a
            // trailing space.
            name.text = "${speaker.firstName} ${speaker.lastName}"
            setOnClickListener { onClickListener(speaker) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_speaker_capsule, parent, false)
        return SpeakerViewHolder(binding)
    }

    /**
     * The list is fixed at construction, so the count only changes if the list passed in changes.
     */
    override fun getItemCount(): Int = speakers.size
}
