package com.pellenix.tamiloldmovies.utils

import android.view.View

import androidx.recyclerview.widget.RecyclerView

interface OnItemClickListener {
    fun onItemClicked(position: Int, view: View)
}

/**
 * Every item view gets the click listener when it is attached, so items that scroll into view
 * later are clickable too. The position passed on is the item's adapter position.
 */
fun RecyclerView.addOnItemClickListener(onClickListener: OnItemClickListener) {
    this.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener {
                onClickListener.onItemClicked(getChildAdapterPosition(view), view)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            view.setOnClickListener(null)
        }
    })
}
