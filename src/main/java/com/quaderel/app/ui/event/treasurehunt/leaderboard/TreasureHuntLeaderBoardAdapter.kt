/*
 * Shows treasure hunt leaderboard entries in a RecyclerView through ListAdapter, with each row
 * showing a person, a points value and a place. DIFF_CALLBACK treats entries with the same user id
 * as one item. When such an item's user, points or place changed, it returns a list of
 * TreasureHuntRow values naming just those changes. The payload overload of onBindViewHolder
 * applies only those parts. A full bind sets the click callback on the holder and colours the
 * points text with the event's main colour, and the payload path reuses that callback, so it
 * depends on a full bind having run first.
 */
package com.quaderel.app.ui.event.treasurehunt.leaderboard

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntLeaderBoardEntryDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import app.treasurehunt.TreasureHuntUserViewHolder as TreasureHuntLeaderBoardViewHolder
import app.treasurehunt.TreasureHuntRow

class TreasureHuntLeaderBoardAdapter(
    private val eventColors: EventColorsDomainModel,
    private val onUserClickListener: (user: UserDomainModel) -> Unit
) : ListAdapter<TreasureHuntLeaderBoardEntryDomainModel, TreasureHuntLeaderBoardViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TreasureHuntLeaderBoardViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_score_board_user, parent, false)
        return TreasureHuntLeaderBoardViewHolder(view)
    }


    override fun onBindViewHolder(
        holder: TreasureHuntLeaderBoardViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Every payload is applied in order. An empty payload list falls through to a full bind.
        if (payloads.isNotEmpty()) {
            // ListAdapter can merge several pending payloads for one position, so each is taken as
            // the list built by getChangePayload and flattened. For example, [[Points(10)],
            // [Points(12), Place(3)]] becomes Points 10, Points 12, Place 3, and the later points
            // value is the one left on screen.
            val payload = payloads.flatMap { it as List<TreasureHuntRow> }
            payload.forEach { payloadRow ->
                when (payloadRow) {
                    is TreasureHuntRow.Points -> {
                        holder.itemView.findViewById<TextView>(R.id.item_treasure_hunt_user_points_text_view)
                            .text = payloadRow.points.toString()
                    }
                    is TreasureHuntRow.User -> {
                        // Rebinding a changed user also re-wires the avatar click so that it
                        // reports the new user object. It uses the callback that the last full
                        // bind stored on the holder.
                        holder.itemView.findViewById<PersonView>(R.id.item_treasure_hunt_user_person_view).apply {
                            setOnAvatarClickListener {
                                holder._onUserClickListener.invoke(payloadRow.user)
                            }
                            bind(payloadRow.user, false)
                        }
                    }

                    is TreasureHuntRow.Place -> {
                        holder.bindPlace(payloadRow.place)
                    }
                }

            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: TreasureHuntLeaderBoardViewHolder, position: Int) {
        val item = getItem(position)

        with(holder.itemView) {
            // The adapter's callback is stored on the holder so that payload binds, which get no
            // adapter reference, can invoke it.
            holder._onUserClickListener = onUserClickListener
            val pointsView = findViewById<TextView>(R.id.item_treasure_hunt_user_points_text_view)
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // malformed mainColor fails the whole bind.
            pointsView.setTextColor(Color.parseColor(eventColors.mainColor))
            pointsView.text = item.points.toString()

            findViewById<PersonView>(R.id.item_treasure_hunt_user_person_view).apply {
                bind(item.user, false)
                setOnViewClickListener {
                    holder._onUserClickListener(item.user)
                }
            }

            holder.bindPlace(item.place)
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TreasureHuntLeaderBoardEntryDomainModel>() {

            // All three parts must match for the contents to count as equal. Any mismatch makes
            // DiffUtil ask getChangePayload for a partial update.
            override fun areContentsTheSame(
                oldItem: TreasureHuntLeaderBoardEntryDomainModel,
                newItem: TreasureHuntLeaderBoardEntryDomainModel
            ): Boolean {
                // Place is compared too, so an entry whose only change is its place gets the place
                // payload.
                return oldItem.user.hasSameContent(newItem.user).and(oldItem.points == newItem.points)
                    .and(oldItem.place == newItem.place)
            }

            override fun areItemsTheSame(
                oldItem: TreasureHuntLeaderBoardEntryDomainModel,
                newItem: TreasureHuntLeaderBoardEntryDomainModel
            ): Boolean {
                // Identity rests on the user id alone, so a user whose place changes stays the
                // same item and is updated in place rather than removed and re-added.
                return oldItem.user.id == newItem.user.id
            }

            override fun getChangePayload(
                oldItem: TreasureHuntLeaderBoardEntryDomainModel,
                newItem: TreasureHuntLeaderBoardEntryDomainModel
            ): Any? {
                // DiffUtil calls this only after areContentsTheSame returned false, and both use
                // the same three checks, so the list is never empty. For example, old points 10 at
                // place 2 and new points 12 at place 2 give [Points(12)].
                val diff = mutableListOf<TreasureHuntRow>()
                if (!oldItem.user.hasSameContent(newItem.user)) {
                    diff.add(TreasureHuntRow.User(newItem.user))
                }
                if (oldItem.points != newItem.points) {
                    diff.add(TreasureHuntRow.Points(newItem.points))
                }
                if (oldItem.place != newItem.place) {
                    diff.add(TreasureHuntRow.Place(newItem.place))
                }
                return diff
            }
        }
    }

}
