/*
 * Displays a session's average rating, review count and a rate button, with every tap routed to
 * one optional callback. The four child views share handlers that read onRateSessionClicked when
 * tapped, so setting or clearing the callback later takes effect without re-registering listeners.
 * setupUnavailableRating switches the view to a message-only state and sets the unavailable flag,
 * after which setRating does nothing. This class never resets that flag, so calling setRating
 * after setupUnavailableRating has no effect. setEventColors tints the rate text and the arrow
 * with the event's main colour.
 */
package com.quaderel.app.ui.widget.rating.ratinglayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import ratingmodel.AverageRating
import views.hide
import views.invisible
import views.show

class RatingLayout(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {

    var onRateSessionClicked: (() -> Unit)? = null

    /**
     * This class only ever sets the flag to true. Once it is true, setRating ignores every rating
     * passed in.
     */
    var unavailable = false

    init {
        View.inflate(context, R.layout.layout_rating, this).apply {
            // The lambda looks up the callback when the tap happens, so a null callback makes the
            // tap a no-op.
            findViewById<ImageView>(R.id.rating_arrow_button).setOnClickListener {
                onRateSessionClicked?.invoke()
            }

            findViewById<TextView>(R.id.rating_reviews_text_view).setOnClickListener {
                onRateSessionClicked?.invoke()
            }

            findViewById<SimpleRatingBar>(R.id.rating_bar).setOnClickListener {
                onRateSessionClicked?.invoke()
            }

            findViewById<TextView>(R.id.rating_button_text_view).setOnClickListener {
                onRateSessionClicked?.invoke()
            }
        }
    }

    fun setRating(averageRatingAgenda: AverageRating) {
        if (unavailable.not()) {
            findViewById<ImageView>(R.id.rating_arrow_button).show()
            findViewById<TextView>(R.id.rating_button_text_view).show()

            // A null average leaves the bar invisible, while the arrow, the button text and the
            // review count are still shown.
            if (averageRatingAgenda.rating == null) {
                findViewById<SimpleRatingBar>(R.id.rating_bar).invisible()
            } else {
                findViewById<SimpleRatingBar>(R.id.rating_bar).apply {
                    show()
                    rating = averageRatingAgenda.rating!!
                }
            }
            setReviewsNumber(averageRatingAgenda.reviewsNumber)
        }
    }

    /**
     * This overload takes a Kotlin lambda rather than a View.OnClickListener. It only stores the
     * rating callback and leaves the layout's own click listener untouched.
     */
    fun setOnClickListener(onClickListener: () -> Unit) {
        this.onRateSessionClicked = onClickListener
    }

    /**
     * The reviews_uppercase string serves as the format pattern and the count is its single
     * argument. For example, 12 is substituted wherever the pattern's placeholder sits.
     */
    fun setReviewsNumber(reviewsNumber: Int) {
        findViewById<TextView>(R.id.rating_reviews_text_view).text =
            String.format(
                resources.getString(R.string.reviews_uppercase),
                reviewsNumber
            )
    }

    /**
     * The rating bar is not hidden here, but clearing the callback makes its tap, and every other
     * tap, do nothing. A later setOnClickListener call would restore the callback.
     */
    fun setupUnavailableRating(rationalizationString: String) {
        unavailable = true
        findViewById<TextView>(R.id.rating_not_available_yet_text_view).show()
        findViewById<TextView>(R.id.rating_not_available_yet_text_view).text = rationalizationString
        findViewById<TextView>(R.id.rating_reviews_text_view).hide()
        findViewById<ImageView>(R.id.rating_arrow_button).hide()
        findViewById<TextView>(R.id.rating_button_text_view).hide()

        onRateSessionClicked = null
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }

    fun setEventColors(eventColors: EventColorsDomainModel) {
        // mainColor must be a string Color.parseColor accepts, such as a "#RRGGBB" value;
        // otherwise the call throws.
        val mainColor = Color.parseColor(eventColors.mainColor)
        findViewById<TextView>(R.id.rating_button_text_view).setTextColor(
            mainColor
        )
        findViewById<ImageView>(R.id.rating_arrow_button).setColorFilter(
            mainColor
        )
    }
}
