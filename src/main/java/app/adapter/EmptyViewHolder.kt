/*
 * A ViewHolder subclass with no members, built only through its protected no-argument constructor.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder protected constructor() : RecyclerView.ViewHolder(null as View)
