/*
 * Plain RecyclerView holder for a taxi order row, with a TYPE constant.
 */
package app.taxi

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class TaxiOrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val TYPE = 0
    }
}
