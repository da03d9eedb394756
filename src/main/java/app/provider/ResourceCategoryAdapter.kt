/*
 * Shows the categories in a RecyclerView, one row per category inflated from item_resource.
 * Assigning a new list to categories redraws every row. Each row displays its category's title,
 * and tapping it passes that category to the callback given at construction.
 */
package app.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import com.quaderel.numeractive.R

/** The categories of a web resources component, one title row each; a tapped row goes to [onItemSelected]. */
class ResourceCategoryAdapter(
    private val onItemSelected: (ResourceCategoryDomainModel) -> Unit
) : RecyclerView.Adapter<ResourceCategoryAdapter.CategoryViewHolder>() {

    /**
     * Each assignment calls notifyDataSetChanged, even when the new list equals the old one, so
     * every visible row rebinds and there are no per-item change animations.
     */
    var categories: List<ResourceCategoryDomainModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_resource, parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.itemView.findViewById<TextView>(R.id.resource_title_text_view).text = category.title
        // The listener holds the category bound at this position, and rebinding a recycled holder
        // replaces it, so a tap always reports the row's current category.
        holder.itemView.setOnClickListener { onItemSelected(category) }
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
