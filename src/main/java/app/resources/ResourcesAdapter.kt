/*
 * Shows a list of ResourceDomainModel items as item_resource rows, each showing its title and
 * passing taps to the callback given to the constructor. Assigning a new list to resources makes
 * the delegate call notifyDataSetChanged. getItemCount and onBindViewHolder both read that same
 * list.
 */
package app.resources

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.resources.ResourceDomainModel
import com.quaderel.numeractive.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ResourcesAdapter(
	private val onClickListener: (ResourceDomainModel) -> Unit
) : RecyclerView.Adapter<ResourcesAdapter.ResourceViewHolder>() {

	/**
	 * Changing a list in place does not refresh the rows; only assigning a new value to the
	 * property does.
	 */
	var resources: List<ResourceDomainModel> by ResourcesObservableProperty(emptyList(), this)

	override fun getItemCount(): Int = resources.size

	override fun onBindViewHolder(holder: ResourceViewHolder, position: Int) {
		val resource = resources[position]
		holder.itemView.apply {
			findViewById<TextView>(R.id.resource_title_text_view).text = resource.title
			// The listener captures this position's resource, so a recycled row that is bound
			// again gets the click target of its new item.
			setOnClickListener { onClickListener(resource) }
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourceViewHolder {
		return ResourceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_resource, parent, false))
	}

	// Refreshes the whole list whenever the resources are replaced
	private class ResourcesObservableProperty(
		initialValue: List<ResourceDomainModel>,
		private val adapter: ResourcesAdapter
	) : ObservableProperty<List<ResourceDomainModel>>(initialValue) {
		override fun afterChange(property: KProperty<*>, oldValue: List<ResourceDomainModel>, newValue: List<ResourceDomainModel>) {
			adapter.notifyDataSetChanged()
		}
	}

	class ResourceViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
		companion object {
			const val viewType = 0
		}
	}
}
