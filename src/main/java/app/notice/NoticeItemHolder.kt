/*
 * Holder with no logic that only wraps the divider row's root view.
 */
package app.notice

import androidx.recyclerview.widget.RecyclerView
import databinding.NoticeDividerBinding

class NoticeItemHolder(itemView: NoticeDividerBinding) : RecyclerView.ViewHolder(itemView.root)
