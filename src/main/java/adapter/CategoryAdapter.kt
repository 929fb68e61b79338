/*
 * Shows a flat list of news categories as chips, and each chip's look follows the category's
 * isCheck flag. Each bind paints the checked or unchecked style and attaches a CategoryClickAction
 * that holds the category and this adapter. A tap therefore comes back through this adapter's
 * onCategoryClick, and that action ignores categories with id 0, whose icon is also hidden here.
 * The adapter reads the categories list as given and never changes it.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setClickListener
import com.telrenia.android.localnews.br.R
import databinding.ItemPreferenceBinding
import com.telrenia.android.localnews.network.rsp.NewsCategory

internal class CategoryAdapter(
    private val categories: List<NewsCategory>,
    private val context: Context,
    val onCategoryClick: (NewsCategory) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Both branches set the background, text colour, icon and icon tint, so a recycled row never
     * keeps the look of the category it showed before.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val newsCategory = categories[position]
        holder.binding.categoryName.text = newsCategory.name
        holder.binding.iconOperate.visibility =
            if (newsCategory.id == 0) View.GONE else View.VISIBLE

        if (newsCategory.isCheck) {
            holder.binding.background.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.c5
                )
            )
            holder.binding.categoryName.setTextColor(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )
            holder.binding.iconOperate.setImageResource(R.drawable.icon_line_determine)
            holder.binding.iconOperate.setColorFilter(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )
        } else {
            holder.binding.background.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.c1_1
                )
            )
            holder.binding.categoryName.setTextColor(
                ContextCompat.getColor(
                    context, R.color.t2
                )
            )
            holder.binding.iconOperate.setImageResource(R.drawable.icon_line_add)
            holder.binding.iconOperate.setColorFilter(
                ContextCompat.getColor(
                    context, R.color.c5
                )
            )
        }

        // A new action is built on every bind, so the listener always holds the category now at
        // this position.
        holder.binding.root.setClickListener(
            CategoryClickAction(
                newsCategory,
                this
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_preference, parent,
            false
        )

        return CategoryViewHolder(ItemPreferenceBinding.bind(itemView))
    }

    override fun getItemCount(): Int = categories.size

    inner class CategoryViewHolder(val binding: ItemPreferenceBinding) :
        RecyclerView.ViewHolder(binding.root)
}
