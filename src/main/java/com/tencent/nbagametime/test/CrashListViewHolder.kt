/*
 * Holds the row view for one crash log entry and keeps its title text view.
 */
package com.tencent.nbagametime.test

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.R

class CrashListViewHolder(view: View):RecyclerView.ViewHolder(view){
    val title: TextView = view.findViewById(R.id.crashTitle)
}
