/*
 * Lists rating answers as buttons in a RecyclerView, styling each by whether it is a
 * SelectedRatingAnswer and passing the clicked RatingAnswer to onClickListener. The adapter never
 * restyles a button on click; a changed selection shows only after a new questionAnswers list is
 * assigned, which rebinds every row. All rows share the item_closed_question_rating layout and
 * DorvoRioViewHolder.
 */
package dorvorio

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import rating.RatingAnswer
import rating.RatingAnswerItem
import kotlin.properties.Delegates

class DorvoRioAdapter(
    private val eventColors: EventColorsDomainModel,
    private val onClickListener: (RatingAnswer) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Any new list redraws the whole adapter
    var questionAnswers: List<RatingAnswerItem> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

    /**
     * The cast holds only while onCreateViewHolder creates DorvoRioViewHolder for every view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = (holder as DorvoRioViewHolder)
        val item = questionAnswers[position]

        itemHolder.itemView.run {
            // Color.parseColor runs on each bind and throws IllegalArgumentException when an event
            // color string is not a recognised format such as "#RRGGBB".
            val mainColor = Color.parseColor(eventColors.mainColor)
            val mainTextColor = Color.parseColor(eventColors.mainTextColor)

            val itemButton = findViewById<MaterialButton>(R.id.item_closed_question_button)
            itemButton.text = item.answer.text

            // Both branches set background, text color, typeface and stroke, because a recycled
            // button must drop the selected styling when it shows an unselected answer.
            if (item is RatingAnswerItem.SelectedRatingAnswer) {
                itemButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor(eventColors.mainLightColor))
                itemButton.setTextColor(mainTextColor)
                itemButton.setTypeface(null, Typeface.BOLD)
                itemButton.strokeColor = ColorStateList.valueOf(mainColor)
            } else {
                itemButton.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(itemButton.context, R.color.white_100))
                itemButton.setTextColor(ContextCompat.getColor(itemButton.context, R.color.text_secondary))
                itemButton.setTypeface(null, Typeface.NORMAL)
                itemButton.strokeColor =
                    ColorStateList.valueOf(ContextCompat.getColor(itemButton.context, R.color.transparent))
            }

            // The click listener is replaced on each bind so a recycled button reports the answer
            // at its current position.
            itemButton.setOnClickListener { onClickListener.invoke(item.answer) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DorvoRioViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_closed_question_rating, parent, false))
    }

    override fun getItemCount(): Int = questionAnswers.size

    class DorvoRioViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
